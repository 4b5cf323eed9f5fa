/*
 * Binds one live-room comment into a RecyclerView row: avatar, role tag, nickname, time and text,
 * then one media area picked from the comment's content. A non-empty video URL shows the video
 * cover with a play button. Otherwise the picture list picks the media: one picture gets a single
 * large image, and two or more get a row of 4:3 thumbnails. The views are filled by xUtils
 * injection in the constructor, so setData only works after construction. Images load through the
 * imageLoader and option sets inherited from ImageLoaderInterface.
 */
package com.zc.hubei_news.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;

    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.iv_live_room_void_image)
    public ImageView ivLiveVoidImage;
    @ViewInject(R.id.iv_live_room_void_play)
    public ImageView ivLiveVoidPlay;
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;

    //底部图片布局
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout relVoid;
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow tRImage;
    @ViewInject(R.id.iv_live_room_image_one)
    public ImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public ImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public ImageView ivImageThree;


    public LiveRoomViewGuestListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * onClickAvatar may be null because it is checked before use. onClickBigImage is called
     * without a check when a picture is tapped, so callers must pass one whenever comments can
     * carry pictures.
     */
    public void setData(final Comment comment, final OnClickAvataListener onClickAvatar, final View.OnClickListener onclickVoidPlay, final OnClickImage onClickBigImage) {
        imageLoader.displayImage(comment.getMemberImg(), ivUserPhoto, optionsPhoto);
        //标签
        if (!TextUtils.isEmpty(comment.getRoleName())){
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(comment.getRoleName());
        }else
            tvUserMark.setVisibility(View.GONE);


        tvUserNick.setText(comment.getMemberName());
        tvTime.setText(comment.getCreateTime());
        tvInfo.setText(comment.getText());

        // These are captured as finals so the click listeners below report this comment's member
        // and pictures even after the holder is rebound.
        final int memberId = comment.getMemberId();
        final List<String> pictureList = comment.getPictureList();
        // A video wins over pictures: with a video URL set, the picture list is never read for
        // display.
        if (!TextUtils.isEmpty(comment.getVideoUrl())) {//视频
            relVoid.setVisibility(View.VISIBLE);
            // The comment rides on the play view's tag so one shared onclickVoidPlay listener can
            // find, through v.getTag(), which comment's video to play.
            ivLiveVoidPlay.setTag(comment);
            ivLiveVoidPlay.setOnClickListener(onclickVoidPlay);
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            imageLoader.displayImage(comment.getVideoUrlpicture(), ivLiveVoidImage, options);

            // The cover is given a 16:9 ratio; the thumbnails below use 4:3.
            ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);
        } else {//图片
            if (comment.getPictureList() != null) {
                // Exactly one picture uses the large ivImage and hides the thumbnail row and video
                // area, e.g. a list of one URL fills ivImage only.
                if (comment.getPictureList().size() == 1) {
                    tRImage.setVisibility(View.GONE);
                    relVoid.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(comment.getPictureList().get(0).toString(), ivImage, options);
                    ViewUtils.setViewRate(ivImage, 16, 9);

                } else {
                    tRImage.setVisibility(View.VISIBLE);
                    relVoid.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);

                    // With three or more pictures only indexes 0 to 2 are drawn; e.g. five
                    // pictures show the first three, and the viewer still receives all five.
                    if (comment.getPictureList().size() >= 3) {
                        ivImageThree.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(comment.getPictureList().get(0).toString(), ivImageOne, options);
                        ViewUtils.setViewRate(ivImageOne, 4, 3);

                        imageLoader.displayImage(comment.getPictureList().get(1).toString(), ivImageTwo, options);
                        ViewUtils.setViewRate(ivImageTwo, 4, 3);

                        imageLoader.displayImage(comment.getPictureList().get(2).toString(), ivImageThree, options);
                        ViewUtils.setViewRate(ivImageThree, 4, 3);

                    } else if (comment.getPictureList().size() == 2) {
                        // Two pictures hide the third thumbnail, but its click listener is still
                        // set further down.
                        ivImageThree.setVisibility(View.GONE);
                        imageLoader.displayImage(comment.getPictureList().get(0).toString(), ivImageOne, options);
                        ViewUtils.setViewRate(ivImageOne, 4, 3);

                        imageLoader.displayImage(comment.getPictureList().get(1).toString(), ivImageTwo, options);
                        ViewUtils.setViewRate(ivImageTwo, 4, 3);

                    } else {
                        // An empty, non-null list also hides the row, so nothing shows in the
                        // media area.
                        tRImage.setVisibility(View.GONE);
                    }
                }

                // Every picture view gets the picture list as its tag, whichever branch ran above.
                ivImage.setTag(pictureList);
                ivImageOne.setTag(comment.getPictureList());
                ivImageTwo.setTag(comment.getPictureList());
                ivImageThree.setTag(comment.getPictureList());

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener passes the index of the tapped slot (0, 1 or 2). The raw
                        // cast needs the list to be an ArrayList at runtime, or the tap throws
                        // ClassCastException.
                        onClickBigImage.onClick(v, (ArrayList) pictureList, 0);
                    }
                });
                ivImageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBigImage.onClick(view, (ArrayList) pictureList, 0);
                    }
                });
                ivImageTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBigImage.onClick(view, (ArrayList) pictureList, 1);
                    }
                });
                ivImageThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBigImage.onClick(view, (ArrayList) pictureList, 2);
                    }
                });
            } else {
                // No video and a null picture list: every media view is hidden and no picture
                // listeners are set.
                tRImage.setVisibility(View.GONE);
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
            }
        }

        // A tap on the avatar reports the captured memberId; with a null listener the tap does
        // nothing.
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickAvatar != null) {
                    onClickAvatar.onClick(view, memberId);
                }
            }
        });
    }
}
