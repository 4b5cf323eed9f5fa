/*
 * Binds a list of activity items to one of four row layouts chosen by the style string, and opens
 * a tapped item either as an external web link or as ordinary app content. onCreateViewHolder maps
 * StyleType.typeTheme(style) to a holder class, and onBindViewHolder sets the click routing, then
 * calls setData according to the holder's class. The wide-screen holder also forwards taps on its
 * share button, with the row position, to the listener set through setOnShareClickListener. The
 * style is read when holders are created, so it needs to be set before rows are laid out.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.huodong.viewholder.HuoDongViewHolder;
import com.tj.huodong.viewholder.HuoDongWithCardViewHolder;
import com.tj.huodong.viewholder.MyViewHolderMinimal;
import com.tj.huodong.viewholder.MyViewHolderNorm;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class HotHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isFromUsercenter = false;
    /**
     * Starts as an empty list. The two-argument constructor and setActivityList replace it with
     * the caller's list itself, which removeDataList then empties in place.
     */
    private List<HuodongListItem> activityList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Key passed to StyleType.typeTheme to choose the row layout; it stays empty until setStyle is
     * called.
     */
    private String style = "";
    private Context context;
    /**
     * Receives share taps from wide-screen rows, together with the row position.
     */
    private MyOnItemClickListener onShareClickListener;

    public HotHuodongAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public HotHuodongAdapter(Context context, List<HuodongListItem> activityList) {
        this.context = context;
        this.activityList = activityList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setOnShareClickListener(MyOnItemClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @Deprecated
    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }

    private int testPos;

    @Override
    public int getItemViewType(int position) {
        // Alternates by position: even rows report 0 and odd rows report 1, so positions 0, 1, 2
        // give 0, 1, 0.
        if (position % 2 == 0) {
            testPos = 0;
        } else {
            testPos = 1;
        }
        return testPos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Theme codes 111, 112, 110 and 116 select the wide-screen, minimal, user-activity and
        // card rows; any other code returns null.
        if (StyleType.typeTheme(style) == 111) {
            return new MyViewHolderNorm(layoutInflater.inflate(R.layout.huodong_item_widescreen, parent, false));
        } else if (StyleType.typeTheme(style) == 112) {
            return new MyViewHolderMinimal(layoutInflater.inflate(R.layout.huodong_item_simple_layout, parent, false));
        } else if (StyleType.typeTheme(style) == 110) {
            return new HuoDongViewHolder(layoutInflater.inflate(R.layout.item_userhuodong, parent, false), false);
        } else if (StyleType.typeTheme(style) == 116) {
            View view = layoutInflater.inflate(R.layout.mine_active_item, parent, false);
            return new HuoDongWithCardViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Returns null only when the list reference is null; a position out of range still throws from
     * List.get.
     */
    public HuodongListItem getItem(int position) {
        if (activityList != null) {
            return activityList.get(position);
        }
        return null;
    }


    /**
     * 绑定每一项Item的数据
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        /**
         * 设置Item的点击事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time, using the position captured when the
                // row was bound.
                HuodongListItem item = activityList.get(position);
                if (item != null) {
                    // A whetherToLink value of 1 opens the external URL in the web-link activity
                    // with the picture, name and description. Any other value wraps the item id as
                    // ACTIVITY content with the normal flag and opens it through the app provider.
                    if (item.getWhetherToLink() == 1) {
                        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, item.getExternalLinkURL(), item.getPictureUrl(), item.getActivityName(), item.getDescription());
                    } else {
                        BaseContent baseContent = new BaseContent(item.getId(), 0, TypeContent.ACTIVITY.value(), TypeFlag.NORMAL.getmFromFlag());
                        baseContent.setTitle(item.getActivityName());
                        TJAppProviderImplWrap.getInstance().handleOpenContent(context, baseContent);
                    }

                }
            }
        });

        // The holder is never handed back for reuse, so each row keeps its own holder and the
        // listeners set here, which capture position, are not rebound to another row.
        if (holder != null) {
            //禁止回收该holder
            holder.setIsRecyclable(false);
        }
        /**
         * 绑定数据
         */
        HuodongListItem item = getItem(position);
        if (item != null) {
            // The bind is chosen by holder class, matching whatever onCreateViewHolder built for
            // the current style; a holder of any other class is left unbound.
            if (holder instanceof HuoDongViewHolder) {
                ((HuoDongViewHolder) holder).setData(item, context);
            } else if (holder instanceof MyViewHolderNorm) {
                ((MyViewHolderNorm) holder).setData(item, context);
                ((MyViewHolderNorm) holder).tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareClickListener.onItemClick(v, position);
                    }
                });
            } else if (holder instanceof MyViewHolderMinimal) {
                ((MyViewHolderMinimal) holder).setData(item, context);
            } else if (holder instanceof HuoDongWithCardViewHolder) {
                ((HuoDongWithCardViewHolder) holder).setData(item);
            }
        }
    }

    /**
     * 返回所要显示的Item条目的个数
     */
    @Override
    public int getItemCount() {
        if (activityList != null) {
            return activityList.size();
        }
        return 0;
    }

    /**
     * Empties the backing list in place; nothing here notifies the RecyclerView.
     */
    public void removeDataList() {
        if (activityList != null) {
            activityList.clear();
        }
    }

}
