package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

// Stand-in for skin-support's SkinMaterialViewInflater (library not served): registered by the app; the default skin is kept.
public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
