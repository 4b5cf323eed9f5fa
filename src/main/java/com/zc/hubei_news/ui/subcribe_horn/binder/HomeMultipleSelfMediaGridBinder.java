/*
 * Binds one self-media account in the feed grid: a round icon, the name and a follow button whose
 * text, background and colour depend on the follow state. It only sets the look; clicks on
 * channel_sub are handled by the list's child-click handling.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.utils.GlideUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 信息流中插入的自媒体号：头像、名称、订阅按钮（channel_sub，点击由列表的 child click 处理）
 */
public class HomeMultipleSelfMediaGridBinder extends QuickItemBinder<SelfMediaJsonBean.MediaJsonArrayBean> {
    private CompositeDisposable mDisposable;

    public HomeMultipleSelfMediaGridBinder(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SelfMediaJsonBean.MediaJsonArrayBean media) {
        ImageView photo = baseViewHolder.getView(R.id.channel_photo);
        TextView name = baseViewHolder.getView(R.id.channel_name);
        TextView sub = baseViewHolder.getView(R.id.channel_sub);
        name.setText(media.getName());
        // Loads the icon path into the ImageView as a circle, using the binder's context.
        GlideUtils.loaderGlideCircleImageIC(getContext(), media.getLconImagePath(), photo);
        // Only the value 1 counts as followed. Any other value, such as 0, shows the red "+关注"
        // state.
        boolean isSub = media.getIsSubscribe() == 1;
        sub.setText(isSub ? "已关注" : "+关注");
        sub.setBackgroundResource(isSub ? R.drawable.common_round_media_gery_sub : R.drawable.common_round_media_red_sub);
        // Text, background and colour are all set on every bind because item views are reused.
        // Setting only some of them would leave another account's state on the button.
        sub.setTextColor(getContext().getResources().getColor(isSub ? R.color.base_subtitle_color : R.color.main_color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_multiple_self_media_grid_item;
    }
}
