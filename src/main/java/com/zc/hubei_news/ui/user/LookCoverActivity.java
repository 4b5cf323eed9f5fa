/*
 * Fetches the list of start-up cover images from the server and shows them in a swipeable
 * ViewPager with an "n/total" counter, and lets the user share the cover on screen. loadData
 * issues the request. On a successful reply, imgData builds the URL list and adapter and installs
 * the page listener. That listener records sharePosition, which diaLogShare later reads against
 * lookCoverBean to build the share entry.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import android.util.Log;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.adapter.ViewPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LookCoverActivity extends BaseActivityByDust implements View.OnClickListener {

    private ViewPager vp;
    private ImageView userHeaderBackIcon;
    private ImageView userHeaderShareIcon;
    /**
     * One image URL per entry, index-aligned with the arrJson list. It is only appended to, never
     * cleared.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private TextView tv_sum;
    private LookCoverBean lookCoverBean;
    private List<LookCoverBean.DataBean.ArrJsonBean> arrJsonBean;
    private String url;
    // index of the page currently shown, used for sharing
    private int sharePosition;

    @Override
    protected int getLayout() {
        return R.layout.activity_look_cover;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        // The create stage emits a single empty string only to start the chain. flatMap swaps it
        // for the real request, whose reply then goes through
        // RxSchedulers.handleOtherObservableResult.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext("");
            emitter.onComplete();
        }).flatMap((Function<String, ObservableSource<String>>) s -> BaseModel.instance().findAllAtlasPictureListHb()).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                // A score action is reported for a logged-in user on every reply, before the body
                // is parsed, so it is sent even when suc is not 1.
                if (User.getInstance().isLogined()) {
                    BaseApi.addUnifiedScore(getComPositeDisposable(),"xsgg",0,0,"","\u6b23\u8d4f\u5e7f\u544a");
                }
                Gson gson = new Gson();
                try {
                    // Any exception from parsing, or from using a null result, is caught below and
                    // printed, and the pager is left without an adapter.
                    lookCoverBean = gson.fromJson(s, LookCoverBean.class);
                    Log.e("\u542f\u52a8\u5c01\u9762\u6570\u636e ", lookCoverBean.toString());
                    // Only a reply with suc equal to 1 and non-null data fills the pager.
                    if (lookCoverBean.getSuc() == 1) {
                        if (lookCoverBean.getData() != null) {
                            List<LookCoverBean.DataBean.ArrJsonBean> arrJson = lookCoverBean.getData().getArrJson();
                            imgData(arrJson);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));


    }

    /**
     * For resourceType 2 the video picture is used, and for any other type the start picture. For
     * example, types [1, 2] give [start0, video1]. The cast works because Gson builds List fields
     * as ArrayList.
     */
    public void imgData(final List<LookCoverBean.DataBean.ArrJsonBean> contents) {
        for (int i = 0; i < contents.size(); i++) {
            LookCoverBean.DataBean.ArrJsonBean arrJsonBean = contents.get(i);
            if (arrJsonBean.getResourceType() == 2) {
                imgList.add(arrJsonBean.getVideoPictureUrl());
            } else {
                imgList.add(arrJsonBean.getStartPictureUrl());
            }
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, imgList, (ArrayList<LookCoverBean.DataBean.ArrJsonBean>) contents);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows a 1-based counter, for example "1/5" at position 0 of five. The text turns
                // black when that page's URL is empty and white otherwise.
                tv_sum.setText((position + 1) + "/" + contents.size());
                if (TextUtils.isEmpty(imgList.get(position))) {
                    tv_sum.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tv_sum.setTextColor(getResources().getColor(R.color.white));
                }
                // During a drag, position is the leftmost visible page, so sharePosition follows
                // it while scrolling.
                sharePosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {


        vp = (ViewPager) findViewById(R.id.vp);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        userHeaderShareIcon = (ImageView) findViewById(R.id.userHeaderShareIcon);

        userHeaderShareIcon.setOnClickListener(this);
        userHeaderBackIcon.setOnClickListener(this);

    }

    public void diaLogShare(){
        // Sharing only happens when the bean, its data and its list exist and sharePosition is
        // inside the list. Otherwise the tap does nothing.
        if(lookCoverBean!=null && lookCoverBean.getData()!=null
                && lookCoverBean.getData().getArrJson()!=null && sharePosition < lookCoverBean.getData().getArrJson().size()){
            arrJsonBean = new ArrayList<>();
            arrJsonBean = lookCoverBean.getData().getArrJson();
            // Applies the same URL rule as imgData, and uses the result as both the shared link
            // and the shared image.
            if(arrJsonBean.get(sharePosition).getResourceType()==2){
                url = arrJsonBean.get(sharePosition).getVideoPictureUrl();
            }else{
                url = arrJsonBean.get(sharePosition).getStartPictureUrl();
            }
            NewBaoLiaoShare newBaoLiaoShare = new NewBaoLiaoShare();
            LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContent = arrJsonBean.get(sharePosition).getResultContent();
            // The content id is set only when the entry carries resultContent.
            if(resultContent!=null){
                newBaoLiaoShare.setId(resultContent.getContentId());
            }
            newBaoLiaoShare.setContentType(16);
            newBaoLiaoShare.setShareUrl(url);
            // The title is a fixed prefix plus the 1-based index, so sharePosition 2 gives a title
            // ending in " 3".
            newBaoLiaoShare.setShareTitle("\u5c01\u9762 "+(sharePosition+1));
            newBaoLiaoShare.setShareSubTitle("\u65b0\u6e58\u6f6d");
            newBaoLiaoShare.setShareImg(url);
            OpenHandler.openShareDialog(context ,newBaoLiaoShare,2);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userHeaderBackIcon :
                finish();
                break;
            case R.id.userHeaderShareIcon:
                diaLogShare();
                break;
            default:
                break;
        }
    }
}
