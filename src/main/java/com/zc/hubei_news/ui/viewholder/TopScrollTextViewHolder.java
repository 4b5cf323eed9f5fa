/*
 * Configures a marquee of pinned scrolling headlines from an optional style bean, then feeds it
 * the content's top-scroll list through a new MarquessViewAdapter on each bind. Style values are
 * stored in fields before they are applied to the marquee, and the adapter is attached before its
 * data is set and notified.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.ui.news.adapter.MarquessViewAdapter;
import com.zc.hubei_news.view.CustomizeMarqueeView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopScrollTextViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = TopScrollTextViewHolder.class.getSimpleName();
    private List<TopScrollTextBean> listBean;
    private Context context;
    private MarquessViewAdapter adapter;
    @ViewInject(R.id.marqueeView)
    public CustomizeMarqueeView marqueeView;

    /**
     * These three fields keep their values across binds, so a null style bean leaves the previous
     * bind's settings in place; a value of 0 leaves the marquee's own default.
     */
    private int interval = 0;//间隔时间
    private int rollType = 0;//滚动样式
    private int showNum = 0;//显示条目

    public TopScrollTextViewHolder(View itemView, Context ctx) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = ctx;
    }

    public void setContent(Content content, ColumnTheme.ModTopStyleBean modTopStyleBean) {
        if (modTopStyleBean != null) {
            ColumnTheme.ModTopStyleBean.ModStyleBeanX modStyle = modTopStyleBean.getModStyle();
            interval = modStyle.getRollInterval();
            rollType = modStyle.getRollType();
            showNum = modStyle.getShowNum();
        }

        adapter = new MarquessViewAdapter(context);
        // Only types above 1 are passed on, so 0 and 1 keep the marquee's default scroll style.
        if (rollType > 1) {
            Log.e("置顶滚动样式 ", "type: " + rollType);
            marqueeView.setScrollType(context, rollType);
        }
        if (showNum != 0) {
            Log.e("置顶显示条目 ", "num: " + showNum);
            marqueeView.setItemCount(showNum);
        }
        if (interval != 0) {
            Log.e("置顶间隔时间 ", "time: " + interval);
            // The interval arrives in seconds and is multiplied by 1000 for milliseconds, so 3
            // becomes 3000.
            marqueeView.setInterval(interval * 1000);
        }
        marqueeView.setAdapter(adapter);
        listBean = content.getTopScrollText();
        adapter.setData(listBean);
        adapter.notifyDataChanged();
    }
}
