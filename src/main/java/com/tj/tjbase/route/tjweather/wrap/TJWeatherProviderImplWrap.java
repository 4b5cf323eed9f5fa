/*
 * Opens the weather page for a city code through the weather module's provider, which ARouter
 * injects into the single instance created on first getInstance.
 */
package com.tj.tjbase.route.tjweather.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * 封装TJWeatherProvider的调用，捕获调用中的异常
 */
public class TJWeatherProviderImplWrap {
    private TJWeatherProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJWeatherProviderImplWrap getInstance() {
        return Holder.instance;
    }

    @Autowired
    TJWeatherProvider provider;

    // 天气页
    public void launchWeather(Context context, String cityCode) {
        try {
            // cityCode is passed as given, null included; any exception, also from a missing
            // provider, is only printed.
            provider.launchWeather(context, cityCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class Holder {
        private static final TJWeatherProviderImplWrap instance = new TJWeatherProviderImplWrap();
    }
}
