/*
 * Feeds a ViewPager one fragment and title per MainTabBean and dresses each matching TabLayout tab
 * with a custom view whose title and icon follow a style type and theme color. setStyleInfo must
 * run before setTabLayoutAndTitles, because the rendering branches read those stored values.
 * setTabLayoutAndTitles inflates every tab's view, caches its title and icon in two index-aligned
 * lists and paints it. Later, setTabLayoutPositionTitle repaints one cached tab and
 * setAllTabLayoutTitle swaps the list and repaints them all. The painters read the shared "current
 * tab" fields, which each caller points at the right tab first.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.view.GuideView;

import java.util.ArrayList;
import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {

    private TabLayout tabLayout;
    /**
     * Along with mainTabIcon, mainTabBean and mainTabLayout, this field names the tab being
     * painted; checkStatusSwitch and replaceTabLayout take no arguments for it, so each caller
     * sets these fields first.
     */
    private JTextView mainTabTitle;
    private JImageView mainTabIcon;
    /**
     * Picks a layout branch in checkStatusSwitch and replaceTabLayout; 0 means no style.
     */
    private int styleType;
    private int styleColor;
    /**
     * Zero counts as "no theme", together with styleType 0, and sends checkStatusSwitch to its
     * default branch.
     */
    private int themeColor;
    private MainTabBean mainTabBean;
    private LinearLayout mainTabLayout;
    private GuideView mGuideView;
    private Context context;

    /**
     * Title and icon views cached in tab order by setTabLayout. Entries are only appended, so
     * index i matches tab i only after a single setTabLayoutAndTitles call.
     */
    List<JTextView> mTabTextView = new ArrayList<JTextView>();
    List<JImageView> mTabImageView = new ArrayList<JImageView>();

    private ArrayList<MainTabBean> mTabList = new ArrayList<>();

    /**
     * Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode, where off-screen
     * fragments get setUserVisibleHint(false) rather than being held below RESUMED.
     */
    public MainTabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> tabList) {
        super(fm, 0);
        this.mTabList = tabList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mTabList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setStyleInfo(int styleType, int styleColor, int themeColor) {
        this.styleType = styleType;
        this.styleColor = styleColor;
        this.themeColor = themeColor;
    }

    /**
     * Needs the TabLayout already filled with getCount() tabs, so getTabAt(i) finds one per bean.
     * hidePosition is passed on as the selected flag for every tab alike.
     */
    public void setTabLayoutAndTitles(Context context, TabLayout tabLayout, boolean hidePosition) {
        this.context = context;
        this.tabLayout = tabLayout;
        setTabLayout(context, hidePosition);
    }


    private void setTabLayout(Context context, boolean isShowGuideView) {
        for (int i = 0; i < getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets its own inflated main_tab_item, so the findViewById calls below
                // look inside that tab only.
                tab.setCustomView(R.layout.main_tab_item);
            }
            // Marks only the first tab's container as selected, so any selector state in the
            // layout shows tab 0 active from the start.
            if (i == 0) {
                View firstTab = tab.getCustomView();
                if (firstTab != null) {
                    LinearLayout linearLayout = firstTab.findViewById(R.id.main_tab_layout);
                    linearLayout.setSelected(true);
                }
            }
            // Tags the tab's parent view with its index, so code holding only that view can
            // recover which tab it is.
            if (tab.getCustomView() != null) {
                ((View) tab.getCustomView().getParent()).setTag(i);
            }

            View view = tab.getCustomView();
            if (view != null) {
                mainTabLayout = view.findViewById(R.id.main_tab_layout);
                mainTabTitle = view.findViewById(R.id.main_tab_title);
                mainTabIcon = view.findViewById(R.id.main_tab_icon);
                // Points the shared fields at this tab before checkStatusSwitch, which reads
                // nothing else.
                mainTabBean = mTabList.get(tab.getPosition());

                checkStatusSwitch(isShowGuideView);

                GrayUitls.setGray(mainTabIcon);
                GrayUitls.setTextColorGray(mainTabTitle, mainTabLayout.getContext());

                // Appended in loop order, which keeps the two lists aligned with tab positions for
                // setTabLayoutPositionTitle and setAllTabLayoutTitle.
                mTabTextView.add(mainTabTitle);
                mTabImageView.add(mainTabIcon);
            }
        }
    }

    /*刷新指定position的频道标题*/
    public void setTabLayoutPositionTitle(boolean isShowGuideView, int position) {

        // Only the bean, title and icon are re-pointed; mainTabLayout is not reassigned here.
        // position must be below the size of the cached lists.
        mainTabBean = mTabList.get(position);
        mainTabTitle = mTabTextView.get(position);
        mainTabIcon = mTabImageView.get(position);
        checkStatusSwitch(isShowGuideView);
    }

    /**
     * Paints the shared current tab as selected or unselected. With a theme (styleType and
     * themeColor both non-zero), styleType 1–4 picks which of title and icon show. Without one,
     * both show in the default colors. Every image loads the bean's URL when it is non-empty and
     * falls back to its drawable resource id otherwise.
     */
    private void checkStatusSwitch(boolean isSelect) {
        if (isSelect) {//选中
            // Both values must be non-zero; for example, styleType 2 with themeColor 0 takes the
            // no-theme branch.
            if (styleType != 0 && themeColor != 0) {
                Log.e("AppTheme", "选中 : " + "有主题");
                if (styleType == 1) {//横向文字
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String checkedPicUrlT = mainTabBean.getCheckedPicUrl();
                    int selectIconT = mainTabBean.getSelectIcon();
                    // A non-empty checked URL is loaded from the network; an empty or null one
                    // falls back to the bundled selectIcon resource.
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrlT) ? selectIconT : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                } else if (styleType == 2) {//图片文字横向排列
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabTitle.setText(mainTabBean.getName());
                    mainTabTitle.setTextColor(themeColor);
                    String checkedPicUrlP = mainTabBean.getCheckedPicUrl();
                    int selectIconP = mainTabBean.getSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrlP) ? selectIconP : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                } else if (styleType == 3) {//纯图片
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String checkedPicUrlA = mainTabBean.getCheckedPicUrl();
                    int selectIconA = mainTabBean.getSelectIcon();
                    // Enlarges the icon by half while selected. For example, a 40×40 icon becomes
                    // 60×60, and the unselected branch divides it back. The int casts truncate, so
                    // 25 goes to 37 and then back to 24.
                    ViewGroup.LayoutParams linearParams = mainTabIcon.getLayoutParams();
                    int width = (int) (linearParams.width * 1.5);
                    int height = (int) (linearParams.height * 1.5);
                    linearParams.width = width;
                    linearParams.height = height;

                    Log.e("AppTheme ", "宽1：" + linearParams.width + "高1：" + linearParams.height);
                    mainTabIcon.setLayoutParams(linearParams);
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrlA) ? selectIconA : checkedPicUrlA).into(mainTabIcon);
                } else if (styleType == 4) {//创新图片
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String checkedPicUrlA = mainTabBean.getCheckedPicUrl();
                    int selectIconA = mainTabBean.getSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrlA) ? selectIconA : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                }

                // The tint is applied only when no checked URL is set, so the bundled icon picks
                // up themeColor and a remote image is left as loaded.
                if (StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                    mainTabIcon.setColorFilter(themeColor);
                }
            } else {//没主题
                Log.e("AppTheme", "选中 : " + "默认无主题");
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                // Uses the app's color_theme resource instead of themeColor, which is zero or
                // unused in this branch.
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.color_theme));
                String checkedPicUrlT = mainTabBean.getCheckedPicUrl();
                int selectIconT = mainTabBean.getSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrlT) ? selectIconT : checkedPicUrlT).into(mainTabIcon);
            }
        } else {//未选中
            if (styleType != 0 && themeColor != 0) {
                Log.e("AppTheme", "未选中 : " + "有主题");
                if (styleType == 1) {//横向文字
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.GONE);
                    mainTabTitle.setText(mainTabBean.getName());
                    // White background for the unselected, themed state. The selected branches
                    // never set a background, so this color stays once applied.
                    mainTabLayout.setBackgroundColor(Color.WHITE);
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                } else if (styleType == 2) {//图片文字横向排列
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabTitle.setText(mainTabBean.getName());
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                    mainTabLayout.setBackgroundColor(Color.WHITE);
                    String uncheckPicUrlP = mainTabBean.getUncheckPicUrl();
                    int unSelectIconP = mainTabBean.getUnSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrlP) ? unSelectIconP : uncheckPicUrlP).into(mainTabIcon);
                } else if (styleType == 3) {//纯图片
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabLayout.setBackgroundColor(Color.WHITE);
                    String uncheckPicUrlA = mainTabBean.getUncheckPicUrl();
                    int unSelectIconA = mainTabBean.getUnSelectIcon();
                    ViewGroup.LayoutParams linearParams = mainTabIcon.getLayoutParams();

                    // Undoes the selected branch's ×1.5 scaling on the icon's layout params.
                    int width = (int) (linearParams.width / 1.5);
                    int height = (int) (linearParams.height / 1.5);

                    linearParams.width = width;
                    linearParams.height = height;
                    mainTabIcon.setLayoutParams(linearParams);
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrlA) ? unSelectIconA : uncheckPicUrlA).into(mainTabIcon);
                } else if (styleType == 4) {//创新图片
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabLayout.setBackgroundColor(Color.WHITE);
                    String uncheckPicUrlA = mainTabBean.getUncheckPicUrl();
                    int unSelectIconA = mainTabBean.getUnSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrlA) ? unSelectIconA : uncheckPicUrlA).into(mainTabIcon);
                }
                // Checks the checked URL, not the unchecked one, and on a match clears the earlier
                // themeColor tint with a transparent filter.
                if (StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                    mainTabIcon.setColorFilter(Color.TRANSPARENT);
                }
            } else {//没主题
                Log.e("AppTheme", "未选中 : " + "默认无主题");
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                String uncheckPicUrlA = mainTabBean.getUncheckPicUrl();
                int unSelectIconA = mainTabBean.getUnSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrlA) ? unSelectIconA : uncheckPicUrlA).into(mainTabIcon);
            }
        }
        // Runs after every repaint, so whatever GrayUitls applies sits on top of the colors and
        // images just set.
        GrayUitls.setGray(mainTabIcon);
        GrayUitls.setTextColorGray(mainTabTitle, mainTabLayout.getContext());
    }

    /**
     * Paints the shared current tab in its unselected look for styleType 1–4 and in default colors
     * for any other value. Unlike checkStatusSwitch, it ignores themeColor, applies no color
     * filter and leaves the icon's layout params alone.
     */
    private void replaceTabLayout() {
        if (styleType == 1) {//横向文字
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.GONE);
            mainTabTitle.setText(mainTabBean.getName());
            mainTabLayout.setBackgroundColor(Color.WHITE);
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
        } else if (styleType == 2) {//图片文字
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabTitle.setText(mainTabBean.getName());
            mainTabLayout.setBackgroundColor(Color.WHITE);
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
            String unCheckPicUrlP = mainTabBean.getUncheckPicUrl();
            int unSelectIconP = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(unCheckPicUrlP) ? unSelectIconP : unCheckPicUrlP).into(mainTabIcon);
        } else if (styleType == 3) {//纯图片
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);
            String unCheckPicUrlA = mainTabBean.getUncheckPicUrl();
            int unSelectIconA = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(unCheckPicUrlA) ? unSelectIconA : unCheckPicUrlA).into(mainTabIcon);
        } else if (styleType == 4) {//图片创新
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);
            String unCheckPicUrlA = mainTabBean.getUncheckPicUrl();
            int unSelectIconA = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(unCheckPicUrlA) ? unSelectIconA : unCheckPicUrlA).into(mainTabIcon);
        } else {//默认
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabTitle.setText(mainTabBean.getName());
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
            String unCheckPicUrlA = mainTabBean.getUncheckPicUrl();
            int unSelectIconA = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(unCheckPicUrlA) ? unSelectIconA : unCheckPicUrlA).into(mainTabIcon);
        }
        GrayUitls.setGray(mainTabIcon);
        GrayUitls.setTextColorGray(mainTabTitle, mainTabLayout.getContext());
    }


    /**
     * The new list must hold at least as many beans as there are cached views, or mTabList.get(i)
     * throws IndexOutOfBoundsException.
     */
    public void setAllTabLayoutTitle(ArrayList<MainTabBean> tabList) {
        mTabList = tabList;
        for (int i = 0; i < mTabTextView.size(); i++) {
            // Runs before the fields are re-pointed, so it repaints whatever tab they still hold:
            // the previous iteration's tab, or the last one touched before this call.
            replaceTabLayout();
            mainTabBean = mTabList.get(i);
            mainTabTitle = mTabTextView.get(i);
            mainTabIcon = mTabImageView.get(i);
            // Paints tab i with the bean from the new list in its unselected look.
            replaceTabLayout();
        }
    }
}
