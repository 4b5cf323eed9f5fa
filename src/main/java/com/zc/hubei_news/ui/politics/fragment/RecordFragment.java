/*
 * Shows HTML detail text in a TextView. The text can arrive before or after the view exists, and
 * whichever comes second displays it.
 */
package com.zc.hubei_news.ui.politics.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

/**
 * 个人履历：显示专辑详情里的 detailed 文本（可能在视图创建前就送到）
 */
public class RecordFragment extends BaseFragment {
    /**
     * Holds text from setDetailsContent until a view exists to show it.
     */
    private String detailsContent;
    private TextView tvDetails;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_politics_record, container, false);
        tvDetails = view.findViewById(R.id.tv_details);
        // Applies text that was set before the view was created.
        showDetails();
        return view;
    }

    public void setDetailsContent(String detailsContent) {
        this.detailsContent = detailsContent;
        // If the view already exists, the new text shows at once; otherwise it waits for
        // onCreateView.
        showDetails();
    }

    private void showDetails() {
        // Does nothing until both the view and the text are present. A later call replaces the
        // shown text.
        if (tvDetails != null && detailsContent != null) {
            // The text is parsed as HTML, so tags are turned into formatting.
            tvDetails.setText(Html.fromHtml(detailsContent));
        }
    }
}
