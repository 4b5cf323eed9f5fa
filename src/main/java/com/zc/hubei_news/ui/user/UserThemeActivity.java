/*
 * Shows a two-entry theme list (default and black-and-white) and checks the entry whose id is
 * stored in ConfigKeep. Tapping an unchecked entry saves its id and name, unchecks the others,
 * switches the grey flag through CacheUtils and posts an AppThemeEvent on EventBus. The adapter
 * and the click listener share mThemeList, so its entries' checked flags are the state the rows
 * show. initView must run before initData, because initData refreshes the adapter that initView
 * creates.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.AppThemeEvent;
import com.zc.hubei_news.ui.user.adapter.ThemeSettingsAdapter;
import com.zc.hubei_news.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserThemeActivity extends JBaseActivity {
    private static final String TAG = UserThemeActivity.class.getSimpleName();

    private ThemeSettingsAdapter adapter;
    /**
     * The adapter keeps this same list object, so in-place changes followed by
     * notifyDataSetChanged update the rows; assigning a new list here would leave the adapter on
     * the old one.
     */
    private List<AppThemeDataBean> mThemeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_usertheme;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initData calls adapter.notifyDataSetChanged, and adapter stays null until
        // initView builds it.
        initView();
        initData();
    }

    private void initView() {
        JTextView textView = findViewById(R.id.userHeaderText);
        textView.setText("主题设置");

        ImageView backTv = findViewById(R.id.userHeaderBackIcon);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RecyclerView mRlvTheme = findViewById(R.id.rlv_theme);
        mRlvTheme.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThemeSettingsAdapter(this, mThemeList);
        mRlvTheme.setAdapter(adapter);

        adapter.setOnItemClickListener(new ThemeSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppThemeDataBean appThemeDataBean = mThemeList.get(position);
                // Tapping an entry that is already checked does nothing: no toast, no save and no
                // event.
                if (!appThemeDataBean.isThemeChecked()) {
                    appThemeDataBean.setThemeChecked(true);
                    ToastUtils.showToast("您已选择《" + appThemeDataBean.getName() + "》");

                    // Id and name are saved before the switch; the branches below may write the id
                    // again.
                    ConfigKeep.putInt("theme_id_xt_news_integration", appThemeDataBean.getAppThemeId());
                    ConfigKeep.putString("theme_name_xt_news_integration", appThemeDataBean.getName());

                    // Only entries whose id differs from the selected one are unchecked, so the
                    // tapped entry stays the one checked.
                    for (int i = 0; i < mThemeList.size(); i++) {
                        AppThemeDataBean themeDataBean = mThemeList.get(i);
                        if (themeDataBean.getAppThemeId() != appThemeDataBean.getAppThemeId()) {
                            themeDataBean.setThemeChecked(false);
                        }
                    }
                    int appThemeId = appThemeDataBean.getAppThemeId();
                    switch (appThemeId) {
                        // Id 0 clears the saved theme bean, turns the grey flag off and posts a
                        // "default" event with no bean.
                        case 0:
                            ConfigKeep.putString("theme_bean_xt_news_integration", "");
                            ConfigKeep.putInt("theme_id_xt_news_integration", appThemeId);
                            CacheUtils.setGrayTheme(getApplicationContext(), false);
                            EventBus.getDefault().post(new AppThemeEvent("default", null));
                            break;
                        // Id 16 turns the grey flag on and posts a "grey" event; the saved theme
                        // bean is left unchanged.
                        case 16:
                            CacheUtils.setGrayTheme(getApplicationContext(), true);
                            EventBus.getDefault().post(new AppThemeEvent("grey", null));
                            break;
                        default:
                            // Any other id stores the whole bean as a Gson JSON string so it can
                            // be kept as a config string, and the event carries the bean itself.
                            String themeBean = new Gson().toJson(appThemeDataBean);
                            ConfigKeep.putString("theme_bean_xt_news_integration", themeBean);
                            ConfigKeep.putInt("theme_id_xt_news_integration", appThemeId);
                            EventBus.getDefault().post(new AppThemeEvent("", appThemeDataBean));
                            break;
                    }

                    // Several rows may have changed their checked state, so every row is redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        // Clearing first means a second call rebuilds the two entries instead of appending
        // duplicates.
        mThemeList.clear();

        // The stored id defaults to 0, so the default entry is checked when nothing has been
        // saved; a stored 16 checks only the second entry.
        int einkThemeId = ConfigKeep.getInt("theme_id_xt_news_integration", 0);
        AppThemeDataBean themeDataBean2 = new AppThemeDataBean();
        themeDataBean2.setAppThemeId(0);
        themeDataBean2.setThemeChecked(einkThemeId == themeDataBean2.getAppThemeId());
        themeDataBean2.setName("默认主题");
        mThemeList.add(themeDataBean2);

        AppThemeDataBean themeDataBean3 = new AppThemeDataBean();
        themeDataBean3.setAppThemeId(16);
        themeDataBean3.setThemeChecked(einkThemeId == themeDataBean3.getAppThemeId());
        themeDataBean3.setName("黑白主题");
        mThemeList.add(themeDataBean3);

        adapter.notifyDataSetChanged();
    }
}
