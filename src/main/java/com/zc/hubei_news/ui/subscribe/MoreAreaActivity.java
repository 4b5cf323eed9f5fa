/*
 * Screen listing every area channel grouped by region, with the user's current subscriptions shown
 * as checked. Subscribed columns come in through the intent. The full tree is fetched with
 * Api.getMoreAreaChannel and parsed by JsonParser, then matching children are marked before the
 * adapter is refreshed. Checking or unchecking a child saves nothing here: it posts AddAreaEvent
 * or SubAreaEvent on the default EventBus for its subscribers to handle.
 */
package com.zc.hubei_news.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.event.AddAreaEvent;
import com.zc.hubei_news.ui.subscribe.event.SubAreaEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class MoreAreaActivity extends BaseActivityByDust {

    /**
     * 地域订阅
     */
    public static final String INTENT_KEY_AREADLY_SUBSCRIBE = "area_chancle_list";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private FirstAreaChannelSubAdapter firstAreaChannelSubAdapter;
    @BindView(R.id.loading_layout)
    LinearLayout progressBarMiddle;

    /**
     * Shared with the adapter. loadData refills this same instance, so the adapter and the click
     * handlers below always index the same groups.
     */
    private List<AllAreaBean> mAreaChannelList = new ArrayList<>();
    /**
     * Replaced by the intent extra in initEventAndData and may become null if the extra is absent,
     * which loadData checks.
     */
    private List<Column> mSelectedChannelList = new ArrayList<>();

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_area;
    }


    @Override
    protected void initEventAndData() {
        mSelectedChannelList = (List<Column>) getIntent().getSerializableExtra(INTENT_KEY_AREADLY_SUBSCRIBE);
        title.setText("全部区县频道");
        recyclerViewArea.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is wired before loadData runs, so the empty list shows first and the fetched
        // groups appear through notifyDataSetChanged.
        firstAreaChannelSubAdapter = new FirstAreaChannelSubAdapter(this, mAreaChannelList);
        recyclerViewArea.setAdapter(firstAreaChannelSubAdapter);
        firstAreaChannelSubAdapter.setOnItemClickListener(new FirstAreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClickListener(View view, int groupPosition, int childPosition) {
                // Both positions index into mAreaChannelList, the list the adapter shows, so they
                // resolve to the column that was tapped.
                Column column = mAreaChannelList.get(groupPosition).getChildArray().get(childPosition);
                EventBus.getDefault().post(new AddAreaEvent(column));
            }
            @Override
            public void onItemSubClickListener(View view, int groupPosition, int childPosition) {
                Column column = mAreaChannelList.get(groupPosition).getChildArray().get(childPosition);
                EventBus.getDefault().post(new SubAreaEvent(column));
            }
        });

        loadData();
    }

    private void loadData() {
        // The loading layout is shown before the request and hidden again in onFinished.
        progressBarMiddle.setVisibility(View.VISIBLE);
        Api.getMoreAreaChannel(new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                List<AllAreaBean> areaBeans = JsonParser.getAllAreaList(s);
                // A null parse result shows the empty-state view. Otherwise the list is refilled
                // in place, not reassigned, which keeps the adapter's reference valid.
                if (null != areaBeans) {
                    layout_no_data.setVisibility(View.GONE);
                    mAreaChannelList.clear();
                    mAreaChannelList.addAll(areaBeans);
                    // A fetched channel is checked only when both its id and its name match a
                    // subscribed column. For example, subscribed id 7 named A checks a child with
                    // id 7 and name A, but not one with id 7 and name B. Every group is scanned,
                    // so a channel listed under two groups is checked in both, and nothing here
                    // clears a flag.
                    if (mSelectedChannelList != null) {
                        for (int k = 0; k < mSelectedChannelList.size(); k++) {
                            Column column = mSelectedChannelList.get(k);
                            int id = column.getId();
                            String name = column.getName();
                            for (int i = 0; i < mAreaChannelList.size(); i++) {
                                List<Column> channelList = mAreaChannelList
                                        .get(i).getChildArray();
                                for (int j = 0; j < channelList.size(); j++) {
                                    Column channel = channelList.get(j);
                                    String chan = channel.getName();
                                    if (id == channel.getId()) {
                                        if (name.equals(chan)) {

                                            channel.setCheck(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    firstAreaChannelSubAdapter.notifyDataSetChanged();
                } else {
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the loading
                // layout is hidden on every outcome.
                progressBarMiddle.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closing needs no saving step, because each subscription change was already posted as an
        // event when it was tapped.
        finish();
    }

}
