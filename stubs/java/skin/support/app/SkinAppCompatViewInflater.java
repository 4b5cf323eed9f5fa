package skin.support.app;

// Stand-in for skin-support's SkinAppCompatViewInflater (library not served): registered by the app; the default skin is kept.
public class SkinAppCompatViewInflater implements SkinLayoutInflater {
}
