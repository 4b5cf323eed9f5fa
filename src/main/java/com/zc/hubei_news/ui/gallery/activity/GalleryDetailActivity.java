/*
 * Loads one gallery using the contentId, countID and from_flag extras, then shows its images in a
 * ViewPager with the title, a "current/total" counter and each image's description. The images
 * list and the URL list given to the pager are built in the same order, so one page position
 * indexes both. showPage runs for page 0 after loading and on every page change.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 图集详情：经 amc/getAtlasContentById 取得图集，左右滑动看图，下方是标题、序号和图片说明
 */
public class GalleryDetailActivity extends BaseActivityByDust {

    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_index)
    private TextView indexText;
    @ViewInject(R.id.tv_desc)
    private TextView descText;

    private final List<Image> images = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_detail;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // Missing extras default to 0 and are sent as 0.
        int contentId = getIntent().getIntExtra("contentId", 0);
        int countID = getIntent().getIntExtra("countID", 0);
        int fromFlag = getIntent().getIntExtra("from_flag", 0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The parameters are built when the chain is subscribed, and flatMap then issues the
        // getAtlasContentById request with them.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", contentId);
            params.put("cId", countID);
            params.put("fromFlag", fromFlag);
            params.put("deviceId", DeviceUtils.getAndroidID());
            params.put("memberId", User.getInstance().getUserId());
            e.onNext(params);
            e.onComplete();
        }).flatMap(params -> BaseModel.instance().getAtlasContentById(params))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Result result = JsonParser.getResult(json);
                        // A failed result shows its message and leaves the screen unchanged. Only
                        // on success is the same JSON parsed again for the content.
                        if (!result.isSuccess()) {
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        Content content = JsonParser.getAtlasContentById(json);
                        if (content == null) return;
                        titleText.setText(content.getTitle());
                        // The list is replaced rather than appended, so a repeated response does
                        // not duplicate pages.
                        images.clear();
                        if (content.getImages() != null) images.addAll(content.getImages());
                        List<String> urls = new ArrayList<>();
                        for (Image image : images) urls.add(image.getImgUrl());
                        // Each response gets a new ImagePagerAdapter built from the fresh URL
                        // list.
                        viewPager.setAdapter(new ImagesActivity.ImagePagerAdapter(urls));
                        showPage(0);
                    }
                }));
    }

    private void showPage(int position) {
        // Guards an empty gallery: showPage(0) with no images returns and leaves the counter and
        // description unchanged. With 3 images, position 1 shows "2/3".
        if (position >= images.size()) return;
        indexText.setText((position + 1) + "/" + images.size());
        descText.setText(images.get(position).getDesc());
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }
}
