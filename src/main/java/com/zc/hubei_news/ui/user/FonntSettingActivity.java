/*
 * Shows a font settings screen with two lists: a typeface list and a text-size list, each built
 * from hard-coded UserSizeBean rows and shown by its own UserSizeAdapter. Both adapters report
 * taps to the one shared listener. A typeface tap moves the selection flag to the tapped row. A
 * size tap stores that row's scale in shared preferences. initEventAndData runs initView and then
 * initData, and the listener reads the lists and adapters that initData creates.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.UserSizeAdapter;
import com.zc.hubei_news.ui.user.bean.UserSizeBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class FonntSettingActivity extends BaseActivityByDust {

    private final static String TAG = FonntSettingActivity.class.getSimpleName();
    @ViewInject(R.id.rlv_display)
    RecyclerView rlv_display;
    @ViewInject(R.id.rlv_size)
    RecyclerView rlv_size;
    @ViewInject(R.id.userHeaderText)
    TextView userHeaderText;
    /**
     * Rows of the typeface list. The listener changes their selection flags in place, so this must
     * stay the same list instance that displayAdapter shows.
     */
    private List<UserSizeBean> DisPlayList;
    private UserSizeAdapter displayAdapter;
    private UserSizeAdapter sizeAdapter;
    private List<UserSizeBean> sizePlayList;
    /**
     * Scale from the last size tap, kept as a float and also written to preferences by
     * changeTextSize.
     */
    float fontSizeScale;

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        userHeaderText.setText("字号设置");
    }

    private void initData() {
        rlv_display.setLayoutManager(new LinearLayoutManager(this));
        DisPlayList = getDisPlayList();
        // The same listener goes to both adapters; the second adapter receives the string "size"
        // in place of "display".
        displayAdapter = new UserSizeAdapter(this, DisPlayList, listener, "display");
        rlv_display.setAdapter(displayAdapter);

        rlv_size.setLayoutManager(new LinearLayoutManager(this));
        sizePlayList = getSizeList();
        sizeAdapter = new UserSizeAdapter(this, sizePlayList, listener, "size");
        rlv_size.setAdapter(sizeAdapter);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Tap callbacks for both lists. They use the lists and adapters at call time, so they only
     * work once initData has run.
     */
    private UserSizeAdapter.Listener listener = new UserSizeAdapter.Listener() {
        @Override
        public void onDisPlay(int position) {
            // Marks only the tapped row as selected. For example, position 1 sets row 0 to false
            // and row 1 to true. A position outside the list leaves every row unselected.
            for (int i = 0; i < DisPlayList.size(); i++) {
                if (i == position) {
                    DisPlayList.get(i).setUserSizeClick(true);
                } else {
                    DisPlayList.get(i).setUserSizeClick(false);
                }
            }
            displayAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSize(int position) {
            // Skips the tap while the adapter or its list is null. Otherwise position indexes the
            // adapter's list, which is sizePlayList, and get throws if position is out of range.
            if (sizeAdapter != null && sizeAdapter.getUserSizeBeans() != null) {
                changeTextSize(sizeAdapter.getUserSizeBeans().get(position).getFontScale());
                // No selection flag on the size rows is changed; the call only redraws the list.
                sizeAdapter.notifyDataSetChanged();
            }
        }
    };

    private List<UserSizeBean> getDisPlayList() {
        List<UserSizeBean> list = new ArrayList<>();

        UserSizeBean userSizeBean1 = new UserSizeBean();
        userSizeBean1.setUserSizeName("宋体");
        // The first typeface row starts selected. This start state is hard-coded, not read from
        // stored preferences.
        userSizeBean1.setUserSizeClick(true);
        list.add(userSizeBean1);

        UserSizeBean userSizeBean2 = new UserSizeBean();
        userSizeBean2.setUserSizeName("系统字体");
        userSizeBean2.setUserSizeClick(false);
        list.add(userSizeBean2);

        return list;
    }

    /**
     * The row order decides the scale, because onSize looks rows up by position. Position 0 gives
     * 0.8, position 2 gives 1.2 and position 4 gives 1.5.
     */
    private List<UserSizeBean> getSizeList() {
        List<UserSizeBean> list = new ArrayList<>();

        UserSizeBean userSizeBean1 = new UserSizeBean();
        userSizeBean1.setUserSizeName("小号字体");
        userSizeBean1.setFontScale(0.8f);
        list.add(userSizeBean1);

        UserSizeBean userSizeBean2 = new UserSizeBean();
        userSizeBean2.setUserSizeName("标准字体");
        userSizeBean2.setFontScale(1.0f);
        list.add(userSizeBean2);

        UserSizeBean userSizeBean3 = new UserSizeBean();
        userSizeBean3.setUserSizeName("大号字体");
        userSizeBean3.setFontScale(1.2f);
        list.add(userSizeBean3);

        UserSizeBean userSizeBean4 = new UserSizeBean();
        userSizeBean4.setUserSizeName("超大号字体");
        userSizeBean4.setFontScale(1.4f);
        list.add(userSizeBean4);

        UserSizeBean userSizeBean5 = new UserSizeBean();
        userSizeBean5.setUserSizeName("特大号字体");
        userSizeBean5.setFontScale(1.5f);
        list.add(userSizeBean5);

        return list;
    }

    /**
     * Narrows the double to float, for example 1.2 becomes 1.2f. It saves the value under a fixed
     * preferences key, overwriting any earlier choice.
     */
    public void changeTextSize(double f) {
        Log.e(TAG, "f==" + f);
        fontSizeScale = (float) f;
        SPUtils.put(this, "fontSizeScale_For_xt_news_integration", fontSizeScale);
    }

    /**
     * Converts pixels to sp by dividing by the display's scaledDensity. For example, 30px at
     * scaledDensity 3.0 gives 10sp.
     */
    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_usersize;
    }

}
