/*
 * Hosts a tab bar and ViewPager that switch between two fixed video channels, with tab colors
 * taken from the app theme. initEventAndData finds the views, colors the tab bar and then builds
 * the pager. The column list is replaced by two fixed columns whose content types, 4 and 9, are
 * the ones VideoChannelAdapter turns into fragments, and SlidingTabLayout reads its titles from
 * the adapter's column names.
 */
package com.zc.hubei_news.modules;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.ArrayList;
import java.util.List;

public class VideoChannelFragment extends JBaseFragment {
    private LinearLayout tab_layout;
    private SlidingTabLayout tabLayout;
    public List<Column> columns;
    private ViewPager viewPager;
    private VideoChannelAdapter pagerAdapter;
    private TextView title;
    private LinearLayout topLayout;
    public SparseArray<Fragment> fragmentList = new SparseArray<Fragment>();
    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

    @Override
    protected void initEventAndData() {
        tab_layout=(LinearLayout) findViewById(R.id.tab_layout);
        tabLayout=(SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager=(ViewPager) findViewById(R.id.column_view_pager);
        initThemeColor();
        init();

    }
    /**
     * Columns are filled before the adapter receives them, and the adapter is set before
     * setupWithViewPager so the tab layout can read page count and titles.
     */
    private void init() {
        injectFixedColumn();
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new VideoChannelAdapter(getChildFragmentManager());
        pagerAdapter.setTabColumns(columns);
        // With only two pages, a limit of 2 keeps both pages alive while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * Three cases: a theme with a non-zero theme color, a theme without one, and no theme data at
     * all. In grey mode the selected text and indicator use a fixed color in every case.
     */
    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            Log.e("AppTheme---媒体号： ", appTheme.toString());
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            // An empty string maps to 0, which later means unset; a string that parses to 0 is
            // treated the same way.
            int color = TextUtils.isEmpty(basicStyle.getThemeColor())  ? 0 : Color.parseColor(basicStyle.getThemeColor() );
            int textColor = TextUtils.isEmpty(basicStyle.getTextColor())  ? 0 : Color.parseColor(basicStyle.getTextColor());
            if (color != 0) {
                tabLayout.setTextSelectColor(GrayUitls.isThemeGrey()?Color.parseColor("#afafaf"):color);
                // Unselected text falls back to the resource color when the theme gives no text
                // color.
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tabl_ayout_text_color) : textColor);
                tabLayout.setIndicatorColor(GrayUitls.isThemeGrey()?Color.parseColor("#afafaf"):color);
            } else {
                tabLayout.setIndicatorColor(GrayUitls.isThemeGrey()?Color.parseColor("#afafaf"):mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextSelectColor(GrayUitls.isThemeGrey()?Color.parseColor("#afafaf"):mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tabl_ayout_text_color) : textColor);
            }
        } else {
            tabLayout.setIndicatorColor(GrayUitls.isThemeGrey()?Color.parseColor("#afafaf"):mContext.getResources().getColor(R.color.color_theme));
            tabLayout.setTextSelectColor(GrayUitls.isThemeGrey()?Color.parseColor("#afafaf"):mContext.getResources().getColor(R.color.tabl_ayout_check_color));
            tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
        }
    }
    /**
     * The result does not depend on any earlier value of columns, because columns is always
     * replaced by the two new entries.
     */
    private void injectFixedColumn() {
        List<Column> tmpList = new ArrayList<>();
            Column column = new Column();
            column.setName("直播");
            column.setContentType(4);
            tmpList.add(column);
            Column column1 = new Column();
            column1.setName("视频");
            column1.setContentType(9);
            tmpList.add(column1);
        if (columns == null) {
            this.columns = new ArrayList<>();
        }
        columns = tmpList;
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps the tab row clear of the status bar, and dark font keeps status icons
        // readable on a light header.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(tab_layout)
                .init();
    }
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

}
