package skin.support.app;

// Stand-in for skin-support's SkinCardViewInflater (library not served): registered by the app; the default skin is kept.
public class SkinCardViewInflater implements SkinLayoutInflater {
}
