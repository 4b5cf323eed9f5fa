/*
 * Shows one media account's detail page. initEvent reads the "id" extra, attaches a pager adapter
 * over mTabList to the ViewPager and TabLayout, and then requests the account's details. The
 * response fills the header, the subscribe button and the tabs, and is kept in mDataBean. The
 * subscribe and share handlers both read mDataBean, so while it is null, share does nothing and
 * subscribe does nothing for a logged-in user. A successful subscription toggle updates mDataBean
 * and posts a MediaSubEvent so that other screens can react.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.event.MediaSubEvent;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaTabPagerAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaTabBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Layout fields and click handlers are bound through the companion ViewBinding class. Data loading
 * starts from initEvent, not from getDataForNet.
 */
public class MediaDetailActivity extends MvpBaseActivity {


    @BindView(R.id.appBar)
    AppBarLayout appBar;


    @Override
    protected void initInjector() {

    }

    @Override
    protected void getDataForNet(boolean getDataType) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sub_media_detail;
    }

    private static final String TAG = MediaDetailActivity.class.getSimpleName();

    @BindView(R.id.title)
    TextView titleTV;

    @BindView(R.id.base_tablayout)
    TabLayout tablayout;

    @BindView(R.id.base_viewpager)
    ViewPager viewpager;

    @BindView(R.id.sub)
    TextView subState;

    @BindView(R.id.media_anthor_title)
    TextView media_title;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.media_desc)
    TextView media_descTV;

    @BindView(R.id.media_photo)
    CircleImageView media_photo;

    List<MediaTabBean> mTabList = new ArrayList<>();
    private MediaTabPagerAdapter pageAdapter;
    private MediaDetialsDataBean mDataBean;
    private int position;
    private int id;

    @Override
    protected void initEvent() {

        // A missing "id" extra gives 0, and that value is what gets requested.
        id = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);

        // The same mTabList instance passed here is the one that onNext later fills before calling
        // notifyDataSetChanged.
        pageAdapter = new MediaTabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewpager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewpager);

        // The request starts before the listeners below are added. Its result comes back
        // asynchronously.
        getMetailDetials(id);

        // Show the toolbar title once the header is scrolled at least halfway
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Integer division rounds the threshold down. With a range of 301 the threshold is
                // 150, so an offset of -150 shows the title and -149 hides it.
                if (Math.abs(verticalOffset) >= totalScrollRange / 2) {
                    titleTV.setVisibility(View.VISIBLE);
                } else {
                    titleTV.setVisibility(View.GONE);
                }
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getMetailDetials(int id) {

        Map<String, Object> maps = new HashMap<>();
        ComParamsHelper.setUserId(maps);

        // The parameter map is built inside create, so it is assembled only when the chain is
        // subscribed. The subscription is added to the activity's composite disposable.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {

                Map<String, Object> maps = new HashMap<>();
                User user = User.getInstance();

                maps.put("id", id);
                // The user id is sent only when a User instance exists. Otherwise only the media
                // id is sent.
                if (user != null) {
                    maps.put("userId", user.getUserId());
                }
                e.onNext(maps);
                e.onComplete();
            }
        }).flatMap(map -> BaseModel.instance().getSelfMediaFreChannel1(map)).compose(RxSchedulers.handleObservableOldResult()).subscribeWith(new CommonObserverSubscriber<MediaDetialsDataBean>() {

            @Override
            public void onNext(MediaDetialsDataBean bean) {
                // On a null body the toast is the only feedback, and mDataBean keeps its old
                // value.
                if (bean == null) {
                    ToastUtils.showToast("异常");
                    return;
                }
                mDataBean = bean;
                // Concatenating with "" always yields a String, and a null name shows as the text
                // "null".
                media_title.setText("" + bean.getName());
                titleTV.setText("" + bean.getName());
                media_descTV.setText("" + bean.getIntroduce());

                GlideUtils.loaderGlideCircleImageIC(getApplication(), bean.getLconImagePath(), media_photo);

                int isSubscribe = bean.getIsSubscribe();
                ininSubState(isSubscribe);

                List<MediaTabBean> categoryList = bean.getCategoryList();
                if (categoryList != null && categoryList.size() > 0) {
                    // Categories are appended to mTabList, not replacing it, and the adapter is
                    // then told to refresh from that list.
                    mTabList.addAll(categoryList);
                    // With 4 or more categories the tabs scroll. With 3 or fewer they use fixed
                    // mode and share the bar's width.
                    if (mTabList.size() >= 4) {
                        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tablayout.setTabMode(TabLayout.MODE_FIXED);
                    }
                    pageAdapter.notifyDataSetChanged();
                    tablayout.setVisibility(View.VISIBLE);
                    tv_info.setVisibility(View.GONE);
                } else {
                    tablayout.setVisibility(View.GONE);
                    tv_info.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Only the exact value 1 gets the subscribed text and grey style. Any other value, such as 0
     * or 2, gets the "+订阅" red style.
     */
    public void ininSubState(int isSub) {

        if (isSub == 1) {
            subState.setText("已订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            subState.setTextColor(this.getContext().getResources().getColor(R.color.icon_type_color));
        } else {
            subState.setText("+订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_red_sub);
            subState.setTextColor(this.getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick({R.id.sub})
    public void subClick(View view) {

        User mUser = User.getInstance();

        // A logged-out user is sent to login, and the account's state is not touched.
        if (!mUser.isLogined()) {
            OpenHandler.openUserLoginActivity(this.getContext());
        } else if (mDataBean != null) {

            // MediaSubHandler decides and performs the toggle for this account id, then reports
            // the resulting state through the callback.
            MediaSubHandler.isSubscribe(getComPositeDisposable(), mDataBean.getId(), new CallbackInterface1() {
                @Override
                public void onComplete(boolean success, int isSub) {
                    if (success) {
                        // The reported state is normalised to 1 or 0 before the bean and the
                        // button are updated.
                        if (isSub == 1) {
                            mDataBean.setIsSubscribe(1);
                        } else {
                            mDataBean.setIsSubscribe(0);
                        }
                        ininSubState(mDataBean.getIsSubscribe());
                        // Posted only on success, so listeners such as the subscription list
                        // reload only after a real change.
                        EventBus.getDefault().post(new MediaSubEvent(isSub));
                    }
                }
            });
        }
    }

    @OnClick({R.id.media_back})
    public void onMedia_back(View view) {
        finish();
    }

    @OnClick({R.id.media_share})
    public void onShareViewClick(View view) {
        // Sharing needs the loaded details. Before the response arrives, the click is ignored.
        if (mDataBean != null) {
            NewBaoLiaoShare shareBean = new NewBaoLiaoShare();
            shareBean.setId(mDataBean.getId());
            shareBean.setShareUrl(mDataBean.getShareUrl());
            shareBean.setShareTitle(mDataBean.getName());
            shareBean.setShareSubTitle(mDataBean.getIntroduce());
            shareBean.setShareImg(mDataBean.getLconImagePath());
            OpenHandler.openShareDialog(this, shareBean, 0);
        }
    }

}
