/*
 * Shows the detail page of a special report album: a header image, name and introduction on top,
 * and two tabbed pages below for related reports and a detailed record. initView reads contentId
 * from the launching intent and creates both fragments. initEventAndData then places them in a
 * ViewPager linked to the TabLayout, and loadData requests the album content once. A successful
 * response goes to setContent, which fills the header views and hands the detailed text to the
 * record fragment.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.PoliticsDetailsBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.politics.adapter.PoliticsVpAdapter;
import com.zc.hubei_news.ui.politics.fragment.CorrelationFragment;
import com.zc.hubei_news.ui.politics.fragment.RecordFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 活动报道专列详情  相关报道 、 详情
 * */
public class PoliticsDetailsActivity extends BaseActivityByDust implements View.OnClickListener {


    private TabLayout politics_details_tab;
    private ViewPager politics_details_vp;
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    private ArrayList<String> titlesList = new ArrayList<>();
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private TextView userAddressAdd;
    /**
     * Created in initView, so initView must run before the fragments are added to fragmentsList;
     * otherwise the list would hold nulls.
     */
    private CorrelationFragment correlationFragment;
    private RecordFragment recordFragment;
    private String title;
    private TextView tv_name;
    /**
     * Read from the intent extra "contentId"; it is 0 when the extra is absent.
     */
    private int contentId;
    private ImageView iv_img;
    private TextView tv_content;
    /**
     * Supplies the page number and size sent with the content request; nothing here changes it, so
     * only its initial values are used.
     */
    private Page page;

    @Override
    protected int getLayout() {
        return R.layout.activity_politics_details;
    }

    @Override
    protected void initEventAndData() {
        initView();
        fragmentsList.add(correlationFragment);
        fragmentsList.add(recordFragment);
        // Titles pair with fragments by index: the first tab shows correlationFragment and the
        // second shows recordFragment.
        titlesList.add("相关报道");
        titlesList.add("个人履历");
        PoliticsVpAdapter pagerAdapter = new PoliticsVpAdapter(getSupportFragmentManager(), fragmentsList, titlesList);
        politics_details_vp.setAdapter(pagerAdapter);
        // Runs after initView has created page and read contentId, since the request uses both.
        loadData();

        politics_details_tab.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    private void loadData() {
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> jsonParams = new HashMap<>();
                    jsonParams.put("contentId", contentId);
                    jsonParams.put("pageNo", page.getPageNo());
                    jsonParams.put("pageSize", page.getPageSize());
                    emitter.onNext(jsonParams);
                    emitter.onComplete();
                }).flatMap(jsonParams -> BaseModel.instance().getSpecialContentsForColumn(jsonParams))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                PoliticsDetailsBean bean = new Gson().fromJson(s, PoliticsDetailsBean.class);
                                // Only suc equal to 1 with a non-null data object updates the
                                // screen; any other response leaves the views as first laid out.
                                if (bean.getSuc() == 1 && bean.getData() != null) {
                                    setContent(bean.getData());
                                }
                            }

                            @Override
                            public void onEmptyViewClick(View view) {
                                super.onEmptyViewClick(view);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Fills the header views from one album. The header title appends a fixed suffix to the album
     * title, so a title "X" shows as "X活动报道专辑". The detailed text goes to recordFragment, which
     * initView has already created.
     */
    public void setContent(PoliticsDetailsBean.DataBean bean) {
        Glide.with(this).load(bean.getBigResouceUrl()).into(iv_img);
        String specialTitle = bean.getSpecialTitle();
        tv_name.setText(specialTitle);
        userHeaderText.setText(specialTitle + "活动报道专辑");
        tv_content.setText(bean.getIntroduction());
        recordFragment.setDetailsContent(bean.getDetailed());
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);

        politics_details_tab = (TabLayout) findViewById(R.id.politics_details_tab);
        politics_details_vp = (ViewPager) findViewById(R.id.politics_details_vp);
        // Linking the tabs to the pager before the adapter is set lets the tabs take their titles
        // from the pager adapter once initEventAndData sets it.
        politics_details_tab.setupWithViewPager(politics_details_vp);
        contentId = getIntent().getIntExtra("contentId", 0);
        page = new Page();
        correlationFragment = new CorrelationFragment();
        recordFragment = new RecordFragment();

        // The related-reports fragment gets contentId as an argument only when the intent supplied
        // a nonzero one; with 0 it receives no arguments.
        if (contentId != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("contentId", contentId);
            correlationFragment.setArguments(bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
        }
    }
}
