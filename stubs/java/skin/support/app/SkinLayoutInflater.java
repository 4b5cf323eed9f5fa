package skin.support.app;

// Stand-in for skin-support's SkinLayoutInflater (library not served): the type of the inflaters the
// app registers. The stand-in keeps the default skin, so no inflater is called.
public interface SkinLayoutInflater {
}
