/*
 * Binds a list row that shows two side-by-side rounded images, taken from the first two entries of
 * the content's flash list, and opens a special-topic screen when either one is tapped. setContent
 * sizes both containers from the screen width, picks an image URL for each entry, loads it through
 * GlideUtils and attaches a click listener that routes by the entry's specialType, indexMode and
 * classfyStyleMode. The two halves repeat the same steps, one for entry 0 and one for entry 1. The
 * CompositeDisposable given to the constructor is handed to every click-count request the
 * listeners send.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.special.SpecialActivity;
import com.zc.hubei_news.ui.special.SpecialFlyCardActivity;
import com.zc.hubei_news.ui.special.SpecialTabActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class TwoFlashLongPicViewHolder extends RecyclerView.ViewHolder {


    /**
     * Supplied by the caller and passed to BaseApi.clickPlayCount on each tap, so the holder
     * stores it but does not create it.
     */
    private final CompositeDisposable disposable;
    private RoundedCornerLayout mRcl1;
    private JImageView mIvPhoto;

    /**
     * Looks up both rounded containers and both image views once, so setContent can rebind them on
     * every recycle without further view lookups.
     */
    public TwoFlashLongPicViewHolder(CompositeDisposable disposable, View itemView) {
        super(itemView);
        this.disposable = disposable;
        mRcl1 = (RoundedCornerLayout) itemView.findViewById(R.id.rcl1);
        mIvPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
        mRcl2 = (RoundedCornerLayout) itemView.findViewById(R.id.rcl2);
        mIvPhoto2 = (JImageView) itemView.findViewById(R.id.iv_photo2);
    }

    private RoundedCornerLayout mRcl2;
    private JImageView mIvPhoto2;


    public void setContent(final Content content, final Context context) {

        // One LayoutParams object is shared by both containers, so they always get the same size
        // and margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Half of the screen width left after 40 dp is taken off; for example, on a 1080-pixel
        // screen where dip2px(context, 40) gives 120, items is (1080 - 120) / 2 = 480.
        int items = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(context, 40)) / 2;
        params.width = items;
        // A 3:1 banner shape, so the 480 wide example is 160 high.
        params.height = items / 3;
        // The right margin puts a 10 dp gap after each container.
        params.setMargins(0, 0, DisplayUtil.dip2px(context, 10), 0);
        mRcl1.setLayoutParams(params);
        mRcl2.setLayoutParams(params);
        List<Content> flashContents = content.getFlashContents();

        // The layout needs two entries; index 0 feeds the first container and index 1 the second.
        Content content0 = flashContents.get(0);
        List<Image> images = content0.getImages();
        // Stays empty when the entry has no images or a null first image; otherwise the large URL
        // is preferred and the normal URL is the fallback when the large one is empty.
        String url = "";
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            if (image != null) {
                url = image.getImgUrlBig();
                if (StringUtil.isEmpty(url)) {
                    url = image.getImgUrl();
                }
            }
        }
        // The listener captures content0 and context, so a tap uses the entry bound at the time,
        // not whatever is bound later.
        mRcl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int indexMode = content0.getIndexMode();

                int specialType = content0.getSpecialType();
                Intent intent = null;
                // specialType 2 goes straight to OpenHandler with the entry id; this path builds
                // no intent and sends no click count.
                if (specialType == 2) {
                    //专题轮播打开
                    int id = content0.getId();
                    OpenHandler.opeSpecialColumnDetailsActivity(context, id);
                } else {
                    int classfyStyleMode = content0.getClassfyStyleMode();
                    // indexMode 1 with classfyStyleMode 2 opens SpecialActivity, indexMode 1 with
                    // any other style opens SpecialTabActivity, indexMode 2 opens
                    // SpecialFlyCardActivity, and any other mode falls back to SpecialTabActivity.
                    if (indexMode == 1) {
                        if (classfyStyleMode == 2) {
                            intent = new Intent(context, SpecialActivity.class);
                        } else {
                            intent = new Intent(context, SpecialTabActivity.class);
                        }
                        intent.putExtra("specialId", content0.getId());
                        intent.putExtra("specialType", specialType);
                        intent.putExtra("fromType", 1);
                        // NEW_TASK lets startActivity work even when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (indexMode == 2) {
                        // Unlike the other two branches, this one puts no fromType extra.
                        intent = new Intent(context, SpecialFlyCardActivity.class);
                        intent.putExtra("specialId", content0.getId());
                        intent.putExtra("specialType", specialType);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, SpecialTabActivity.class);
                        intent.putExtra("specialId", content0.getId());
                        intent.putExtra("specialType", specialType);
                        intent.putExtra("fromType", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The click count is sent with the fixed type 7 before the screen is started,
                    // and only for entries whose specialType is not 2.
                    intent.putExtra(SpecialActivity.EXTRA_CONTENT_ID, content0.getContentId());
                    //点击新闻+1
                    BaseApi.clickPlayCount(disposable,content0.getChannelId(),
                            content0.getChannelName(),content0.getContentCreationTime(),
                            content0.getContentId(),content0.getTitle(),7
                            ,content0.getEditor(),content0.getEditorId());
                    context.startActivity(intent);
                }

            }
        });

        GlideUtils.loaderRoundImage(url, mIvPhoto, 2);


        // Same URL choice as entry 0, except the first image is read without a null check.
        Content content1 = flashContents.get(1);
        List<Image> images1 = content1.getImages();
        String url1 = "";
        if (images1 != null && images1.size() > 0) {
            Image image1 = images1.get(0);
            url1 = image1.getImgUrlBig();
            if (StringUtil.isEmpty(url1)) {
                url1 = image1.getImgUrl();
            }
        }

        GlideUtils.loaderRoundImage(url1, mIvPhoto2, 2);
        // Same routing as the first container, applied to content1.
        mRcl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int indexMode = content1.getIndexMode();

                int specialType = content1.getSpecialType();
                Intent intent = null;
                if (specialType == 2) {
                    //专题轮播打开
                    int id = content1.getId();
                    OpenHandler.opeSpecialColumnDetailsActivity(context, id);
                } else {
                    int classfyStyleMode = content1.getClassfyStyleMode();
                    if (indexMode == 1) {
                        if (classfyStyleMode == 2) {
                            intent = new Intent(context, SpecialActivity.class);
                        } else {
                            intent = new Intent(context, SpecialTabActivity.class);
                        }
                        intent.putExtra("specialId", content1.getId());
                        intent.putExtra("specialType", specialType);
                        intent.putExtra("fromType", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (indexMode == 2) {
                        intent = new Intent(context, SpecialFlyCardActivity.class);
                        intent.putExtra("specialId", content1.getId());
                        intent.putExtra("specialType", specialType);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, SpecialTabActivity.class);
                        intent.putExtra("specialId", content1.getId());
                        intent.putExtra("specialType", specialType);
                        intent.putExtra("fromType", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(SpecialActivity.EXTRA_CONTENT_ID, content1.getContentId());
                    //点击新闻+1
                    BaseApi.clickPlayCount(disposable,content1.getChannelId(),
                            content1.getChannelName(),content1.getContentCreationTime(),
                            content1.getContentId(),content1.getTitle(),7
                            ,content1.getEditor(),content1.getEditorId());
                    context.startActivity(intent);
                }
            }
        });


    }
}
