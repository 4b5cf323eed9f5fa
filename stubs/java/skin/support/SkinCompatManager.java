package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

// Stand-in for skin-support's SkinCompatManager (library not served): keeps the inflaters and flags;
// no skin package is loaded here, so the default skin stays and a load reports failure to its listener.
public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static SkinCompatManager sInstance;

    private Application application;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    /**
     * Stored but unread here; the library applies these when skinning status bars and window
     * backgrounds.
     */
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;

    public static SkinCompatManager withoutActivity(Application application) {
        getInstance().application = application;
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            sInstance = new SkinCompatManager();
        }
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onFailed("skin not available: " + skinName);
        }
    }

    public void restoreDefaultTheme() {
    }

    public interface SkinLoaderListener {
        void onFailed(String errMsg);
    }
}
