/*
 * Lists the signed-in member's exchange orders in a paged, refreshable list and opens the order
 * detail when a row is tapped. Pull-to-refresh and any GET_SUCCESS broadcast from
 * OrderDetailActivity reload from page one, while load-more advances the shared Page before
 * calling loadData. The receiver is registered in initEventAndData and unregistered in onDestroy,
 * so those two calls must stay paired. Each row's status label comes from statusText, which maps
 * order status codes 1 to 4.
 */
package com.tj.tjjifeng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的兑换订单，点一项进订单详情；详情页确认收货后（广播 OrderDetailActivity.GET_SUCCESS）重新加载
 */
public class MyOrderListActivity extends JBaseActivity {
    /**
     * OrderAdapter reads this list directly in onBindViewHolder and getItemCount;
     * SmartRefreshHelp.showListData is what fills it.
     */
    private final List<IntegralOrderListBean.DataBean.Order> orders = new ArrayList<>();
    private final Page page = new Page();
    private SmartRefreshView smartRefreshView;
    private OrderAdapter adapter;
    /**
     * Any broadcast matching the filter restarts paging at the first page, dropping the current
     * load-more position, so the whole list is fetched again with the updated order.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page.setFirstPage();
            loadData();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_my_order_list;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("我的订单");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        smartRefreshView = findViewById(R.id.tj_srv);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter();
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action. Registering before
        // the first load means a broadcast that arrives while loading still triggers a reload.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(OrderDetailActivity.GET_SUCCESS),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        smartRefreshView.showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initEventAndData; leaving the receiver registered would
        // keep this destroyed activity reachable.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void loadData() {
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            // The member id is read from the User singleton when the request is built, so the list
            // belongs to whoever is signed in at that moment.
            params.put("memberId", User.getInstance().getUserId());
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().listOrderFormByMemberId((Map<String, Object>) params))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // If the parsed bean or its data is null, the list passed on is null; the
                        // null is handed to showListData rather than caught here.
                        IntegralOrderListBean bean = new Gson().fromJson(s, IntegralOrderListBean.class);
                        List<IntegralOrderListBean.DataBean.Order> list =
                                bean == null || bean.getData() == null ? null : bean.getData().getList();
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, orders);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Pairs with nextPage in onLoadMore, so after a failed load-more the same
                        // page number is requested again next time.
                        page.rollBackPage();
                        smartRefreshView.showDataFailed();
                        smartRefreshView.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefresh(smartRefreshView, orders);
                    }
                }));
    }

    /**
     * Turns the codes listed on IntegralOrderListBean.Order into labels, e.g. 3 gives 已发货. Any
     * code outside 1 to 4 gives blank text, including 0 from a missing field.
     */
    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "未发货";
            case 2:
                return "未兑换";
            case 3:
                return "已发货";
            case 4:
                return "已兑换";
            default:
                return "";
        }
    }

    /**
     * A non-static inner class, so it can read orders and start activities through the enclosing
     * activity.
     */
    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_order, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            IntegralOrderListBean.DataBean.Order order = orders.get(position);
            GlideUtils.loadImage(holder.ivPic, order.getPicUrl());
            holder.tvName.setText(order.getCommodityName());
            // Price and quantity are shown side by side and not multiplied, e.g. price 200 and
            // quantity 2 show "200积分 × 2" followed by two spaces and the order time.
            holder.tvInfo.setText(order.getPrice() + "积分 × " + order.getCommodityNumber() + "  " + order.getOrderFormTime());
            holder.tvStatus.setText(statusText(order.getStatus()));
            // The lambda captures this row's order, so a tap sends that order's id as
            // "orderFormId" even if positions have shifted since binding.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderFormId", order.getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPic;
            TextView tvName;
            TextView tvInfo;
            TextView tvStatus;

            ViewHolder(View itemView) {
                super(itemView);
                ivPic = itemView.findViewById(R.id.iv_order_pic);
                tvName = itemView.findViewById(R.id.tv_order_name);
                tvInfo = itemView.findViewById(R.id.tv_order_info);
                tvStatus = itemView.findViewById(R.id.tv_order_status);
            }
        }
    }
}
