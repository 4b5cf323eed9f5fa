/*
 * Hosts a two-tab ViewPager, with the system-message fragment first and the push-message fragment
 * second, under a header with a fixed title. The header's right-hand text button toggles an edit
 * mode that only page 0 supports. It is shown on that page and hidden on the other, and each tap
 * flips isEdit, swaps its label and posts a MessageTabEvent. The activity is itself an EventBus
 * subscriber, so edits started inside the system-message fragment also update the label here.
 * Registration happens in initEventAndData and is undone in onDestroy.
 */
package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MessageTabEvent;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserMessageActivity extends BaseActivityByDust implements View.OnClickListener {
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private TextView userAddressAdd;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private boolean isEdit = false;
    /**
     * Both lists are filled in step in initView; the title at index i of tabList belongs to the
     * fragment at index i of fragmentList.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEventBus();
        // userHeaderText is only assigned in initView, so this line has to stay after that call.
        userHeaderText.setText("我的消息");
    }

    @Subscribe
    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        userAddressAdd.setOnClickListener(this);
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
        tabList.add("系统消息");
        tabList.add("推送消息");
        fragmentList.add(new UserMessageFragment());
        fragmentList.add(new PushMessageFragment());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(tabPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments created, so the system-message
        // fragment stays registered for MessageTabEvent while the push tab is shown.
        viewPager.setOffscreenPageLimit(tabList.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Edit mode only applies to the system-message page at index 0.
                if (position == 0) {
                    userAddressAdd.setVisibility(View.VISIBLE);
                } else {
                    userAddressAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs repeatedly while swiping and reports the left-most visible page.
                // Dragging from page 0 toward page 1 keeps reporting 0 until the swipe settles, so
                // the button disappears only then. Dragging back from page 1 reports 0 at once, so
                // the button shows as soon as the drag starts.
                if (position == 0) {
                    userAddressAdd.setVisibility(View.VISIBLE);
                } else {
                    userAddressAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (userAddressAdd != null) {
            userAddressAdd.setText(isEdit ? "完成" : "编辑");
        }
        // This lambda replaces the activity listener set on the same view above, so onClick never
        // receives taps on this button.
        userAddressAdd.setOnClickListener(view -> {
            isEdit = !isEdit;
            userAddressAdd.setText(isEdit ? "完成" : "编辑");
            // The activity receives this event itself in onEventMessageThread, which sets the same
            // value and label again.
            EventBus.getDefault().post(new MessageTabEvent(isEdit));
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent messageTabEvent) {
        // Keeps the flag and the label in step with edit mode toggled from the system-message
        // fragment's cancel button.
        isEdit = messageTabEvent.isEdit();
        userAddressAdd.setText(isEdit ? "完成" : "编辑");
    }

    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops deliveries to a destroyed activity. initEventBus registers without a check, so it
        // is called only once, from initEventAndData.
        EventBus.getDefault().unregister(this);
    }
}
