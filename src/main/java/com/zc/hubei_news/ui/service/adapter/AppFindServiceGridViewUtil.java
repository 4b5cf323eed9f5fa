/*
 * Binds a GridView of service buttons to an internal BaseAdapter. The entry point is
 * setFindButtonList, which rebuilds the adapter, copies the given items into its own list and
 * hides the grid when there are none. In editor mode each cell shows a status badge whose tap
 * reports buttonStatusChange, and cell taps are ignored. Outside editor mode a cell tap reports
 * findButtonClick. Items flagged as "more" show a fixed plus icon instead of a loaded image.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;

import java.util.ArrayList;
import java.util.List;

public class AppFindServiceGridViewUtil {
    /**
     * Owned by this helper; the caller's list is copied into it, so later changes to the caller's
     * list are not shown.
     */
    private List<AppFindButtonBean> list = new ArrayList<>();
    private GridView gridView;
    private Context context;
    private FindButtonClickListener labelListener;
    private GridAdapter adapter;
    private boolean isEditor=false;



    public interface FindButtonClickListener{
        void findButtonClick(AppFindButtonBean serviceLabelBean);
        void buttonStatusChange(int position,AppFindButtonBean serviceLabelBean);
    }

    public AppFindServiceGridViewUtil(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }


    /**
     * Runs on every setFindButtonList call, so each call installs a fresh adapter and click
     * listener on the grid.
     */
    private void initGridView(){
        adapter=new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell taps are ignored in editor mode, where only the badge reacts.
                if(isEditor){
                    return;
                }
                if (labelListener!=null){
                    AppFindButtonBean serviceBean=list.get(position);
                    labelListener.findButtonClick(serviceBean);
                    Log.e("service","点击了服务:"+serviceBean.getName());
                }
            }
        });

    }

    /**
     * 外部连接数据
     */
    public void setFindButtonList(List<AppFindButtonBean> list, boolean isEditor, FindButtonClickListener labelListener) {
        initGridView();
        this.labelListener=labelListener;
        // Cleared before the new items are added, so repeated calls replace the content instead of
        // appending to it.
        this.list.clear();
        this.isEditor=isEditor;
        // A null or empty input hides the grid and leaves the fresh adapter with an empty list.
        if (list != null&&list.size()>0) {
            gridView.setVisibility(View.VISIBLE);
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }else {
            gridView.setVisibility(View.GONE);
        }

    }

    class GridAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids can't tell items apart; the click listener looks
            // items up by position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new view is inflated only when nothing is recycled; a recycled view reuses the
            // holder kept in its tag.
            if (convertView==null){
                holder=new ViewHolder();
                convertView=LayoutInflater.from(context).inflate(R.layout.item_app_find_home_button_layout,null);
                holder.columnName=(TextView) convertView.findViewById(R.id.tv_name);
                holder.columnImg=convertView.findViewById(R.id.iv_photo);
                holder.view_status=(View) convertView.findViewById(R.id.view_status);
                holder.ll_item=convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.columnName.setText(list.get(position).getName());
            //服务列表已经添加的设置为true
            holder.view_status.setSelected(list.get(position).isAdded());
            //编辑模式的时候，编辑按钮需要显示 非编辑模式的时候，需要隐藏
            if (isEditor){
                holder.view_status.setVisibility(View.VISIBLE);
            }else {
                holder.view_status.setVisibility(View.GONE);
            }
            // The badge listener is set again on each bind, so a recycled view reports the current
            // position rather than an old one.
            holder.view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelListener!=null&&isEditor){
                        labelListener.buttonStatusChange(position,list.get(position));
                    }

                }
            });
            //是更多的
            if (list.get(position).isMore()){
                holder.columnImg.setImageResource(R.mipmap.btn_service_plus_round);
            }else{
                //封装的圆形图片
                String moreUrl = list.get(position).getLogoPictureUrl();
                String defaultUrl = list.get(position).getPictureUrl();
                // The logo URL wins when it is non-empty; otherwise the picture URL is loaded.
                String url = (moreUrl == null || moreUrl.isEmpty()) ? defaultUrl : moreUrl;

                GlideUtils.loadCircleImage(holder.columnImg, url);
            }
            return convertView;
        }

        class ViewHolder{
            TextView columnName;
            ImageView columnImg;
            View view_status;
            View ll_item;
        }
    }
}
