/*
 * Shows one points-mall product, chosen by the "commodityId" Intent extra, and leads on to placing
 * an order. initView binds the views, loads a bundled HTML template into a WebView and reads the
 * id; getCommodityDetailed then fetches and parses the product. On success the detail string is
 * passed to the template's setContent through invokeJs, the picture banner is set up and the text
 * fields are filled. The loading overlay is hidden on completion or error. The parsed product is
 * kept in a field and passed whole to OrderCommitActivity when the exchange button is tapped.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JifenParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * 描述：商品详情
 */
public class ProductDetailActivity extends JBaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView title, go_change;
    private RelativeLayout loading_layout;
    private ImageView back;

    private ConvenientBanner convenientBanner;//商品轮播图

    private TextView product_name, integral, remain, merchantName, deliveryType;
    /**
     * Null until parsing succeeds; the exchange button does nothing while it is null.
     */
    private Product product;
    private int commodityId;

    /**
     * A local asset page; the product detail reaches it through a call to its setContent function.
     */
    public static final String huodong_template_uri = "file:///android_asset/activityContent.html";
    private WebView web_detail;



    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_integral_product_detail;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // initView must run first, because it reads commodityId and starts the template load.
        getCommodityDetailed();
    }

    /**
     * 获取商品详情
     */
    private void getCommodityDetailed() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(commodityId);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, Observable<String>>() {
            @Override
            public Observable<String> apply(Integer commodityId) {
                return BaseModel.instance().getCommodityDetailed(commodityId);
            }
        })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(final String json) {
                        super.onNext(json);
                        product =JifenParser.getCommodityDetailed(json);
                        if (product != null) {
                            // The id comes from the Intent extra, so it travels inside the product
                            // to the order screen.
                            product.setId(commodityId);
                            invokeJs("setContent", product.getDetail());
                            initTopPics();
                            product_name.setText(product.getName());
                            integral.setText(product.getPrice() + "积分");
                            // For example, a remaining count of 5 reads "剩余5个".
                            remain.setText("剩余" + product.getRemain() + "个");
                            merchantName.setText(product.getMerchantName());
                            // Delivery type 1 reads as self pick-up, and any other value reads as
                            // courier.
                            deliveryType.setText(product.getDeliveryType() == 1 ? "自提" : "快递");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The overlay is hidden on both the error and the completion path;
                        // onComplete does not call super.
                        loading_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        loading_layout.setVisibility(View.GONE);
                    }
                }));
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.base_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.base_tablayout);
        go_change = (TextView) findViewById(R.id.go_change);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        back = (ImageView) findViewById(R.id.back);
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        product_name = (TextView) findViewById(R.id.product_detail_name);
        integral = (TextView) findViewById(R.id.product_detail_integral);
        remain = (TextView) findViewById(R.id.product_detail_remain);
        merchantName = (TextView) findViewById(R.id.product_detail_merchantName);
        deliveryType = (TextView) findViewById(R.id.product_detail_deliveryType);

        web_detail = (WebView) findViewById(R.id.product_detail_web_detail);

        initWebDetail();


        back.setOnClickListener(v -> finish());
        go_change.setOnClickListener(v -> {
            if(product != null) {
                Intent intent = new Intent(ProductDetailActivity.this, OrderCommitActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
        title.setText("商品详情");

        // A caller that omits the extra leaves the id at 0.
        commodityId = getIntent().getIntExtra("commodityId", 0);
        // These fill the static two-entry array, which is shared by every instance of this class.
        tabTitles[0] = "基本信息";
        tabTitles[1] = "商品详情";
    }


    /**
     * 初始化webview
     */
    private void initWebDetail() {
        WebSettings settings = web_detail.getSettings();
        settings.setJavaScriptEnabled(true);
        // MyWebViewClient consumes every navigation, so the view stays on the template.
        web_detail.setWebViewClient(new MyWebViewClient());
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        //单列布局显示内容
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        web_detail.loadUrl(huodong_template_uri);
    }




    /**
     * 执行js
     *
     * @param action
     * @param params 参数集合
     */
    public void invokeJs(final String action, final Object... params) {
        // WebView must be touched on the UI thread, so the script is built and loaded inside a
        // Runnable posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action))
                    return;
                // For example, action "setContent" with the single param a'b builds
                // javascript:setContent('a\'b').
                StringBuffer sbJs = new StringBuffer("javascript:" + action + "(");

                StringBuffer sbParam = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        sbParam.append("'" + escapeJs(String.valueOf(params[i])) + "',");
                    }
                }

                // The trailing comma is removed when there are params; with none, the call becomes
                // action().
                if (!TextUtils.isEmpty(sbParam.toString()))
                    sbJs.append(sbParam.deleteCharAt(sbParam.length() - 1));
                sbJs.append(")");
                if (web_detail != null) {
                    String jsUrl = sbJs.toString();
                    web_detail.loadUrl(jsUrl);
                }
            }
        });
    }

    /**
     * 转义参数，使其作为单引号js字符串安全传入
     */
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s and a newline becomes \n.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
    }


      /*
     *图片轮播
     *
     * */
    private void initTopPics() {
        // The banner is shown only when the product has at least one picture.
        if (product.getPics() != null && product.getPics().size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(convenientBanner, 16, 9);
            // With more than one picture, the banner turns every 3000 ms and loops with visible
            // indicators. A single picture gets transparent indicators and no looping.
            if (product.getPics().size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }

            convenientBanner.setPages(cbViewHolderCreator, product.getPics());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }


    /**
     * Banner page holder: createView builds a 16:9 centre-cropped image, and UpdateUI loads the
     * picture URL for that page into it.
     */
    class TopItemHolder implements Holder<String>, ImageLoaderInterface {
        private RatioImageView image;
        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }


        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtils.loadImage(image, data, "options");

        }


    }

    /**
     * Supplies a new TopItemHolder for each page the banner requests.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true consumes every link, so the WebView stays on the template page.
            return true;  //拦截所有跳转，页面内链接不再加载
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Animation mAnim = new AlphaAnimation(1.0f, 0f);
            mAnim.setDuration(500);
            super.onPageFinished(view, url);

        }
    }


    /**
     * Two tab titles, filled in initView.
     */
    public static final String[] tabTitles = new String[2];

}
