/*
 * Lists areas fetched from the server and acts on the one tapped. initEventAndData sets the title
 * from the incoming title_name extra, attaches an adapter over the shared areas list, then
 * requests the area channels. The success callback flattens each group and its children into that
 * list and refreshes the adapter. A tap goes to onSelected, which either appends the area id to
 * the saved city list or returns the choice to the caller, then closes.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择地区：列出服务端的地区（Api.getMoreAreaChannel）。选中后返回 "title_name"、"parentId"；
 * 从天气城市列表进入（"type" 为 1）时把地区加入我的城市。
 */
public class SelectedCityActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.city_recycler)
    private RecyclerView recyclerView;

    /**
     * Flat list the adapter reads, where each group is followed by its children. For example,
     * groups A (children a1, a2) and B (none) give A, a1, a2, B. Group and child rows look the
     * same, and both can be selected.
     */
    private final List<Column> areas = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_selected_city;
    }

    @Override
    protected void initEventAndData() {
        String current = getIntent().getStringExtra("title_name");
        titleText.setText(current == null ? "选择地区" : current);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request, so the list shows empty until the callback
        // fills areas.
        recyclerView.setAdapter(new AreaAdapter());
        Api.getMoreAreaChannel(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<AllAreaBean> list = JsonParser.getAllAreaList(result);
                // Clearing first makes a repeated callback replace the list instead of appending
                // to it; a null parse result leaves it empty.
                areas.clear();
                if (list != null) {
                    for (AllAreaBean bean : list) {
                        Column group = new Column();
                        group.setId(bean.getColumnId());
                        group.setName(bean.getColumnName());
                        areas.add(group);
                        if (bean.getChildArray() != null) areas.addAll(bean.getChildArray());
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("加载失败");
            }
        });
    }

    private void onSelected(Column area) {
        // Any other type, including a missing extra (read as 0), takes the result branch.
        if (getIntent().getIntExtra("type", 0) == 1) {
            SharedPreferences shared = getSharedPreferences("AM_city_info", MODE_PRIVATE);
            String cityIds = shared.getString("all_city_id", "");
            String code = String.valueOf(area.getId());
            // Ids are kept in one string with a comma after each, e.g. "12,34,". The id is
            // appended only when "code," is not already in it, and commit writes synchronously
            // before finish runs.
            if (!cityIds.contains(code + ",")) {
                shared.edit().putString("all_city_id", cityIds + code + ",").commit();
            }
        } else {
            Intent data = new Intent();
            data.putExtra("title_name", area.getName());
            data.putExtra("parentId", area.getId());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    private class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_text_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Column area = areas.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(area.getName());
            holder.itemView.setOnClickListener(v -> onSelected(area));
        }

        @Override
        public int getItemCount() {
            return areas.size();
        }
    }
}
