/*
 * Shows one special. It reads the special id, content id and display type from the launching
 * intent, fetches the special's details once, then fills in the header image, title, collect icon
 * and one pager tab per column. init attaches a ColumnPagerAdapter to the ViewPager and TabLayout
 * before requestData runs, so the response only has to replace the shared columns list and call
 * notifyDataSetChanged. The loaded special field is shared with the collect and share handlers,
 * which do nothing until it is set.
 */
package com.zc.hubei_news.ui.special;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialTabActivity extends BaseActivityByDust {

    @ViewInject(R.id.top_image)
    private ImageView imageView;

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    @ViewInject(R.id.special_collect)
    private ImageView special_collect;

    @ViewInject(R.id.title)
    private TextView title;

    /**
     * Created in init. It reads the columns field on every call, so it has to be notified after
     * columns is replaced.
     */
    private ColumnPagerAdapter columnPagerAdapter;

    /**
     * Null until the response arrives; while it is null the adapter reports zero pages.
     */
    private List<Column> columns;

    /**
     * Read from the "specialId" extra, default 0. It is sent under the request's contentId key and
     * passed to every tab fragment.
     */
    private int specialId;

    /**
     * Read from the EXTRA_CONTENT_ID extra, default 0; used only as the content id when
     * collecting.
     */
    private int contentId;

    /**
     * Replaced by each response and null when parsing yields nothing, which keeps the collect and
     * share handlers inert.
     */
    private Special special;

    /**
     * Read from the "fromType" extra; 1 selects a 3:1 header image, any other value 16:9.
     */
    private int mFromType;

    public static final String EXTRA_CONTENT_ID = "contentId";

    /**
     * Holds the fragment last instantiated at each page position; a later put for the same
     * position replaces the entry.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_special_tab;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        specialId = getIntent().getIntExtra("specialId", 0);
        contentId=getIntent().getIntExtra(EXTRA_CONTENT_ID,0);
        mFromType = getIntent().getIntExtra("fromType", 0);

        // The adapter must be attached before setupWithViewPager, because the tabs are taken from
        // the pager's adapter. It starts with no pages and is refreshed once data arrives.
        columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        requestData();
    }

    @Event(R.id.special_collect)
    private void collectClick(View view) {
        // Collecting needs the current collect state, so clicks before the special loads are
        // ignored.
        if (special == null) return;

        // The collect request is described as a special-type Content built from contentId,
        // carrying the current collect flag for CollectHelper.
        Content content = new Content();
        content.setContentType(Content.Type.SPECIAL.value());
        content.setContentId(contentId);
        content.setFromFlag(1);
        content.setIsCollect(special.getIsCollect());
        CollectHelper.collecteHandler(getComPositeDisposable(), content, 0,
                new CollectCallback() {
                    @Override
                    public void onAdd(boolean success) {
                        // On a successful add or cancel, the local flag and the icon change
                        // together, so the next click sends the new state. On failure both stay as
                        // they were.
                        if (success) {
                            special.setIsCollect(1);
                            special_collect.setImageResource(R.drawable.con_btn_collected_normal);
                        }
                    }

                    @Override
                    public void oncancel(boolean success) {
                        if (success) {
                            special.setIsCollect(0);
                            special_collect.setImageResource(R.drawable.con_btn_collect_normal);
                        }
                    }
                });
    }

    @Event(R.id.special_share)
    private void shareClick(View view) {
        if (special == null) return;
        OpenHandler.openShareDialog(this, special, 0);
    }

    @Event(R.id.back)
    private void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Builds the request parameters when the stream is subscribed, sends them through BaseModel
     * and applies the result in the observer. The subscription is added to the activity's
     * composite disposable.
     */
    public void requestData() {
        try {
            getComPositeDisposable().add(
                    Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            User user = User.getInstance();
                            Map<String, Object> map = new HashMap<>();

                            // The special's own id goes under the contentId key. memberId is added
                            // only when a User instance exists.
                            map.put("contentId", specialId);
                            map.put("pageSize", 5);

                            if (user != null) {
                                map.put("memberId", user.getUserId());
                            }

                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                    }).flatMap(map -> BaseModel.instance().getSpecialContentById(map))
                            .compose(RxSchedulers.<String>handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    // The previous special is replaced even when parsing yields
                                    // null; in that case the views are left as they were.
                                    special = JsonParser.getSpecialContentById(s);
                                    if (special != null) {
                                        special_collect.setImageResource(special.getIsCollect() == 1 ? R.drawable.con_btn_collected_normal : R.drawable.con_btn_collect_normal);
                                        title.setText(special.getTitle());
                                        if (!TextUtils.isEmpty(special.getImgUrl())) {
                                            imageView.setVisibility(View.VISIBLE);
                                            // Header height follows the screen width. On a
                                            // 1080-pixel-wide screen, fromType 1 gives 1080 / 3 =
                                            // 360 pixels; otherwise 1080 * 9 / 16 = 607 after
                                            // integer division.
                                            if (mFromType == 1){
                                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                params.width = ScreenUtils.getScreenWidth(context);
                                                params.height = params.width / 3;
                                                imageView.setLayoutParams(params);
                                            }else {
                                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                params.width = ScreenUtils.getScreenWidth(context);
                                                params.height = params.width * 9 / 16;
                                                imageView.setLayoutParams(params);//16：9
                                            }

                                            ImageLoaderInterface.imageLoader.displayImage(special.getImgUrl(), imageView, ImageLoaderInterface.options);
                                        } else {
                                            // Without an image URL the header is removed from the
                                            // layout instead of leaving an empty area.
                                            imageView.setVisibility(View.GONE);
                                        }

                                        columns = special.getColumns();
                                        // An empty or missing column list leaves the pager
                                        // untouched, although columns already holds the new value.
                                        if (columns != null && columns.size() > 0) {
                                            columnPagerAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages come straight from the activity's columns list. getItem and getPageTitle index it by
     * position and are only reached while getCount is above zero.
     */
    class ColumnPagerAdapter extends FragmentPagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm, -2);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a SpecialListFragment for one column id within this special.
            return SpecialListFragment.newInstance(columns.get(position).getId(), specialId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }


        @Override
        public int getCount() {
            return columns != null ? columns.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Runs for both newly created and reused fragments, so the array holds whichever
            // fragment currently backs each position.
            fragmentHashMap.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed on
            // notifyDataSetChanged, so all pages are instantiated again for the current columns.
            return POSITION_NONE;
        }
    }
}
