/*
 * Binds a live-room guest comment into a template row, loading every image with Glide. Avatar,
 * role tag, nickname, time and text are set first, and tapping the role area shows a toast of role
 * and name. A video URL puts the cover and play button in the video area. Otherwise the picture
 * count decides the media: one picture reuses the video area without a play button, two or more
 * use the thumbnail row, and none hides both. The views are injected by xUtils in the constructor.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;
    @ViewInject(R.id.rl_top_role)
    public RelativeLayout mRlTopRole;

    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;

    //底部图片布局
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout rlVoid;
    @ViewInject(R.id.iv_live_room_void_play)
    public ImageView ivLiveVoidPlay;
    @ViewInject(R.id.iv_live_room_void_image)
    public ImageView ivLiveVoidImage;

    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow ll_three_image;
    @ViewInject(R.id.iv_live_room_image_one)
    public RatioImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public RatioImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public RatioImageView ivImageThree;


    public LiveRoomViewGuestTemplateListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * The picture list must be non-null when there is no video URL, because size() is called on it
     * directly. onClickAvatar and onClickImage may be null. itemClicklistener receives the play
     * view, whose tag is the comment.
     */
    public void setData(final Comment commit, int columnNumber, Context context, OnClickAvataListener onClickAvatar, final View.OnClickListener itemClicklistener, final OnClickImage onClickImage, CommentListener commentListener) {
        String memberImg = commit.getMemberImg();
        // A fresh options object is built on every bind: center crop, the default avatar as both
        // placeholder and error image, and no load animation.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defaultavatar)
                .error(R.mipmap.defaultavatar)
                .dontAnimate()
                .priority(Priority.NORMAL);
        GlideApp.with(context).load(memberImg).apply(options).into(ivUserPhoto);

        final String roleName = commit.getRoleName();
        //标签
        if (!TextUtils.isEmpty(roleName)) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(roleName);
        } else
            tvUserMark.setVisibility(View.GONE);
        final String memberName = commit.getMemberName();
        // The toast shows "role：name" with a full-width colon; if either the role or the name is
        // empty the tap does nothing.
        mRlTopRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(roleName) || StringUtil.isEmpty(memberName)) {
                    return;
                }
                ToastUtils.showLongToast(roleName + "：" + memberName);
            }
        });

        tvUserNick.setText(memberName);

        tvTime.setText(commit.getCreateTime());
        tvInfo.setText(commit.getText());

        // memberId is captured final so the avatar listener keeps this comment's id after the
        // holder is reused.
        final int memberId = commit.getMemberId();
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickAvatar != null) {
                    onClickAvatar.onClick(view, memberId);
                }
            }
        });

        final List<String> pictureList = commit.getPictureList();

        // The video check comes first, so a comment with both a video and pictures shows only the
        // video cover.
        if (!TextUtils.isEmpty(commit.getVideoUrl())) {
            //设置视频布局可见
            ll_three_image.setVisibility(View.GONE);
            rlVoid.setVisibility(View.VISIBLE);
            // The play button is made visible again here because the single-picture branch hides
            // it on a holder that may be reused.
            ivLiveVoidPlay.setVisibility(View.VISIBLE);
            ivLiveVoidPlay.setTag(commit);
            ivLiveVoidPlay.setOnClickListener(itemClicklistener);
            GlideUtils.loaderImage(context, commit.getVideoUrlpicture(), ivLiveVoidImage);
            ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);

        } else if (pictureList.size() == 1) {
            //设置图片布局不可见
            ll_three_image.setVisibility(View.GONE);

            //设置视频布局可见
            rlVoid.setVisibility(View.VISIBLE);
            // A single picture is drawn in the 16:9 video area with the play button hidden;
            // tapping the cover opens the viewer at index 0.
            GlideUtils.loaderImage(context, pictureList.get(0).toString(), ivLiveVoidImage);
            ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);
            ivLiveVoidPlay.setVisibility(View.GONE);
            ivLiveVoidImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickImage != null) onClickImage.onClick(v, (ArrayList) pictureList, 0);
                }
            });
        } else if (pictureList.size() == 2) {
            //设置图片布局可见
            ll_three_image.setVisibility(View.VISIBLE);

            //设置视频布局不可见
            rlVoid.setVisibility(View.GONE);
            //设置第一个图片可见
            ivImageOne.setVisibility(View.VISIBLE);
            //设置第二个图片可见
            ivImageTwo.setVisibility(View.VISIBLE);
            //设置第三个图片不可见
            ivImageThree.setVisibility(View.INVISIBLE);
            // The third slot was set INVISIBLE rather than GONE, so it still takes up its space in
            // the row while only the first two slots get images.
            GlideUtils.loaderImage(context, pictureList.get(0), ivImageOne);
            GlideUtils.loaderImage(context, pictureList.get(1), ivImageTwo);
        } else if (pictureList.size() >= 3) {
            //设置图片布局可见
            ll_three_image.setVisibility(View.VISIBLE);

            //设置视频布局不可见
            rlVoid.setVisibility(View.GONE);
            //设置第一个图片可见
            ivImageOne.setVisibility(View.VISIBLE);
            //设置第二个图片可见
            ivImageTwo.setVisibility(View.VISIBLE);
            //设置第三个图片可见
            ivImageThree.setVisibility(View.VISIBLE);
            // Three or more pictures fill all three slots from indexes 0 to 2; any further
            // pictures are reachable only through the viewer, which gets the whole list.
            GlideUtils.loaderImage(context, pictureList.get(0), ivImageOne);
            GlideUtils.loaderImage(context, pictureList.get(1), ivImageTwo);
            GlideUtils.loaderImage(context, pictureList.get(2), ivImageThree);
        } else {
            //设置图片布局不可见
            ll_three_image.setVisibility(View.GONE);

            //设置视频布局不可见
            rlVoid.setVisibility(View.GONE);
        }

        //点击图片布局
        if (onClickImage != null) {
            // The thumbnail listeners are attached only when onClickImage is non-null, and each
            // one passes its fixed slot index. The cast needs the list to be an ArrayList at
            // runtime.
            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage.onClick(v, (ArrayList<String>) pictureList, 0);
                }
            });
            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage.onClick(v, (ArrayList<String>) pictureList, 1);
                }
            });
            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage.onClick(v, (ArrayList<String>) pictureList, 2);
                }
            });
        }
    }
}
