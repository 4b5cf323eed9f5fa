/*
 * Shows a sign-in calendar: a title with a date, a signed or unsigned marker taken from the
 * isTodaySigned intent extra, and a ViewPager of 1000 UserBookInFragment pages that starts at page
 * 500. initData2 works out the current year, month and day, sets the title, and then calls
 * setContentData to install the adapter and a page listener. Each page move, by swipe or by the
 * arrow buttons, shifts month_change and year_change by one month, rolling over year boundaries,
 * and rewrites the title. Each fragment receives the system year, month and day plus its page
 * position in its arguments.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserBookInActivity extends BaseActivityByDust {

    @ViewInject(R.id.userbookinback)
    private ImageView userbookinback;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.user_bookin_data_cur_title)
    private TextView data_cur_title;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.userBookin_no)
    private TextView userBookin_no;
    @ViewInject(R.id.userBookin_ok)
    private TextView userBookin_ok;

    @ViewInject(R.id.userbookin_data_mviewpager)
    private ViewPager mViewPager;
    private MyPageAdapter myPageAdapter;
    /**
     * Both positions start at 500, the page setContentData selects first, so a selection event for
     * that page leaves month_change unchanged because neither comparison holds.
     */
    private int viewPagerCurPosition = 500;
    private int viewPagerCurPositionPre = 500;
    /**
     * month and year hold today's values, the _change pair tracks the month on display, and the
     * sysCur values are passed to every fragment.
     */
    private int month, year, month_change, year_change, sysCurDay, sysCurMonth,
            sysCurYear;
    /**
     * Static, so it is shared by all instances. setDay writes it, and onPageSelected reads it for
     * the day shown in the title.
     */
    public static int day;
    private String date_today_chinese;
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;
    private UserBookInFragment fragment;
    private boolean isTodaySigned;

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData2();
    }


    protected int getLayout() {
        return R.layout.activity_userbookin;
    }

    private void initView() {
        userHeaderText.setText("签到日历");

        // Defaults to false when the extra is absent, which shows the unsigned marker.
        isTodaySigned = getIntent().getBooleanExtra("isTodaySigned", false);
        if (isTodaySigned) {
            userBookin_no.setVisibility(View.GONE);
            userBookin_ok.setVisibility(View.VISIBLE);
        } else {
            userBookin_no.setVisibility(View.VISIBLE);
            userBookin_ok.setVisibility(View.GONE);
        }

        userAddressAdd.setVisibility(View.GONE);
        userbookinback.setVisibility(View.VISIBLE);
    }

    /**
     * 设置ViewPager内容
     */
    private void setContentData() {
        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only the direction of the move is used, so each selection shifts exactly one
                // month, whatever the distance between the old and new positions.
                viewPagerCurPositionPre = viewPagerCurPosition;
                viewPagerCurPosition = position;
                if (viewPagerCurPositionPre < viewPagerCurPosition) {
                    month_change++;
                    // 超过12个月向后加一年
                    if (month_change > 12) {
                        month_change = 1;
                        year_change++;
                    }
                } else if (viewPagerCurPosition < viewPagerCurPositionPre) {
                    month_change--;
                    // 早于1月向前减一年
                    if (month_change < 1) {
                        month_change = 12;
                        year_change--;
                    }
                }
                // The day in the title is limited by the value Utils.getMonthDayNum returns for
                // the shown month. With day 31 and a returned 30, the title uses 30; with day 15,
                // it keeps 15.
                int day_change = Utils.getMonthDayNum(year_change + "-"
                        + month_change);
                if (day_change < day) {
                    date_today_chinese = year_change + "年" + month_change + "月"
                            + day_change + "日";
                } else {
                    date_today_chinese = year_change + "年" + month_change + "月"
                            + day + "日";
                }
                changeTitle(date_today_chinese);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starting in the middle leaves 500 pages before and 499 after for moving across months.
        mViewPager.setCurrentItem(500);
    }

    @Event({R.id.user_bookin_data_leftarrow, R.id.user_bookin_data_rightarrow})
    private void monthChange(View view) {
        if (view.getId() == R.id.user_bookin_data_leftarrow) {
            initLeftMonthData();
        } else if (view.getId() == R.id.user_bookin_data_rightarrow) {
            initRightMonthData();
        }
    }

    /**
     * 显示左边月份的数据（比如现在在8月份，想点击查看7月的签到情况）
     */
    private void initLeftMonthData() {
        // Moving one page fires onPageSelected, which updates the month and the title the same way
        // a swipe does.
        mViewPager.setCurrentItem(viewPagerCurPosition - 1);
    }

    /**
     * 显示右边月份的数据（比如现在在8月份，想点击查看9月的签到情况）
     */
    private void initRightMonthData() {
        mViewPager.setCurrentItem(viewPagerCurPosition + 1);
    }

    /**
     * 初始化当月的签到信息
     */
    private void initData2() {
        long dateTime = System.currentTimeMillis();
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String today_date = sdf.format(date);
        // substring(0, 4) is the year and substring(5) the two-digit month. parseInt drops a
        // leading zero, so 08 becomes 8.
        year = Integer.parseInt(today_date.substring(0, 4));
        year_change = year;
        sysCurYear = year;
        month = Integer.parseInt(today_date.substring(5));
        month_change = month;
        sysCurMonth = month;
        SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
        String today_day = sdf_day.format(date);
        // The result of Utils.getTodayPosition becomes both the title day and sysCurDay, which the
        // fragments receive.
        sysCurDay = day = Utils.getTodayPosition(today_day);
        date_today_chinese = year + "年" + month + "月" + day + "日";
        changeTitle(date_today_chinese);
        // Runs after the title and the _change fields are set, so the page listener starts
        // counting from the current month.
        setContentData();
    }

    public void changeTitle(String Date) {
        data_cur_title.setText(Date);
    }

    /**
     * Changes the static day, so the next onPageSelected builds its title with the new value.
     */
    public void setDay(int day) {
        UserBookInActivity.day = day;
    }

    /**
     * Every getItem call creates a new fragment. The fragment field keeps only the one created
     * most recently.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        Bundle bundle;

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            super.destroyItem(container, position, object);
        }

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1000;
        }

        @Override
        public Fragment getItem(int position) {
            fragment = new UserBookInFragment();
            bundle = new Bundle();
            bundle.putInt("sysCurDay", sysCurDay);
            bundle.putInt("sysCurMonth", sysCurMonth);
            bundle.putInt("sysCurYear", sysCurYear);
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

    }


}
