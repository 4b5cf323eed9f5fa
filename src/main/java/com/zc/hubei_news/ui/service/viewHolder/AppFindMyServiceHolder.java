/*
 * Binds the fixed "my services" section. The constructor sets the 我的服务 title, hides the more label
 * and creates a grid helper on the gridview. After setContext, setButtonList hands the button list
 * and click listener to that helper, which fills the grid.
 */
package com.zc.hubei_news.ui.service.viewHolder;

import android.content.Context;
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

public class AppFindMyServiceHolder extends RecyclerView.ViewHolder {

    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;
    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;
    private Context context;

    public AppFindMyServiceHolder(View view) {
        super(view);
        ll_more = view.findViewById(R.id.ll_more);
        tv_name = view.findViewById(R.id.tv_name);
        tv_more = view.findViewById(R.id.tv_more);
        gridView = view.findViewById(R.id.gridview);
        // The helper is built from the grid's own context, so it exists even before setContext is
        // called.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(), gridView);
        tv_name.setText("我的服务");
        tv_more.setVisibility(View.GONE);
    }

    public static AppFindMyServiceHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindMyServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, parent, false));
    }

    public AppFindMyServiceHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AppFindMyServiceHolder setButtonList(List<AppFindButtonBean> list, AppFindServiceGridViewUtil.FindButtonClickListener listener) {
        // Nothing is bound until setContext has been called with a non-null context.
        if (context != null) {
            if (buttonUtil == null) {
                buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
            }
            // Passes false for showFullSupplement, whereas the general service section lets the
            // caller choose this value.
            buttonUtil.setFindButtonList(list, false, listener);
        }
        return this;
    }


}
