/*
 * Lists the related contents of one audio item using AudioRelGridviewAdapter. The Content must be
 * set through setContent before onViewCreated, which copies its related list once; with no content
 * or no related list the list is simply empty.
 */
package com.zc.hubei_news.ui.audio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.audio.adapter.AudioRelGridviewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 相关音频列表
 */
@ContentView(R.layout.fragment_video_relative)
public class AudioRelativeFragment extends BaseFragment {

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    private Content content;

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list is filled by copying, so later changes to the content's related list do not
        // reach the adapter.
        List<Content> list = new ArrayList<>();
        if (content != null && content.getRelatedContents() != null) {
            list.addAll(content.getRelatedContents());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new AudioRelGridviewAdapter(getLifecycleActivity(), list));
    }
}
