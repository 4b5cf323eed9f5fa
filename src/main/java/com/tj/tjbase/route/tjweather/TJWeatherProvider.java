package com.tj.tjbase.route.tjweather;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 天气模块路由服务，由模块实现（@Route），TJWeatherProviderImplWrap 经 ARouter 注入调用
 */
public interface TJWeatherProvider extends IBaseProvider {

    /**
     * 天气页
     */
    void launchWeather(Context context, String cityCode);
}
