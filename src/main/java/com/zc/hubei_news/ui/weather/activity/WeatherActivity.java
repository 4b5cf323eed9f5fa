/*
 * Shows one screen per city. initEventAndData fixes the default city code, and every onResume
 * rebuilds the list from that code plus the ids saved in preferences, then hands it to
 * CityViewGroup, which makes one page per city and shows one at a time. The running instance is
 * kept in a static field so another screen can push a new list through addCityList. The city list
 * button passes a copy of the current list to WeatherListActivity.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 天气：默认城市（"cityCode"）加上"我的城市"（SP AM_city_info 的 all_city_id），每个城市一屏。
 */
public class WeatherActivity extends BaseActivityByDust {
    /** 默认城市，不能从列表里删除 */
    public static String cityCode;
    /**
     * Set in initEventAndData and cleared in onDestroy only while it still points at this
     * activity, so an older instance being destroyed never clears a newer one.
     */
    private static WeatherActivity instance;

    @ViewInject(R.id.city_view_group)
    public CityViewGroup cityViewGroup;

    private final List<Weather> weatherList = new ArrayList<>();

    public static WeatherActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initEventAndData() {
        instance = this;
        String code = getIntent().getStringExtra("cityCode");
        // An empty or missing extra falls back to a fixed code.
        cityCode = TextUtils.isEmpty(code) ? "CHHN030100" : code;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从城市列表或选择城市回来时重新读取我的城市
        List<Weather> list = new ArrayList<>();
        list.add(weather(cityCode));
        SharedPreferences shared = getSharedPreferences("AM_city_info", MODE_PRIVATE);
        for (String id : shared.getString("all_city_id", "").split(",")) {
            // Empty pieces and the default city are skipped, so the default always stays first and
            // appears once. For example, default X with stored "Y,X," yields X, Y.
            if (!TextUtils.isEmpty(id) && !id.equals(cityCode)) list.add(weather(id));
        }
        addCityList(list);
    }

    private static Weather weather(String code) {
        Weather.City city = new Weather.City();
        city.setCityCode(code);
        Weather weather = new Weather();
        weather.setwCity(city);
        return weather;
    }

    /**
     * 更新城市列表（城市列表页删除城市后调用）
     */
    public void addCityList(List<Weather> list) {
        weatherList.clear();
        weatherList.addAll(list);
        cityViewGroup.setCities(weatherList);
    }

    @Event(R.id.city_list)
    private void onClickCityList(View view) {
        Intent intent = new Intent(this, WeatherListActivity.class);
        // Sends a new ArrayList copy, which is Serializable, rather than the field itself.
        intent.putExtra("weatherList", (Serializable) new ArrayList<>(weatherList));
        startActivity(intent);
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    /**
     * 每个城市一屏，一次显示一屏
     */
    public static class CityViewGroup extends FrameLayout {
        private int currentScreen;

        public CityViewGroup(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setCities(List<Weather> cities) {
            removeAllViews();
            for (Weather weather : cities) {
                TextView page = new TextView(getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setText(weather.getwCity().getCityCode());
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // Keeps the previously shown screen when it still exists after the rebuild, otherwise
            // shows the first; e.g. screen 2 with only two cities left falls back to 0.
            snapToScreen(currentScreen < cities.size() ? currentScreen : 0);
        }

        public void snapToScreen(int whichScreen) {
            currentScreen = whichScreen;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(i == whichScreen ? VISIBLE : GONE);
            }
        }
    }
}
