/*
 * Binds older report entries (BaoliaoContent) into rows showing the title, tags, user name,
 * avatar, time, a video marker, up to three images and a like count. Data is appended through
 * setContentList and cleared through removeAllList. Neither method calls a notify method, so the
 * caller has to refresh the RecyclerView afterwards. Images go through the imageLoader and the
 * options fields, which come from ImageLoaderInterface. Row views are bound by xUtils annotation
 * injection.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaoliaoListAdapter extends RecyclerView.Adapter<BaoliaoListAdapter.BLViewHolder> implements ImageLoaderInterface {

    private Context mContext;
    /**
     * The list starts empty, and only setContentList and removeAllList change it.
     */
    private List<BaoliaoContent> contentList = new ArrayList<>();


    public BaoliaoListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 增加数据
     */
    public void setContentList(List<BaoliaoContent> list) {
        // Entries are appended rather than replaced, so repeated page loads grow the list. Passing
        // a null list throws NullPointerException from addAll.
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        this.contentList.addAll(list);
    }

    /**
     * 清空数据
     */
    public void removeAllList() {
        contentList.clear();
    }
    /**
     * The return type is Object, so onBindViewHolder casts the result back to BaoliaoContent.
     */
    public Object getItem(int position){
        return contentList.get(position);
    }
    @NonNull
    @Override
    public BLViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so its root layout attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_lookbaoliao_list_item, null);
        return new BLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BLViewHolder viewHolder, int i) {
        BaoliaoContent info = (BaoliaoContent) getItem(i);
        if (info != null) {
            // All three image slots get the same 1.22222 ratio through ViewUtils, the same value
            // PhotoAdapter uses.
            ViewUtils.setViewRatio(viewHolder.img1, 1.22222F);
            ViewUtils.setViewRatio(viewHolder.img2, 1.22222F);
            ViewUtils.setViewRatio(viewHolder.img3, 1.22222F);

            viewHolder.title.setText(info.getTitle());
            viewHolder.keyword.setText(info.getTags());
            String username = info.getUsername();
            // A name that Utils treats as a mobile number is masked. It keeps the first three
            // characters and everything from index 7 on, so 13812345678 becomes 138****5678.
            if (Utils.isAllMobileNumber(username)) {
                username = username.substring(0, 3) + "****" + username.substring(7, username.length());
            }
            viewHolder.Uname.setText(username);
            viewHolder.time.setText(info.getTime());
            // The avatar view is hidden for an empty photo URL, but displayImage is still called
            // with that URL on the next line.
            if (info.getUserPhoto().equals("")) {
                viewHolder.photo.setVisibility(View.GONE);
            } else {
                viewHolder.photo.setVisibility(View.VISIBLE);
            }
            imageLoader.displayImage(info.getUserPhoto(), viewHolder.photo, optionsPhoto);

            // The video icon appears whenever the video id is not the empty string.
            if (!info.getVideoId().equals("")) {
                viewHolder.videoIc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.videoIc.setVisibility(View.GONE);
            }

            if (info.hasImgList()) {
                viewHolder.imgLayout.setVisibility(View.VISIBLE);
                // All three slots are set INVISIBLE first so a recycled row does not keep images
                // from an earlier entry. INVISIBLE keeps each slot's space in the layout.
                viewHolder.img1.setVisibility(View.INVISIBLE);
                viewHolder.img2.setVisibility(View.INVISIBLE);
                viewHolder.img3.setVisibility(View.INVISIBLE);
                List<String> imgUrlList = info.getImgUrlList();
                // Only indexes 0, 1 and 2 fill a slot. Any further URLs are looped over but not
                // shown.
                for (int j = 0; j < imgUrlList.size(); j++) {
                    if (j == 0) {
                        viewHolder.img1.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(imgUrlList.get(j), viewHolder.img1, options);
                    }
                    if (j == 1) {
                        viewHolder.img2.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(imgUrlList.get(j), viewHolder.img2, options);
                    }
                    if (j == 2) {
                        viewHolder.img3.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(imgUrlList.get(j), viewHolder.img3, options);
                    }
                }
            } else {
                viewHolder.imgLayout.setVisibility(View.GONE);
            }

            // Concatenating with an empty string turns the numeric count into text, so setText
            // does not treat it as a resource id.
            viewHolder.zanNums.setText(info.getZanNums() + "");
        }
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    /**
     * These fields are filled from their ViewInject ids by x.view().inject in the constructor.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.baoliao_item_image1)
        public ImageView img1;
        @ViewInject(R.id.baoliao_item_image2)
        public ImageView img2;
        @ViewInject(R.id.baoliao_item_image3)
        public ImageView img3;
        @ViewInject(R.id.baoliao_item_image_layout)
        public LinearLayout imgLayout;
        @ViewInject(R.id.baoliao_item_userphoto)
        public ImageView photo;
        @ViewInject(R.id.baoliao_item_title)
        public TextView title;
        @ViewInject(R.id.baoliao_item_keyword)
        public TextView keyword;
        @ViewInject(R.id.baoliao_item_time)
        public TextView time;
        @ViewInject(R.id.baoliao_item_username)
        public TextView Uname;
        @ViewInject(R.id.baoliao_item_judge_video)
        public ImageView videoIc;
        @ViewInject(R.id.baoliao_item_zan_nums)
        public TextView zanNums;

        public BLViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

}
