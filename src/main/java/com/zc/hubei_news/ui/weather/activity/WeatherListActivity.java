/*
 * Shows the cities whose weather was passed in through the intent as a divided vertical list and
 * lets the user delete a city or jump to one. The list arrives as the serializable extra
 * "weatherList" and goes to WeatherListAdapter, whose row and delete clicks come back to the two
 * inner listeners, which read the row position from the clicked view's tag. The delete button
 * toggles edit mode on both this activity and the adapter, and row taps are ignored while it is
 * on. Deleting a city removes it from the list, pushes the shorter list to the running
 * WeatherActivity and drops its code from the saved preference string.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.weather.adapter.WeatherListAdapter;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_city_list)
public class WeatherListActivity extends BaseActivity {

    @ViewInject(R.id.city_listview)
    private RecyclerView cityListView;
    private List<Weather> weatherList;
    private WeatherListAdapter adapter;

    /**
     * Mirrors the flag last passed to adapter.setIsEditable, so cityDelateClick and
     * ItemOnClickListener must keep it in step with the adapter.
     */
    private boolean isEditable = false;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    /**
     * May be null; then row taps do nothing at all, and deletions only update the list and
     * preferences.
     */
    private WeatherActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        shared = context.getSharedPreferences("AM_city_info",MODE_PRIVATE);
        editor = shared.edit();
        // The delete handler iterates this list without a null check, so callers must supply the
        // extra.
        weatherList = (List<Weather>)getIntent()
                .getSerializableExtra("weatherList");
        cityListView.setLayoutManager(new LinearLayoutManager(context));
        //设置分割线
        cityListView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this).build());
        adapter = new WeatherListAdapter(this);
        adapter.setDeleteListener(new DeleteClickListener());
        adapter.setItemListener(new ItemOnClickListener());
        cityListView.setAdapter(adapter);
        adapter.setCityList(weatherList);
        adapter.notifyDataSetChanged();
        activity = WeatherActivity.getInstance();
    }

    /**
     * 切换删除编辑状态
     */
    @Event(R.id.city_delate)
    private void cityDelateClick(View view){
        // Each press flips edit mode and redraws every row so the adapter can show or hide its
        // delete controls.
        if(!isEditable){
            adapter.setIsEditable(true);
            adapter.notifyDataSetChanged();
            isEditable = true;
        }else if(isEditable){
            adapter.setIsEditable(false);
            adapter.notifyDataSetChanged();
            isEditable = false;
        }
    }

    @Event(R.id.city_add)
    private void cityAddClick(View view){
        Intent intent = new Intent(WeatherListActivity.this,SelectedCityActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
        finish();
    }

    @Event(R.id.back)
    private void backClick(View view){
        finish();
    }

    /**
     * 非编辑状态下点击城市后跳转到对应的天气详情
     */
    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Unboxing the tag throws if the adapter set no Integer tag on the row.
            int position = (int)v.getTag();
            if(isEditable){
                return;
            }
            if (activity != null) {
                // Moves WeatherActivity's city view to the same index, which relies on both sides
                // keeping the cities in the same order.
                activity.cityViewGroup.snapToScreen(position);
                finish();
            }
        }
    }

    public class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int position = (int)v.getTag();
            // Finds the row whose city code equals WeatherActivity.cityCode; with duplicates the
            // last match wins, and -1 means no row is protected.
            int initPosition = -1;
            for(int i = 0;i<weatherList.size();i++){
                if(weatherList.get(i).getwCity()
                        .getCityCode().equals(WeatherActivity.cityCode)){
                    initPosition = i;
                }
            }
            if(position != initPosition){
                Weather weather = weatherList.get(position);
                weatherList.remove(position);
                if (activity != null) {
                    activity.addCityList(weatherList);
                }
                String cityIds = shared.getString("all_city_id","");
                String cityCode = weather.getwCity().getCityCode();
                if(cityIds.contains(cityCode)){
                    // Saved codes are each followed by a comma, so removing "bb" from "aa,bb,cc,"
                    // leaves "aa,cc,".
                    cityIds = cityIds.replace(cityCode+",","");
                }
                editor.putString("all_city_id",cityIds);
                // commit writes synchronously, so the preference is stored before the list
                // redraws.
                editor.commit();
                adapter.notifyDataSetChanged();
            }else{
                showToast("不能删除默认城市！");
            }
        }
    }
}
