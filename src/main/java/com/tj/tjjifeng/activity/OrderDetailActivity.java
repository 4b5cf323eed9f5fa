/*
 * Shows one points-mall order, chosen by the "orderFormId" Intent extra, and lets the user confirm
 * receipt of a shipped parcel. Setup calls init first, which binds the views and reads the id,
 * then getOrderFormDetailed, which sends that id into a request chain. A parsed order is stored in
 * the order field and drawn by setOrderInfo, which picks the status text and the visible sections
 * from its type, delivery type and status. The stored order is also needed by the header click
 * that opens the product page. Confirming delivery posts to the server, toasts the outcome and
 * sends a GET_SUCCESS broadcast.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.http.JifenParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * 描述：订单详情
 */
public class OrderDetailActivity extends JBaseActivity implements View.OnClickListener {


    /**
     * Action of the broadcast that confirmTakeDelivery sends once a response has been parsed.
     */
    public static final String GET_SUCCESS = "success";



    private ImageView product_img;
    private TextView order_name, integral,  serialNumber,
            commodityNumber,  exchangeTime,  change_des,  pick_info, pic_address,
            get_user,  get_phone, get_address, expressSerialNumber,
            expressName,  tv_status;

    private LinearLayout lin_confirm, lin_time, lin_change_des,  lin_pick_info, lin_get_info, wliu_info;

    /**
     * Set from the Intent extra in init; it falls back to 0 when the extra is absent, and that 0
     * is still sent in both requests.
     */
    private int orderFormId;

    private TextView title;



    /**
     * Null until the detail request returns a body the parser accepts; onClick checks it before
     * opening the product page.
     */
    private IntegralOrderListBean.DataBean.Order order;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integarl_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // init must run first, because it sets orderFormId, which the request below emits.
        init();
        getOrderFormDetailed();
    }


    private void init() {
        findViewById(R.id.back).setOnClickListener(this);
        title = (JTextView) findViewById(R.id.title);
        findViewById(R.id.top_rel_img).setOnClickListener(this);
        product_img = (ImageView) findViewById(R.id.product_img);
        order_name = (JTextView) findViewById(R.id.order_name);
        integral = (JTextView) findViewById(R.id.order_integral);
         serialNumber = (JTextView) findViewById(R.id.serialNumber);
        commodityNumber = (JTextView) findViewById(R.id.commodityNumber);
         tv_status = (JTextView) findViewById(R.id.order_status);
        lin_time = (LinearLayout) findViewById(R.id.lin_time);
        exchangeTime = (JTextView) findViewById(R.id.exchangeTime);
        lin_change_des = (LinearLayout) findViewById(R.id.lin_change_des);
        change_des = (JTextView) findViewById(R.id.change_des);
        lin_pick_info = (LinearLayout) findViewById(R.id.lin_pick_info);
        pick_info = (JTextView) findViewById(R.id.pick_info);
        pic_address = (JTextView) findViewById(R.id.pic_address);
        lin_get_info = (LinearLayout) findViewById(R.id.lin_get_info);
        get_user = (JTextView) findViewById(R.id.get_user);
        get_phone = (JTextView) findViewById(R.id.get_phone);
       get_address = (JTextView) findViewById(R.id.get_address);
        wliu_info = (LinearLayout) findViewById(R.id.wliu_info);
        expressSerialNumber = (JTextView) findViewById(R.id.expressSerialNumber);
        expressName = (JTextView) findViewById(R.id.expressName);
        lin_confirm = (LinearLayout) findViewById(R.id.lin_confirm);
        findViewById(R.id.confirm).setOnClickListener(this);

        title.setText("订单详情");

        // A caller that omits the extra leaves the id at 0.
        orderFormId = getIntent().getIntExtra("orderFormId", 0);
    }


    /*
    * 获取订单详情
    *
    * */
    private void getOrderFormDetailed() {
        // Wraps the id in a one-item Observable so that flatMap can swap it for the network call;
        // compose applies the shared scheduler and result handling, and the subscription is added
        // to the composite returned by getComPositeDisposable.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(orderFormId);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, Observable<String>>() {
            @Override
            public Observable<String> apply(Integer orderFormId) {
                return BaseModel.instance().getOrderFormDetailed(orderFormId);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        // The parser returns null for a body it cannot turn into an order; the
                        // screen then keeps its layout defaults and the header click stays
                        // inactive.
                        order =JifenParser.getOrderFormDetailed(json);
                        if (order != null) {
                            setOrderInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs here, so a failed load leaves the screen
                        // without order data.
                        super.onError(e);
                    }
                }));
    }

    /**
     * 确认收货
     */
    private void confirmTakeDelivery() {
        // This is the same one-shot id pipeline as the detail request, but it calls the server's
        // confirm-delivery endpoint.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(orderFormId);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, Observable<String>>() {
            @Override
            public Observable<String> apply(Integer id) {
                return BaseModel.instance().confirmTakeDelivery(id);
            }
        })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(final String json) {
                        super.onNext(json);
                        try {
                            // The filtered body must carry both "result" and "message". getString
                            // throws if either is missing, and the catch below then only prints
                            // the trace, with no toast and no broadcast.
                            JSONObject object=JifenParser.filterData(json);
                            String result=object.getString("result");
                            String message=object.getString("message");
                            // Only "1" counts as success; the screen then finishes 800 ms later
                            // through a Handler, while any other value shows the server's message
                            // and the screen stays open.
                            if(!TextUtils.isEmpty(result)&&result.equals("1")){
                                ToastUtils.showToast("确认收货成功");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        OrderDetailActivity.this.finish();
                                    }
                                },800);

                            }else{
                                ToastUtils.showToast(message);
                            }

                            // Because this line sits after the if/else, the broadcast is sent for
                            // every parsed response, whether it succeeded or not.
                            sendBroadcast(new Intent(GET_SUCCESS));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    /*
     *填充订单信息
     * order
     *
     * */
    private void setOrderInfo() {
        order_name.setText(order.getCommodityName());
        GlideUtils.loadImage(product_img, order.getPicUrl(), "options");
        // The price is shown as points; for example, 200 becomes "200积分".
        integral.setText(order.getPrice() + "积分");
        serialNumber.setText(order.getSerialNumber());
        // Appending "" turns the count into a String for setText.
        commodityNumber.setText(order.getCommodityNumber() + "");
        // The time row appears only when the exchange time is non-empty.
        if(!TextUtils.isEmpty(order.getExchangeTime())){
            lin_time.setVisibility(View.VISIBLE);
            exchangeTime.setText(order.getExchangeTime());
        }else{
            lin_time.setVisibility(View.GONE);
        }
        // Status codes outside 1–4 leave the status text and colour as they are in the layout.
        int status = order.getStatus();
        if (status == 4) {//已兑换
            tv_status.setText("已兑换");
            tv_status.setTextColor(getResources().getColor(R.color.order_orange));
        } else if (status == 1) {//未发货
            tv_status.setText("未发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 2) {//未兑换
            tv_status.setText("未兑换");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 3) {//已发货
            tv_status.setText("已发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary_blue));
        }

        // Physical goods hide the description and let the delivery type choose between the
        // recipient and logistics sections or the pick-up section. A commodity type other than 1
        // or 2 changes no section visibility.
        if (order.getCommodityType() == 1) {//1为实物 2为虚拟
            change_des.setVisibility(View.GONE);
            lin_change_des.setVisibility(View.GONE);
            if (order.getDeliveryType() == 2) {//1为自提  2为物流配送

                lin_get_info.setVisibility(View.VISIBLE);
                lin_pick_info.setVisibility(View.GONE);
                // Logistics are shown for status 3 (shipped) and 4 (exchanged), but the confirm
                // row only for 3. A shipped parcel can therefore be confirmed, while an exchanged
                // one shows tracking without the button.
                if (status == 3 ||status == 4) {
                    wliu_info.setVisibility(View.VISIBLE);
                    expressSerialNumber.setText(order.getExpressSerialNumber());
                    expressName.setText(order.getExpressName());
                    if(status == 3) {
                        lin_confirm.setVisibility(View.VISIBLE);
                    }else{
                        lin_confirm.setVisibility(View.GONE);
                    }

                } else {
                    lin_confirm.setVisibility(View.GONE);
                }

                get_phone.setText(order.getPhoneNumber());
                get_user.setText(order.getLinkMan());
                get_address.setText(order.getDeliveryAddress());
            } else if (order.getDeliveryType() == 1){
                // For self pick-up, status 2 replaces the text set above with 未提货 and keeps the
                // colour chosen for status 2.
                if(status == 2) {
                    tv_status.setText("未提货");
                }
                lin_get_info.setVisibility(View.GONE);
                lin_pick_info.setVisibility(View.VISIBLE);
                wliu_info.setVisibility(View.GONE);
                lin_confirm.setVisibility(View.GONE);

                pic_address.setText(order.getPickUpAddress());
                // The pick-up row shows the order's authentication code.
                pick_info.setText(order.getAuthenticationCode());
            }

        } else if(order.getCommodityType() == 2)  {
            change_des.setVisibility(View.VISIBLE);
            lin_change_des.setVisibility(View.VISIBLE);
            lin_get_info.setVisibility(View.GONE);
            lin_pick_info.setVisibility(View.GONE);
            wliu_info.setVisibility(View.GONE);
            lin_confirm.setVisibility(View.GONE);
            // The commodity detail is HTML, and Html.fromHtml renders its markup as styled text.
            change_des.setText(Html.fromHtml(order.getCommodityDetail()));
        }
    }

    @Override
    public void onClick(View v) {
        // The request is sent without checking the status; the confirm row is visible only for
        // delivery-type 2 orders with status 3.
        if (v.getId() == R.id.confirm) {
            confirmTakeDelivery();
        } else if (v.getId() == R.id.back) {
            this.finish();
        }else if(v.getId() == R.id.top_rel_img&&order!=null){
            Intent intent=new Intent(this,ProductDetailActivity.class);
            intent.putExtra("commodityId",order.getCommodityId());
            startActivity(intent);
        }
    }



}
