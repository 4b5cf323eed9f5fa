/*
 * Application entry point. It configures TJBase, then the ARouter route table, image loading and
 * activity tracking, in that order. getInstance and getDaoConfig give static access to the app and
 * to the database configuration that TJBase owns. initRouter seeds ARouter's own cache with the
 * generated route classes that actually exist, then calls ARouter.init.
 */
package com.zc.hubei_news.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.skin.SkinType;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseApi;
import com.zc.hubei_news.utils.CrashExceptionHandler;

import org.xutils.DbManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用入口：基础库 TJBase（接口地址、SP 文件、节点、图标、xUtils、数据库、音频、换肤）、
 * ARouter 路由、图片加载、页面栈。隐私相关的第三方 SDK 在同意隐私政策后由 SDKInitManager 初始化。
 */
public class App extends Application {

    private static final String TAG = "App";

    /**
     * 接口地址的系统属性，未设置时用 BaseApi.BASE_URL
     */
    public static final String HOST_PROPERTY = "hubei_news.host";
    private static final String SP_FILE_NAME = "hubei_news";
    private static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    /**
     * Set at the start of onCreate. It is null before the Application is created.
     */
    private static App instance;

    /**
     * Public so that pages can call its finishing methods through App.getInstance().
     */
    public ActivityLifecycleHelper mActivityLifecycleHelper;

    public static App getInstance() {
        return instance;
    }

    /**
     * xUtils 数据库配置（与 TJBase 共用一个库）
     */
    public static DbManager.DaoConfig getDaoConfig() {
        // Forwards to TJBase, so it is only valid after initDaoConfig has run in onCreate.
        return TJBase.getInstance().getDaoConfig();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The crash handler is set up first, before any of the other libraries.
        CrashExceptionHandler.getInstance().init(this);

        // A JVM system property overrides the API host. Without it, BaseApi.BASE_URL is used.
        String host = System.getProperty(HOST_PROPERTY, BaseApi.BASE_URL);
        // The builder calls run in chain order. Host, SP file and node code are set before xUtils,
        // the database, audio and skin are initialised.
        TJBase.getInstance().init(this)
                .withDebug(false)
                .withHost(host)
                .withSpFileName(SP_FILE_NAME)
                .withNodeCode(NODE_CODE)
                .withIcon(R.mipmap.ic_launcher)
                .initXUtils()
                .initDaoConfig()
                .initAudioPlayer()
                .initSkin(SkinType.SKIN_BLUE);

        // Runs after TJBase and before any activity exists, so routes are ready for the first
        // page.
        initRouter();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        mActivityLifecycleHelper = new ActivityLifecycleHelper();
        // Registered last, but still inside onCreate, so every activity is tracked from its
        // creation.
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);
    }

    /**
     * ARouter 的路由表由编译期生成的类登记（模块 app 与 ARouter 自带的 arouterapi）。
     * 不扫描 dex：先把这些类名和当前版本写入 ARouter 自己的缓存（SP_AROUTER_CACHE），
     * ARouter.init 判断版本未变便从缓存读取类名并加载。
     */
    private void initRouter() {
        // Route classes for both the arouterapi and app modules. Any that are absent are skipped
        // in the loop below.
        String[] candidates = {
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
        };
        Set<String> routerMap = new HashSet<>();
        for (String name : candidates) {
            try {
                // initialize false checks that the class exists without running its static
                // initialiser.
                Class.forName(name, false, App.class.getClassLoader());
                routerMap.add(name);
            } catch (ClassNotFoundException ignored) {
                // 没有该类路由（如没有拦截器）
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences sp = getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            // commit writes synchronously, so the cache and version are stored before ARouter.init
            // reads them.
            sp.edit().putStringSet("ROUTER_MAP", routerMap)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the cache is not written, but ARouter.init still runs below.
            Log.e(TAG, "package info", e);
        }
        ARouter.init(this);
    }
}
