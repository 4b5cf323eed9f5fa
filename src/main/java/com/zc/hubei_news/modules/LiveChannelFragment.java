/*
 * Shows two fixed tabs over a ViewPager, built in code rather than fetched, and colors the tab
 * strip from the app theme. initEventAndData finds the views and applies the theme colors. It then
 * builds the column list, hands it to LiveChannelAdapter and binds the tab strip to the pager. The
 * tab container also serves as the ImmersionBar title bar.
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

import java.util.ArrayList;
import java.util.List;

public class LiveChannelFragment extends JBaseFragment {

    public List<Column> columns;
    private SlidingTabLayout tabLayout;
    private LinearLayout tab_layout;
    private ViewPager viewPager;
    private TextView title;
    private LinearLayout topLayout;
    private LiveChannelAdapter pagerAdapter;
    private AppTheme appTheme;
    public SparseArray<Fragment> fragmentList = new SparseArray<> ();

    @Override
    protected void initEventAndData() {
        tab_layout = (LinearLayout) findViewById (R.id.tab_layout);
        tabLayout = (SlidingTabLayout) findViewById (R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById (R.id.column_view_pager);
        // The colors are set before init binds the pager, so the tabs are created with the theme
        // already applied.
        initThemeColor ();
        init ();
    }

    private void init() {
        injectFixedColumn ();
        pagerAdapter = new LiveChannelAdapter (getChildFragmentManager ());
        pagerAdapter.setTabColumns (columns);
        // With only two pages, a limit of 2 keeps both fixed tabs alive once they are created.
        viewPager.setOffscreenPageLimit (2);//预加载2界面
        viewPager.setAdapter (pagerAdapter);
        tabLayout.setupWithViewPager (viewPager);
    }

    /**
     * Any columns assigned before init are discarded; the field always ends up as this two-item
     * list.
     */
    private void injectFixedColumn() {
        List<Column> columns = new ArrayList<> ();
        Column column = new Column ();
        column.setName ("直播");
        column.setContentType (4);
        columns.add (column);

        Column column1 = new Column ();
        column1.setName ("主播秀");
        column1.setContentType (5);
        columns.add (column1);

        if (this.columns == null) {
            this.columns = new ArrayList<> ();
        }
        this.columns = columns;
    }

    private void initThemeColor() {
        appTheme = AppThemeManager.getInstance ().getAppTheme ();
        if (!ObjectUtils.allFieldIsNULL (appTheme)) {
            Log.e ("AppTheme---媒体号： ", appTheme.toString ());
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle ();
            // An empty color string counts as 0, and so does a color that parses to 0 (fully
            // transparent black), so both fall back to main_color. The theme color sets the
            // selected text and indicator; unselected text uses the theme text color or
            // tab_unselected_color. Color.parseColor throws on a malformed string.
            int themeColor = TextUtils.isEmpty (basicStyle.getThemeColor ()) ? 0 : Color.parseColor (basicStyle.getThemeColor ());
            int textColor = TextUtils.isEmpty (basicStyle.getTextColor ()) ? 0 : Color.parseColor (basicStyle.getTextColor ());
            if (themeColor != 0) {
                tabLayout.setTextSelectColor (themeColor);
                tabLayout.setTextUnselectColor (textColor == 0 ? mContext.getResources ().getColor (R.color.tab_unselected_color) : textColor);
                tabLayout.setIndicatorColor (themeColor);
            } else {
                tabLayout.setIndicatorColor (mContext.getResources ().getColor (R.color.main_color));
                tabLayout.setTextSelectColor (mContext.getResources ().getColor (R.color.main_color));
                tabLayout.setTextUnselectColor (textColor == 0 ? mContext.getResources ().getColor (R.color.tab_unselected_color) : textColor);
            }
        } else {
            tabLayout.setIndicatorColor (mContext.getResources ().getColor (R.color.main_color));
            tabLayout.setTextSelectColor (mContext.getResources ().getColor (R.color.main_color));
            tabLayout.setTextUnselectColor (mContext.getResources ().getColor (R.color.tab_unselected_color));
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar ();
        // tab_layout is passed as the title bar so ImmersionBar pads it below the status bar.
        ImmersionBar.with (this)
                .statusBarDarkFont (true)
                .titleBar (tab_layout)
                .init ();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }
}
