/*
 * Supplies views and data to a CustomizeMarqueeView that scrolls text headlines. The adapter does
 * not hold views: the marquee asks onCreateView for a blank row, onBindView fills it with a
 * TopScrollTextBean's title, source and optional photo, and onItemClick opens the tapped entry
 * through OpenHandler. setData only swaps the list reference. A listener registered with
 * setOnDataChangedListener runs when notifyDataChanged is called, so callers must call it
 * themselves after setData.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.CustomizeMarqueeView;

import java.util.List;

public class MarquessViewAdapter {

    private List<TopScrollTextBean> mList;
    private Context mContext;

    public MarquessViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<TopScrollTextBean> dataList) {
        this.mList = dataList;
    }

    public View onCreateView(CustomizeMarqueeView parent) {
        // Inflating with a null parent means the root's layout parameters from XML are not
        // applied. The marquee view itself sets the size.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_layout, null);
        return view;
    }

    /**
     * Needs setData to have been called with a list that covers position; mList.get is called
     * without any check.
     */
    public void onBindView(View view, int position) {
        TextView tvContent = view.findViewById(R.id.content_text);
        TextView tvSource = view.findViewById(R.id.source_text);

        View layoutPhoto = view.findViewById(R.id.layout_photo);
        ImageView ivPhoto = view.findViewById(R.id.iv_photo);

        final TopScrollTextBean bean = mList.get(position);
        tvContent.setText(bean.getTitle());
        tvSource.setText(bean.getSource());
        String imgUrl = bean.getImgUrl();
        // Rows with no image URL hide the whole photo area, so text-only headlines take the full
        // width.
        layoutPhoto.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        // When the tag is not the same URL object, the placeholder is shown first, so a reused row
        // briefly shows the default background instead of an old picture.
        if (ivPhoto.getTag(R.id.single_image_url) != imgUrl) {
            ivPhoto.setImageResource(R.mipmap.tjbase_default_bg);
        }
        ivPhoto.setTag(R.id.single_image_url, imgUrl);
        GlideUtils.loaderGifORImage(mContext, imgUrl, ivPhoto);
    }

    /**
     * Builds a Content from the bean's id, type and display-mode fields and lets OpenHandler
     * decide which screen to open.
     */
    public void onItemClick(Context context, int position) {
        TopScrollTextBean bean = mList.get(position);
        Content content = new Content();
        content.setId(bean.getId());
        content.setTitle(bean.getTitle());
        content.setContentId(bean.getContentId());
        content.setContentType(bean.getContentType());
        content.setSpecialType(bean.getSpecialType());
        content.setClassfyStyleMode(bean.getClassfyStyleMode());
        content.setIndexMode(bean.getIndexMode());
        OpenHandler.openContent(context, content);
    }

    public int getItemCount() {
        // Returns 0 before setData is called or after it is given null, so the marquee shows
        // nothing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 用于监听数据的改变
     */
    public interface OnDataChangedListener {
        void onChanged();
    }

    private OnDataChangedListener mOnDataChangedListener;

    public void setOnDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.mOnDataChangedListener = dataChangedListener;
    }

    /**
     * Does nothing if no listener is registered.
     */
    public void notifyDataChanged() {
        if (null != mOnDataChangedListener) {
            mOnDataChangedListener.onChanged();
        }
    }

}
