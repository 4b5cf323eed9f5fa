/*
 * Implements the weather route service registered at /tjweather/provider: init does nothing, and
 * launchWeather starts WeatherActivity with the city code in the cityCode extra, which that
 * activity reads in initEventAndData.
 */
package com.zc.hubei_news.ui.weather;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;

/**
 * 天气模块路由服务：TJWeatherProviderImplWrap（ARouter 注入）经此打开某城市的天气页
 */
@Route(path = "/tjweather/provider")
public class TJWeatherProviderImpl implements TJWeatherProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchWeather(Context context, String cityCode) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("cityCode", cityCode);
        context.startActivity(intent);
    }
}
