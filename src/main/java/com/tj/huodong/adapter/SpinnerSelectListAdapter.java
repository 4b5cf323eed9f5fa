/*
 * Backs the second-level dropdown of a linked field, showing each RelativeChild's relatedOption
 * text in rows built from huodong_item_spinner. setList swaps in the children of the chosen
 * first-level option, and setSelectposition marks one of them. Both calls redraw. The marked row
 * uses colorPrimary and the rest use the black text colour.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tj.huodong.R;
import com.tj.huodong.bean.GetCansaiFormData;

import java.util.List;

/**
 * 联动下拉的二级选项，选中项以主题色显示
 */
public class SpinnerSelectListAdapter extends BaseAdapter {
    private final Context context;
    private List<GetCansaiFormData.RelativeChild> list;
    /**
     * Starts at -1, so no child is highlighted at first. Calling setList does not reset it, so an
     * old index can highlight a row in the new list.
     */
    private int selectposition = -1;

    public SpinnerSelectListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetCansaiFormData.RelativeChild> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectposition(int selectposition) {
        this.selectposition = selectposition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetCansaiFormData.RelativeChild getItem(int position) {
        // Throws on a null list, but getCount then reports 0, so the widget never calls this.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and changes meaning after each setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given. Label and colour are reset on every call so a recycled
        // row shows no stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.huodong_item_spinner, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_spinner);
        textView.setText(getItem(position).getRelatedOption());
        textView.setTextColor(ContextCompat.getColor(context,
                position == selectposition ? R.color.colorPrimary : R.color.huodong_text_black));
        return convertView;
    }
}
