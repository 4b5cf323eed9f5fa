/*
 * RecyclerView adapter for a list of media channels, each row showing an avatar, name, subscriber
 * count, introduction and a subscribe button. The button's text, colour, background and selected
 * state follow the bean's subscribe flag when bound. Tapping the button asks MediaSubHandler to
 * toggle the subscription, with the request tracked by the activity's CompositeDisposable, and the
 * callback's status updates both the bean and the button. When the user is not logged in, the
 * login screen is opened instead. Tapping the row opens the media detail for the bean's id.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.view.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @description 搜索栏目
 */

public class SearchMediaMoreResultAdapter extends RecyclerView.Adapter<SearchMediaMoreResultAdapter.ViewHolder> {

    /**
     * The same list object the owning activity fills; the adapter never copies it, so the activity
     * must notify after changing it.
     */
    private List<MediaSubChannelBean> contents;
    private Context context;
    /**
     * Owned by the caller; subscription requests started from row clicks are added to it so they
     * end with the caller.
     */
    private CompositeDisposable mDisposable;



    public SearchMediaMoreResultAdapter(Context context, List<MediaSubChannelBean> contents, CompositeDisposable mDisposable) {
        this.context = context;
        this.mDisposable = mDisposable;
        this.contents = contents;
    }

    @Override
    public SearchMediaMoreResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_tabitem, parent, false);
        return new SearchMediaMoreResultAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchMediaMoreResultAdapter.ViewHolder holder, int position) {
        // Captured by both click listeners; they are reassigned on every bind, so a recycled row
        // always acts on the bean it currently shows.
        final MediaSubChannelBean content = contents.get(position);
        holder.mediaAnthorTitle.setText(content.getName());
        // Shown as the localized prefix string followed directly by the raw count.
        holder.mediaNum.setText(context.getResources().getString(R.string.tjmediasub_subnum) + content.getSubscribeNum());
        holder.mediaInfo.setText(content.getIntroduce());
        CircleImageView mediaPhoto = holder.mediaAnthorPhoto;
        // A null or empty path sets the default avatar directly without going through Glide;
        // otherwise Glide uses the same default as its placeholder.
        if (TextUtils.isEmpty(content.getLconImagePath())) {
            mediaPhoto.setImageResource(R.mipmap.defaultavatar);
        } else {
            GlideUtils.loadCircleImage(mediaPhoto, content.getLconImagePath(), R.mipmap.defaultavatar);
        }

        TextView tvSub = holder.subStateN;
        //状态初始化
        boolean showLeave = content.isSubscribe();
        tvSub.setSelected(showLeave);
        tvSub.setText(context.getResources().getString(showLeave ? R.string.tjmediasub_btn_issub : R.string.tjmediasub_btn_ubsub));
        tvSub.setBackgroundResource(showLeave ? R.drawable.common_round_media_gery_sub : R.drawable.common_round_media_red_sub);
        tvSub.setTextColor(context.getResources().getColor(showLeave ? R.color.base_subtitle_color : R.color.main_color));
        //点击事件
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only logged-in users can toggle; the button's state is left unchanged otherwise.
                if (User.isAlreadyLogined()) {
                    MediaSubHandler.isSubscribe(mDisposable, content.getId(), new CallbackInterfaceMediaSub() {
                        @Override
                        public void onComplete(boolean isSubscribe, int status) {
                            // status 1 gives the subscribed text, colour and background, and any
                            // other value gives the unsubscribed look. The selected state and the
                            // bean are updated to match.
                            content.setSubscribe(status == 1);
                            tvSub.setSelected(status == 1);
                            tvSub.setText(context.getResources().getString(status==1 ? R.string.tjmediasub_btn_issub : R.string.tjmediasub_btn_ubsub));
                            tvSub.setTextColor(context.getResources().getColor(status==1 ? R.color.base_subtitle_color : R.color.main_color));
                            tvSub.setBackgroundResource(status==1 ? R.drawable.common_round_media_gery_sub : R.drawable.common_round_media_red_sub);

                        }
                    });


                } else {
                    // Nothing else happens on this branch, so after logging in the user must tap
                    // again.
                    OpenHandler.openUserLoginIfNeed(tvSub.getContext());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean's id is the one passed to the detail screen.
                int contentId = content.getId();
                OpenHandler.openMediaDetail(context,contentId);
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return contents != null ? contents.size() : 0;
    }


    /**
     * Caches each row's child views once at inflation so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mediaAnthorPhoto;
        private LinearLayout linearLayout;
        private JTextView mediaAnthorTitle, mediaNum,mediaInfo;
        private JTextView subStateN;

        public ViewHolder(View view) {
            super(view);
            mediaAnthorPhoto = (CircleImageView) view.findViewById(R.id.media_anthor_photo);
            linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
            mediaAnthorTitle = (JTextView) view.findViewById(R.id.media_anthor_title);
            mediaNum = (JTextView) view.findViewById(R.id.media_num);
            mediaInfo = (JTextView) view.findViewById(R.id.media_info);
            subStateN = (JTextView) view.findViewById(R.id.subStateN);
        }
    }


}
