/*
 * Reads a Content from the intent and adds an HtmlCommentFragment for it to
 * comment_fragment_container. The count label is written only when the fragment reports a total.
 * The publish area opens the comment editor through OpenHandler when the content allows comments;
 * otherwise it shows a toast.
 */
package com.zc.hubei_news.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen that hosts HtmlCommentFragment for the Content passed under EXTRA_CONTENT.
 */
public class CommentActivity extends BaseActivityByDust {
    /**
     * Intent key under which callers put the Serializable Content. The same object goes to the
     * fragment and to the publish action.
     */
    public static final String EXTRA_CONTENT = "content";
    private Content content;
    @ViewInject(R.id.comment_count)
    private TextView commentCountText;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    @Override
    protected void initEventAndData() {
        // initView runs first because userHeaderText is looked up there.
        initView();
        content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
        userHeaderText.setText("评论");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HtmlCommentFragment commentFragment = HtmlCommentFragment.newInstance(content);
        // The fragment pushes its total through this callback, and this is the only place
        // comment_count is written.
        commentFragment.setOnCommentTotalListener(new HtmlCommentFragment.OnCommentTotalListener() {
            @Override
            public void onCommentTotal(int commentTotal) {
                commentCountText.setText(String.valueOf(commentTotal));
            }
        });

        transaction.add(R.id.comment_fragment_container, commentFragment);
        // Unlike commit, this does not throw if the activity state is already saved. In that case
        // the fragment add can be lost.
        transaction.commitAllowingStateLoss();
    }


    @Event(R.id.return_imageview)
    private void onClickBack(View view) {
        finish();
    }


    @Event(R.id.publish_layout)
    private void onClickPublishComment(View view) {
        // content is null when the intent had no EXTRA_CONTENT. Publishing also requires the
        // content to allow comments.
        if (content == null) return;
        if (content.isAllowComment()) {
            OpenHandler.openCommentPublish(this, content, false);
        } else {
            ToastUtils.showToast("暂不支持评论");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
    }

}
