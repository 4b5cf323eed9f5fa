/*
 * Shows a horizontal ViewPager carousel of activity items, each page with a title and a picture.
 * ViewPager calls instantiateItem to inflate a page, fill it from the HuodongListItem at that
 * position and attach it to the container, and calls destroyItem to detach it again. Tapping a
 * page builds an activity-type Content from the same list entry and passes it to OpenHandler. The
 * list passed to the constructor is kept by reference, so the caller owns it and changes to it
 * show up in getCount.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

public class MineMultiplePagerAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * The same list reference is read by getCount, instantiateItem and the click handler.
     */
    private  List<HuodongListItem> mList;
    private LayoutInflater layoutInflater;

    public MineMultiplePagerAdapter(Context context, List<HuodongListItem> mList){
        this.mContext = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // A single item fills the whole pager width. With two or more items each page takes 60% of
        // the width, so the next page's edge shows beside the current one.
        if(mList.size() == 1){
            return 1.0F;
        }
        return 0.6f;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This is correct because instantiateItem returns the inflated View itself as the page
        // key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Assumes the container is a ViewPager; the page view is removed because instantiateItem
        // added it.
        View view = (View)object;
        ((ViewPager) container).removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_mine_layout,container,false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        HuodongListItem huodongListItem = mList.get(position);
        String  activityName = huodongListItem.getActivityName();
        String pictureUrl = huodongListItem.getPictureUrl();
        String  bigPicUrl = huodongListItem.getBigPicUrl();
        // String concatenation turns a null name into the text "null" instead of throwing.
        tv_title.setText(""+activityName);

        String url ;
        // The big picture URL is preferred. Otherwise pictureUrl is used even if it is empty too,
        // and the loading is left to GlideUtils.
        if(!StringUtil.isEmpty(bigPicUrl)){
            url = bigPicUrl;
        }else {
            url = pictureUrl;
        }

        GlideUtils.loadFitXY(url,iv_image);
        // The gray filter is applied after the load request, so it affects whatever image ends up
        // in the view.
        GrayUitls.setGray(iv_image);

        // The page must be added to the container before it is returned, or ViewPager would hold a
        // key with no visible view.
        container.addView(view);

        view.setOnClickListener(v -> {
            // The item is read again from the list when tapped, so it reflects what is at that
            // index at click time, and a null entry makes the tap do nothing.
            HuodongListItem infoBean = mList.get(position);
            if(infoBean == null){
                return;
            }

            Content content = new Content();
            content.setId(infoBean.getId());
            // The type is always ACTIVITY whatever the item holds, so OpenHandler sends every page
            // to the activity handling, with the link fields deciding any external URL.
            content.setType(Content.Type.ACTIVITY);
            content.setWhetherToLink(infoBean.getWhetherToLink());
            content.setExternalLinkURL(infoBean.getExternalLinkURL());
            content.setIsLinkShare(infoBean.getIsLinkShare());
            content.setTitle(infoBean.getActivityName());
            content.setChannelId(infoBean.getChannelId());
            content.setChannelName(infoBean.getChannelName());
            content.setContentCreationTime(infoBean.getContentCreationTime());
            // Editor id and name come from the logged-in User, not from the list item.
            content.setEditorId(User.getInstance().getUserId()+"");
            content.setEditor(User.getInstance().getUsername());
            OpenHandler.openContent(mContext, content);

        });

        return view;

    }

    private String getImageUrl(StyleSliceArray styleSliceArray){
        String url = "";
        if(styleSliceArray!=null){
            List<StyleSliceArray.ImgListBean> bigBeans = styleSliceArray.getImgList();
            if(bigBeans!=null&&bigBeans.size()>0){
                url = bigBeans.get(0).getBigUrl();
            }
        }
        return url;
    }
}
