/*
 * Holds the app-wide configuration as one lazily created singleton and sets up the third-party
 * libraries that depend on it. The app calls init(Application) first, then chains the with*
 * setters and the init* methods, each of which returns the same instance. The init* methods read
 * the stored Application, so they must come after init. Most getters run checkConfig first, which
 * throws ExceptionInInitializerError until the context and every required value are set. All of
 * this state is shared by every caller through getInstance.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.customview.audiofloat.MediaPlayback;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;

import org.xutils.DbManager;
import org.xutils.x;

public class TJBase {

    private static final String TAG = TJBase.class.getSimpleName();
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile TJBase singleton = null;
    /**
     * Static and null until init runs; every init* method and checkConfig read it.
     */
    private static Application sContext;

    private boolean debug;
    private String spFileName;
    private String host;
    private String jsonHost;
    private String nodeCode;
    /**
     * Drawable resource id; 0 counts as unset in checkConfig, since Android resource ids are never
     * 0.
     */
    private int icon;
    private Typeface typeface;
    private DbManager.DaoConfig daoConfig;


    private TJBase() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static TJBase getInstance() {
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    /**
     * Must be the first call in the chain; a later call replaces the stored context for every
     * caller.
     */
    public TJBase init(Application context) {
        sContext = context;
        return this;
    }

    public TJBase withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }


    public TJBase withJsonHost(String jsonHost) {
        this.jsonHost = jsonHost;
        return this;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return this;
    }


    public TJBase withNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return this;
    }


    public TJBase withIcon(int icon) {
        this.icon = icon;
        return this;
    }


    public TJBase initXUtils() {
        x.Ext.init(sContext);
        x.Ext.setDebug(true);
        return this;
    }

    /**
     * The anonymous config captures the arguments, and UmUtils reads them back through the
     * getters; each getter returns the captured value, so the keys cannot change after this call.
     */
    public TJBase initUMShare(final String umAppKey,
                              final String WeiXin_AppId,
                              final String WeiXin_Secret,
                              final String QQ_AppId,
                              final String QQ_key,
                              final String WeiBo_Key,
                              final String WeiBo_Secret,
                              final String WeiBo_redirect_url) {

        PlatformConfigInterface platformConfig = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }


            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }


            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getSinaCallbackUrl() {
                return WeiBo_redirect_url;
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

            @Override
            public String getProviderName() {
                // With a package name of "com.example.app" this yields
                // "com.example.app.fileProvider".
                return sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }
        };
        UmUtils.getInstance().init(platformConfig);
        return this;
    }

    public TJBase initLocation() {
        return this;
    }


    public TJBase initSkin(SkinType skinType) {
        // A null skin type falls back to SKIN_BLUE instead of being passed on.
        if (skinType == null) {
            skinType = SkinType.SKIN_BLUE;
        }
        SkinWrapper.getInstance().initSkinManager(sContext, skinType);
        return this;
    }

    /**
     * Only builds and stores the config; it opens no database. For the package "com.example.app"
     * the name is "com.example.app_db". getDaoConfig returns null until this has run.
     */
    public TJBase initDaoConfig() {
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(sContext.getPackageName() + "_db");
        daoConfig.setDbVersion(1);
        daoConfig.setAllowTransaction(true);
        return this;
    }


    /**
     * Set up only when isAppProcess is true, so any other process of the app skips the player;
     * notifications are turned off.
     */
    public TJBase initAudioPlayer() {
        if (isAppProcess()) {
            StarrySkyConfig config = new StarrySkyConfig.Builder()
                    .setPlayback(new MediaPlayback(sContext, null))
                    .isOpenNotification(false).build();
            StarrySky.Companion.init(sContext, config);
        }
        return this;
    }


    public Context getContext() {
        // Every getter that calls checkConfig throws if any required value is still unset, even
        // when the value it returns is set.
        checkConfig();
        return sContext;
    }


    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }


    public String getHost() {
        checkConfig();
        return host;
    }

    /**
     * Skips checkConfig, so it can be read before setup is complete; it returns null if
     * withJsonHost was never called.
     */
    public String getJsonHost() {
        return jsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /**
     * 判断当前进程是否为应用主进程
     *
     * @return 进程名与包名一致时返回 true
     */
    public boolean isAppProcess() {
        String processName = getProcessNames();
        // The name is compared with the package name ignoring case; if no process matched, the
        // name is null and the result is false.
        if (processName != null && processName.equalsIgnoreCase(sContext.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Scans the running processes for this pid and returns its name, or null when no entry
     * matches.
     */
    public String getProcessNames() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) sContext.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }


    /**
     * Checks run in a fixed order (context, spFileName, host, nodeCode, icon) and the first one
     * that fails throws; TextUtils.isEmpty treats null and "" the same.
     */
    public void checkConfig() {
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }
        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
        if (icon == 0) {
            throw new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }
    }
}
