/*
 * Shows one tab per child column of a video column, each page being a VideoListFragment for that
 * child's id. The parent column id arrives through the newInstance arguments. onViewCreated wires
 * an adapter that reads the shared columns list, then loadChildren fetches the children and
 * refills it. The pager starts with no pages and only gains them after a successful response.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频栏目的子栏目：每个子栏目一个视频列表标签页
 */
@ContentView(R.layout.fragment_child_tab)
public class ChildTabFragment extends BaseFragment {

    @ViewInject(R.id.tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;

    /**
     * Backs the adapter's count, titles and pages, so every change must be followed by
     * notifyDataSetChanged.
     */
    private final List<Column> columns = new ArrayList<>();
    private int columnId;

    public static ChildTabFragment newInstance(int columnId) {
        ChildTabFragment fragment = new ChildTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to column id 0.
        columnId = getArguments() != null ? getArguments().getInt("columnId") : 0;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page is resumed, while
        // neighbouring pages stay only started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return VideoListFragment.newInstance(columns.get(position).getId());
            }

            @Override
            public int getCount() {
                return columns.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return columns.get(position).getName();
            }
        });
        // setupWithViewPager makes the tabs follow the adapter, so the notify after loading also
        // rebuilds the tab titles.
        tabLayout.setupWithViewPager(viewPager);
        loadChildren();
    }

    private void loadChildren() {
        // The same node code is used both for the request and for parsing the reply.
        String nodeCode = AppConfigKeep.getNodeCode();
        Api.getLocalColumnList(nodeCode, columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Column> list = null;
                // A parse failure is caught and leaves list null, which is handled the same as an
                // empty result.
                try {
                    list = JsonParser.getChildrenByParentIdByDistrict(result, nodeCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                columns.clear();
                if (list != null && list.size() > 0) {
                    columns.addAll(list);
                } else {
                    // 没有子栏目时显示本栏目
                    Column column = new Column();
                    // The fallback tab reuses the parent's own id under the title "全部", so a
                    // column without children still shows its videos on one page.
                    column.setId(columnId);
                    column.setName("全部");
                    columns.add(column);
                }
                if (viewPager != null && viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the columns stay as they were, so a first load that fails
                // leaves the pager with no pages.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
