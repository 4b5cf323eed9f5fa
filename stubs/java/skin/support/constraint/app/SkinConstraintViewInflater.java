package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

// Stand-in for skin-support's SkinConstraintViewInflater (library not served): registered by the app; the default skin is kept.
public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
