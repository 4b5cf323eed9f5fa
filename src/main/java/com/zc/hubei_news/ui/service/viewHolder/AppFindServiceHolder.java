/*
 * Binds one service section made of a title row, an optional more label and a button grid. The
 * factory inflates the layout and the constructor creates a grid helper. Chained setters then set
 * the title, the more label, the grid buttons and the more-row click, each returning the holder.
 * setContext must be called before setButtonList for the grid to be filled.
 */
package com.zc.hubei_news.ui.service.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.adapter.AppFindServiceGridViewUtil;
import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;

import java.util.List;

public class AppFindServiceHolder extends RecyclerView.ViewHolder {

    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;
    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;
    private Context context;

    public AppFindServiceHolder(View view) {
        super(view);
        ll_more = view.findViewById(R.id.ll_more);
        tv_name = view.findViewById(R.id.tv_name);
        tv_more = view.findViewById(R.id.tv_more);
        gridView = view.findViewById(R.id.gridview);
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(), gridView);
    }

    public static AppFindServiceHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, parent, false));
    }

    public AppFindServiceHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AppFindServiceHolder setName(String content){
        // An empty name or 我的 hides the whole more row and leaves tv_name unchanged, so only other
        // names show a title.
        if (TextUtils.isEmpty(content)){
            ll_more.setVisibility(View.GONE);
        }else{
            if ("我的".equals(content)){
                ll_more.setVisibility(View.GONE);
            }else {
                tv_name.setText(content);
                ll_more.setVisibility(View.VISIBLE);
            }

        }
        return this;
    }

    public AppFindServiceHolder setShowMore(boolean showMore){
        // Changes only the label; whether the row itself shows is decided by setName.
        tv_more.setVisibility(showMore?View.VISIBLE:View.GONE);
        return this;
    }

    /**
     * showFullSupplement is passed to the helper unchanged, and nothing happens without a prior
     * setContext.
     */
    public AppFindServiceHolder setButtonList(List<AppFindButtonBean> list, boolean showFullSupplement, AppFindServiceGridViewUtil.FindButtonClickListener listener){
        if (context != null){
            if (buttonUtil == null){
                buttonUtil = new AppFindServiceGridViewUtil(context,gridView);
            }
            buttonUtil.setFindButtonList(list,showFullSupplement,listener);
        }
        return this;
    }

    public AppFindServiceHolder setItemMoreClickListener(View.OnClickListener listener){
        // The listener goes on the whole more row, which setName hides for empty names and for 我的.
        ll_more.setOnClickListener(listener);
        return this;
    }

}
