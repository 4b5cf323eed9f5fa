/*
 * Displays service categories as a RecyclerView, choosing one of four row layouts from each item's
 * classify id: -2 is a top banner, -3 a center banner, -1 the user's own services grid, and any
 * other id a regular category grid. The constructor chosen sets the mode. The EditListener
 * constructor switches on edit status and reports button status changes. The other two send taps
 * to the detail interface. A full bind sets a row's name, its "more" action and its button grid,
 * while a bind with a non-empty payload only re-sets a regular category's button grid.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.service.listener.AppFindServiceDetailInterface;
import com.zc.hubei_news.ui.service.viewHolder.AppFindMyServiceHolder;
import com.zc.hubei_news.ui.service.viewHolder.AppFindServiceBannerViewHolder;
import com.zc.hubei_news.ui.service.viewHolder.AppFindServiceHolder;

import java.util.List;

public class AppServiceListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppFindServiceBean> voList;

    private EditListener editListener;

    /**
     * Stays null when the edit-mode constructor is used, so every use of it is null-checked and
     * those taps then do nothing.
     */
    private AppFindServiceDetailInterface detailInteface;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct from one another.
     */
    private final int ITEM_TOP_BANNER = 1;
    private final int ITEM_CENTER_BANNER = 2;
    private final int ITEM_MY_LIST = 3;
    private final int ITEM_LIST = 4;
    /**
     * Defaults to true. It is passed to the category holder and also gates the "more" tap in
     * onBindViewHolder.
     */
    private boolean isShowMore = true;
    /**
     * Only the EditListener constructor sets this to true, and it is forwarded to every
     * setButtonList call on a regular category grid.
     */
    private boolean isEditStatus = false;

    public interface EditListener {
        void buttonStatusChange(int position, AppFindButtonBean item);
    }

    public AppServiceListAdapter(Context context, List<AppFindServiceBean> voList, AppFindServiceDetailInterface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.detailInteface = detailInteface;
    }

    /**
     * Edit-mode constructor: detailInteface is left null, so detail, "more" and edit taps are
     * ignored and only button status changes reach editListener.
     */
    public AppServiceListAdapter(Context context, List<AppFindServiceBean> voList, boolean isShowMore, EditListener editListener) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isShowMore;
        this.editListener = editListener;
        isEditStatus = true;
    }

    /**
     * Display-mode constructor: editListener stays null, so button status changes from the grids
     * are dropped.
     */
    public AppServiceListAdapter(Context context, List<AppFindServiceBean> voList, boolean isShowMore, AppFindServiceDetailInterface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isShowMore;
        this.detailInteface = detailInteface;
    }

    /**
     * 根据分类 id 区分条目类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Sentinel ids pick the row type. For example, classify id -1 gives ITEM_MY_LIST and id 7
        // falls through to ITEM_LIST. Each branch reads the item again by position.
        if (voList.get(position).getClassifyId() == -2) {
            return ITEM_TOP_BANNER;
        } else if (voList.get(position).getClassifyId() == -3) {
            return ITEM_CENTER_BANNER;
        } else if (voList.get(position).getClassifyId() == -1) {
            return ITEM_MY_LIST;
        } else {
            return ITEM_LIST;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, so one of the four branches matches. Both
        // banner types build the same holder class and differ only at bind time.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_LIST) {
            holder = AppFindServiceHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_MY_LIST) {
            holder = AppFindMyServiceHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_TOP_BANNER) {
            holder = AppFindServiceBannerViewHolder.onCreateViewHolder(context, parent);
        } else if (viewType == ITEM_CENTER_BANNER) {
            holder = AppFindServiceBannerViewHolder.onCreateViewHolder(context, parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The base RecyclerView implementation forwards to the two-argument onBindViewHolder, so
        // this step performs a full bind before the payloads are checked.
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload is a partial update: only a regular category holder has its button
        // grid rebuilt with the current isEditStatus, and other holder types get nothing more
        // here.
        if (payloads != null && payloads.size() >= 1) {
            if (holder instanceof AppFindServiceHolder) {
                ((AppFindServiceHolder) holder).setButtonList(voList.get(position).getServiceInfoArray(), isEditStatus, new AppFindServiceGridViewUtil.FindButtonClickListener() {
                    @Override
                    public void findButtonClick(AppFindButtonBean item) {
                        if (detailInteface != null) {
                            detailInteface.openServiceDetailCallback(item.getId());
                        }
                    }

                    @Override
                    public void buttonStatusChange(int pos, AppFindButtonBean item) {
                        if (editListener != null) {
                            editListener.buttonStatusChange(pos, item);
                        }
                    }
                });
            }
        } else {
            // An empty payload list means a full rebind through the two-argument overload.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's setters return the holder, so name, "more" visibility, button grid and
        // "more" listener are set in one chain.
        if (holder instanceof AppFindServiceHolder) {
            ((AppFindServiceHolder) holder).setContext(context).setName(voList.get(position).getClassifyName()).setShowMore(isShowMore).setButtonList(voList.get(position).getServiceInfoArray(), isEditStatus, new AppFindServiceGridViewUtil.FindButtonClickListener() {
                @Override
                public void findButtonClick(AppFindButtonBean item) {
                    if (detailInteface != null) {
                        detailInteface.openServiceDetailCallback(item.getId());
                    }
                }

                @Override
                public void buttonStatusChange(int position, AppFindButtonBean item) {
                    if (editListener != null) {
                        editListener.buttonStatusChange(position, item);
                    }
                }
            }).setItemMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" tap opens the service list only when isShowMore is on and a
                    // detail interface exists. It passes the classify id of the position that was
                    // bound.
                    if (isShowMore && detailInteface != null) {
                        //跳转到服务列表页面
                        detailInteface.openServiceMore(voList.get(position).getClassifyId());
                    }
                }
            });
        } else if (holder instanceof AppFindServiceBannerViewHolder) {
            // Both banner rows receive the same service array and detail interface, and differ
            // only in the number pair passed to setData (16, 9 for the top banner, 4, 1 for the
            // center one).
            if (getItemViewType(position) == ITEM_TOP_BANNER) {
                ((AppFindServiceBannerViewHolder) holder).setData(voList.get(position).getServiceInfoArray(), 16, 9, detailInteface);
            } else if (getItemViewType(position) == ITEM_CENTER_BANNER) {
                ((AppFindServiceBannerViewHolder) holder).setData(voList.get(position).getServiceInfoArray(), 4, 1, detailInteface);

            }
        } else if (holder instanceof AppFindMyServiceHolder) {
            ((AppFindMyServiceHolder) holder).setContext(context).setButtonList(voList.get(position).getServiceInfoArray(), new AppFindServiceGridViewUtil.FindButtonClickListener() {
                @Override
                public void findButtonClick(AppFindButtonBean item) {
                    // In the user's own grid, a null item is ignored and an item flagged isMore
                    // opens the service editor. Any other item opens its detail by id.
                    if (item != null) {
                        if (item.isMore()) {
                            //编辑我的服务
                            if (detailInteface != null) {
                                detailInteface.openServiceEdit();
                            }
                        } else {
                            if (detailInteface != null) {
                                detailInteface.openServiceDetailCallback(item.getId());
                            }
                        }
                    }
                }

                @Override
                public void buttonStatusChange(int position, AppFindButtonBean item) {
                    if (editListener != null) {
                        editListener.buttonStatusChange(position, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept by reference, so callers that change it must
        // notify the adapter themselves.
        return voList.size();
    }
}
