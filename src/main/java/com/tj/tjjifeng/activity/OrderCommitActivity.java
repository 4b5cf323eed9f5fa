/*
 * Confirms and submits a points exchange for the one Product passed in the intent extra "product".
 * For a logged-in user it fetches the point balance and the address list. The balance decides
 * whether the submit button is grey and unclickable, and the chosen address fills the delivery
 * panel. A quantity stepper recomputes the total as price times quantity and checks it again
 * against the balance. Submitting sends the product, the quantity and either the receive address
 * (delivery type 2) or the pick-up address (type 1), and a success result closes the screen
 * shortly after. Picking an address in UserAddressActivity replaces the current one through
 * onActivityResult.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.AddAndSubView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class OrderCommitActivity extends JBaseActivity implements ImageLoaderInterface {

    /**
     * Set once from the intent. A null product leaves the product fields blank, and addOrderForm
     * then refuses to submit.
     */
    private Product product;
    /**
     * Point balance from getScoreDetails. It stays 0 until that response arrives, so a quantity
     * change made before then compares the total against 0.
     */
    private int user_Integal;
    private TextView integral, product_total;
    private RelativeLayout deliveryType2;
    private TextView product_commit, add_address, product_name;
    private LinearLayout linear_addsubview;
    private TextView notice;
    private ImageButton back;
    private LinearLayout deliveryType1;
    private ImageView product_img;
    /**
     * Price times the stepper quantity, recomputed on every quantity change.
     */
    private int total;
    private TextView pickUpAddress, merchantName;
    private TextView tv_address, tv_linkMan, tv_phoneNumber;
    private User user;
    private UserReceiveAddress userAddress;
    /**
     * Overwritten with the detail address in setAdderssInfo. The order itself sends comit_adress,
     * not this field.
     */
    private String address = "北三环中路";
    private String linkMan;
    private String phoneNumber;
    /**
     * These three are what addOrderForm actually sends. For a pick-up product (type 1) only
     * comit_adress is set, so linkMan and phoneNumber go out as empty strings.
     */
    private String comit_adress = "";
    private String comit_linkMan = "";
    private String commit_phoneNumber = "";
    /**
     * Starts at 1 to match the stepper's initial value, and the stepper's listener updates it.
     */
    private int commodityNumber = 1;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_product_commit_activity;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        linear_addsubview = (LinearLayout) findViewById(R.id.linear_addsubview);
        notice = (TextView) findViewById(R.id.notice);
        deliveryType1 = (LinearLayout) findViewById(R.id.deliveryType1);
        pickUpAddress = (TextView) findViewById(R.id.pickUpAddress);
        merchantName = (TextView) findViewById(R.id.merchantName);

        deliveryType2 = (RelativeLayout) findViewById(R.id.deliveryType2);
        tv_linkMan = (TextView) findViewById(R.id.linkMan);
        tv_phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        tv_address = (TextView) findViewById(R.id.address);
        add_address = (TextView) findViewById(R.id.add_address);

        product_total = (TextView) findViewById(R.id.product_total);
        product_name = (TextView) findViewById(R.id.product_name);
        product_img = (ImageView) findViewById(R.id.product_img);
        integral = (TextView) findViewById(R.id.product_integral);
        product_commit = (TextView) findViewById(R.id.product_commit);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());

        product_commit.setOnClickListener(view -> {
            addOrderForm();
        });
        // The add-address prompt and the address panel both open UserAddressActivity with request
        // code 1. onActivityResult does not check that code.
        add_address.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, UserAddressActivity.class), 1);
        });
        deliveryType2.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, UserAddressActivity.class), 1);
        });
        user = User.getInstance();
        // The balance and the addresses are fetched only for a logged-in user. Otherwise the
        // balance stays 0 and no address is preset.
        if (user.isLogined()) {
            getScoreDetails();
            getUserAddresses();
        }

        Product p = (Product) getIntent().getSerializableExtra("product");
        product = p;
        if (p != null) {
            product_name.setText(product.getName());
            integral.setText(product.getPrice() + "积分");
            // Shows the first picture, or passes an empty path when the product has none.
            GlideUtils.loadImage(product_img, (product.getPics() != null && product.getPics().size() > 0) ? product.getPics().get(0) : "", "options");
            product_total.setText(product.getPrice() + "积分");
            // Type 1 shows the pick-up address and merchant and hides both address views. Type 2
            // keeps the address panel until getUserAddresses chooses between it and the
            // add-address prompt. Any other type leaves the layout as inflated.
            if (product.getDeliveryType() == 1) {
                deliveryType1.setVisibility(View.VISIBLE);
                deliveryType2.setVisibility(View.GONE);
                add_address.setVisibility(View.GONE);
                pickUpAddress.setText(product.getPickUpAddress());
                merchantName.setText(product.getMerchantName());
            } else if (product.getDeliveryType() == 2) {
                deliveryType1.setVisibility(View.GONE);
            }
        }

        AddAndSubView addAndSubView = new AddAndSubView(this);
        linear_addsubview.addView(addAndSubView);
        // The stepper caps the quantity at 2000.
        addAndSubView.setBuyer_limit(2000);
        addAndSubView.setNum(commodityNumber);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // Example: price 300 and quantity 3 give 900. With a balance of 800, the notice
                // shows and submit turns grey and unclickable. Stepping back to 2 (600) hides the
                // notice and restores the button.
                total = product.getPrice() * num;
                product_total.setText(total + "积分");
                commodityNumber = num;
                if (user_Integal < total) {
                    notice.setVisibility(View.VISIBLE);
                    product_commit.setClickable(false);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                } else {
                    notice.setVisibility(View.GONE);
                    product_commit.setClickable(true);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
    }

    private void getUserAddresses() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(user.getUserId());
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Integer userId) throws Exception {
                return BaseModel.instance().listAddress(userId);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject object = new JSONObject(s);
                    String suc = object.getString("suc");
                    String message = object.getString("message");
                    // The list is parsed only when suc is "1". Any other value leaves userAddress
                    // as it was.
                    if ("1".equals(suc)) {
                        List<UserReceiveAddress> addresses = JifenParser.getAddresses(s);
                        if (addresses != null && addresses.size() > 0) {
                            // The loop does not stop at a match, so the last default address in
                            // the list wins. With no default, the first address is used.
                            for (UserReceiveAddress address : addresses) {
                                if (address.isDefaultAddress()) {
                                    userAddress = address;
                                }
                            }
                            if (userAddress == null) {
                                userAddress = addresses.get(0);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                // Runs after onNext, so userAddress is settled here. For a delivery product, a
                // missing address swaps the panel for the add-address prompt.
                if (product.getDeliveryType() == 2) {
                    if (userAddress != null) {
                        setAdderssInfo(userAddress);
                    } else {
                        deliveryType2.setVisibility(View.GONE);
                        add_address.setVisibility(View.VISIBLE);
                    }
                }
            }
        }));
    }

    private void getScoreDetails() {
        user = User.getInstance();
        if (user != null) {
            // The try covers only building and subscribing the chain. Failures of the request
            // itself arrive in onError instead.
            try {
                getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        emitter.onNext(user.getUserId());
                        emitter.onComplete();
                    }
                }).flatMap(new Function<Integer, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Integer userId) throws Exception {
                        return BaseModel.instance().signAndScore(userId);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        UserIntegralHomeBean userIntgBean = new Gson().fromJson(s, UserIntegralHomeBean.class);
                        if (userIntgBean != null) {
                            UserIntegralHomeBean.DataBean data = userIntgBean.getData();
                            if (data != null) {
                                //总积分
                                user_Integal = data.getTotalScore();
                                // Compares against a single unit's price, because the quantity
                                // starts at 1. This path can only disable the button, never enable
                                // it again.
                                if (user_Integal < product.getPrice()) {
                                    notice.setVisibility(View.VISIBLE);
                                    product_commit.setClickable(false);
                                    product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void addOrderForm() {
        if (product == null) {
            ToastUtils.showToast("商品不能为空");
            return;
        }
        // A delivery product needs an address before it can be submitted. Its receiver name and
        // phone are copied along with the detail address.
        if (product.getDeliveryType() == 2) {
            if (userAddress == null) {
                ToastUtils.showToast("地址不能为空");
                return;
            }
            comit_adress = userAddress.getDetailAddress();
            comit_linkMan = userAddress.getReceiverName();
            commit_phoneNumber = userAddress.getPhone();
        } else if (product.getDeliveryType() == 1) {
            comit_adress = product.getPickUpAddress();
        }
        // Blocks repeat taps while the request runs. It is re-enabled from onComplete or onError.
        product_commit.setClickable(false);
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                User userTemp = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("commodityId", product.getId());
                // Member id and nickname are added only for a logged-in user. sendType is 1 for
                // both delivery types.
                if (userTemp != null && userTemp.isLogined()) {
                    map.put("memberId", userTemp.getUserId());
                    map.put("memberNickname", userTemp.getUsername());
                }
                map.put("commodityNumber", commodityNumber);
                map.put("address", comit_adress);
                map.put("linkMan", comit_linkMan);
                map.put("phoneNumber", commit_phoneNumber);
                map.put("sendType", 1);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                return BaseModel.instance().addOrdserForm(map);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject dataJson = JifenParser.filterData(s);
                    String result = dataJson.getString("result");
                    String message = dataJson.getString("message");
                    // A result of "1" counts as success: a toast shows and the screen closes 800
                    // ms later. Any other result shows the server's message.
                    if (!TextUtils.isEmpty(result) && result.equals("1")) {
                        ToastUtils.showToast("订单提交成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (Exception e) {
                    // A response that filterData or the field reads cannot handle is only printed,
                    // with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                product_commit.setClickable(true);
                ToastUtils.showToast("订单提交失败");
            }

            @Override
            public void onComplete() {
                product_commit.setClickable(true);
            }
        }));
    }

    /**
     * Multiplies exactly with BigDecimal and keeps the scale of price, so multiply(3, "1.50")
     * returns "4.50". A price that is not a decimal number throws NumberFormatException.
     */
    public static String multiply(int value, String price) {
        BigDecimal b1 = new BigDecimal(value);
        BigDecimal b2 = new BigDecimal(price);
        return b1.multiply(b2).toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Any OK result with data replaces userAddress. If the extra is missing it becomes
                // null, the panel stays as it was, and a later submit of a delivery product is
                // refused.
                userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
                setAdderssInfo(userAddress);
            }
        }
    }

    private void setAdderssInfo(UserReceiveAddress address) {
        if (address != null) {
            deliveryType2.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            this.address = address.getDetailAddress();
            linkMan = address.getReceiverName();
            phoneNumber = address.getPhone();
            // The parts are joined with no separator, so the province, city and county names run
            // straight into the street address.
            String allAddress = address.getProvince() + address.getCity() + address.getCounty() + this.address;
            tv_address.setText(allAddress);
            tv_linkMan.setText(linkMan);
            tv_phoneNumber.setText(phoneNumber);
        }
    }
}
