/*
 * Shows one ballot and lets the member vote on it. initEventAndData builds a VirtualLayoutManager
 * list whose DelegateAdapter stacks a TopAreaAdapter above a VoteItemAdapter, then asks the server
 * whether this member has already voted. When that request ends, loadData fetches the ballot
 * detail, stamps it with the voted flag and the theme, and hands the same Vote object to both
 * adapters. The submit listener reads the selected item ids from VoteItemAdapter, and submitVote
 * posts them, refreshes both adapters from the reply and may request a raffle chance. voteId must
 * be set before initEventAndData runs, because both loading requests read it there.
 */
package com.tj.tjvote;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjvote.adapter.TopAreaAdapter;
import com.tj.tjvote.http.VotePaser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VoteFragment extends JBaseFragment {

    /**
     * Read by both loading requests and by submitVote's raffle request, so it must be set before
     * the fragment initialises its data.
     */
    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    /**
     * The raffle the ballot was opened for; without one a vote uses the ballot's own draw raffle id.
     */
    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * Called from loadData with the ballot title each time a detail response parses to a non-null
     * Vote.
     */
    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvote_fragment_vote_detail;
    }

    interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }

    private int voteId;
    private int raffleId;
    /**
     * Sent as cId with the detail request, and only when it is nonzero.
     */
    private int countId;

    /**
     * Shared by loadData, submitVote, the submit listener and both adapters. It stays null until a
     * detail response parses, and the submit listener ignores clicks while it is null.
     */
    private Vote vote;

    /**
     * Keeps its previous value, 0 at first, when a detail response has no template theme. It is
     * copied into the Vote before either adapter receives it.
     */
    private int theme_style;

    private VoteItemAdapter adapter;
    private TopAreaAdapter topAdapter;
    private ViewGroup recyclerViewRootLayout;
    private TextView voteSubmitBtn;

    private OnVoteTitleListener onVoteTitleListener;

    /**
     * After a successful vote with a positive raffleId, this picks raffle type 1 when true and
     * type 4 when false.
     */
    private boolean isFromHD;

    private boolean isUserVote;//2 true 已投过票

    private ItemDivider itemDivider;

    private User user;
    SmartRefreshView mRefreshLayout;

    // 单选时用户是否已手动更改选项
    private boolean isSigleCHange = false;

    @Override
    protected void initEventAndData() {
        // The user is read first so that every request builder can add memberId for a logged-in
        // member. The views are looked up before init uses them.
        user = User.getInstance();
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        voteSubmitBtn = (TextView) findViewById(R.id.vote_submit);
        // init must run before the requests start, because their callbacks use topAdapter, adapter
        // and voteSubmitBtn.
        init();
        validateHasBallotOrNotByMember();
    }
    private void init() {
        // The screen shows a single fixed ballot, so pull-to-refresh and load-more are both turned
        // off.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        virtualLayoutManager.setRecycleOffset(300);
        mRefreshLayout.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool =
                new RecyclerView.RecycledViewPool();
        mRefreshLayout.getRecyclerView().setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in a pool that this RecyclerView owns.
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        mRefreshLayout.setAdapter(delegateAdapter);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        topAdapter = new TopAreaAdapter(mContext);
        adapter = new VoteItemAdapter();
        // The adapter order sets the layout order: the ballot header comes first, then one row per
        // vote item.
        adapters.add(topAdapter);
        adapters.add(adapter);
        delegateAdapter.setAdapters(adapters);
        voteSubmitBtn.setOnClickListener(submit);
    }

    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    /**
     * Runs first because loadData is started from this request's onComplete, or from onError with
     * isUserVote left false. That way isUserVote is already set when the detail copies it into
     * the vote. Nothing is requested when
     * voteId is 0 or negative.
     */
    private void validateHasBallotOrNotByMember() {
        if(voteId>0) {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ballotId",voteId);
                    if (user != null && user.isLogined()) {
                        map.put("memberId", user.getUserId());
                    }
                    e.onNext(map);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().validateHasBallotOrNotByMember(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    // Parses the reply with the same VotePaser.addBallotData used for submit
                    // replies. Code 2 means the member has voted, and any other code clears the
                    // flag.
                    int resultCode = VotePaser.addBallotData(s);
                    if(resultCode == 2){//已投过票
                        isUserVote = true;
                    } else {
                        isUserVote = false;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadData();
                }

                @Override
                public void onComplete() {
                    loadData();
                }
            }));
        }
    }
    private void loadData() {
        if(voteId >0) {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", voteId);
                    // cId is sent only for a nonzero countId, and memberId only for a logged-in
                    // user.
                    if(countId!=0) {
                        map.put("cId", countId);
                    }
                    if (user != null && user.isLogined()) {
                        map.put("memberId", user.getUserId());
                    }
                    e.onNext(map);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().ballotDetailed(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    // A null parse leaves vote null. Then no adapter is updated, and onComplete
                    // hides the submit button.
                    vote = VotePaser.ballotDetailed(s);
                    if (onVoteTitleListener != null && vote != null) {
                        onVoteTitleListener.onVoteTitle(vote.getTitle());
                    }
                    if (vote == null) {
                        return;
                    }
                    TemplateStyle templateTheme = VotePaser.getTemplateTheme(s);
                    if (templateTheme != null) {
                        theme_style = StyleType.typeTheme(templateTheme.getStyle());
                    }
                    // VoteItemAdapter reads both values from the Vote on every bind, so they are
                    // set before either adapter is given the Vote.
                    vote.setIsUserVoted(isUserVote);
                    vote.setTheme_style(theme_style);
                    topAdapter.update(vote);
                    adapter.setVote(vote);
                    adapter.notifyDataSetChanged();
                    // Shows a custom toast with the points that the detail response carries.
                    ToastUtils.showToastCustom(mContext.getString(R.string.look_content), VotePaser.getPoints(s));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // hideLoading also runs on failure, so the loading state clears. The submit
                    // button then keeps whatever visibility it had.
                    mRefreshLayout.hideLoading();
                }

                @Override
                public void onComplete() {
                    // This visibility is only a first pass. Binding any item row sets the button
                    // again from the vote state, so once there is at least one item, the adapter
                    // decides.
                    mRefreshLayout.hideLoading();
                    if (vote != null) {
                        voteSubmitBtn.setVisibility(View.VISIBLE);
                    } else {
                        voteSubmitBtn.setVisibility(View.GONE);
                    }
                }
            }));
        }
    }

    /**
     * Checks run in this order: with no loaded vote nothing happens, a closed ballot shows an
     * ended toast, a guest is sent to login, and an empty selection asks the member to choose.
     * Only then is the vote posted. The submitted toast appears as soon as the request is started,
     * before any reply.
     */
    View.OnClickListener submit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (vote != null) {

                if (!vote.isAllowVote()) {
                    ToastUtils.showToast("投票已结束");
                    return;
                }

                if (!User.isAlreadyLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }

                if (adapter == null) {
                    return;
                }
                String idsString = adapter.getSelectedVoteItemIds();

                if (TextUtils.isEmpty(idsString)) {
                    ToastUtils.showToast("请选择投票项");
                } else {
                    submitVote(idsString);
                    ToastUtils.showToast("投票已提交");
                }
            }
        }
    };


    /**
     * Reads user and vote when subscribed, and the submit listener has already ensured that vote
     * is non-null and the member is logged in. Reply codes: 0 shows failure, 1 success, 2 already
     * voted. Any other code shows nothing.
     */
    private void submitVote(final String selectedVoteItemIds) {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", user.getUserId());
                map.put("ballotId", vote.getId());
                map.put("itemIds", selectedVoteItemIds);
                e.onNext(map);
                e.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                return BaseModel.instance().addBallotData(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                int resultCode = VotePaser.addBallotData(s);
                if (resultCode == 0) {
                    ToastUtils.showToast("投票失败");
                } else if (resultCode == 1) {
                    ToastUtils.showToast("投票成功");
                    Vote vote1 = VotePaser.addBallotDataSucc(s);

                    // When the success reply carries a Vote, its total and items replace the local
                    // ones, so the shown percentages come from the server.
                    if (vote1 != null) {
                        vote.setTotal(vote1.getTotal());
                        vote.setVoteItems(vote1.getVoteItems());
                    }

                    // Closing voting makes every rebound row show its result bar and hides the
                    // choices and the submit button.
                    vote.setIsAllowVote(false);
                    topAdapter.update(vote);
                    adapter.setVote(vote);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToastCustom(mContext.getString(R.string.vote_success), VotePaser.getPoints(s));
                    // With a positive raffleId, the type is 1 from the interactive entry and 4
                    // otherwise. Without one, a positive drawRaffleId gives type 3 and becomes
                    // raffleId. Otherwise the type stays 0 and raffleId passes unchanged. Example:
                    // raffleId 0 and drawRaffleId 7 give type 3 with raffleId 7.
                    int type = 0;
                    if (raffleId > 0) {
                        //条件为从互动进入，且存在抽奖ID
                        if (isFromHD) {
                            type = 1;
                        } else {
                            type = 4;
                        }
                    } else if (vote.getDrawRaffleId() > 0) {
                        //存在投票抽奖
                        type = 3;
                        raffleId = vote.getDrawRaffleId();
                    }
                    // On success, the callback's dartboardForm is passed to the shake detail
                    // screen if the member accepts the chance dialog.
                    TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(getComPositeDisposable(),mContext,raffleId,voteId, type, new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccess, final int dartboardForm) {
                            if (isSuccess) {
                                TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(mContext, "恭喜您获得一次抽奖机会~", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                    }
                                }, new ObtainRaffleDialog.OnClickPositiveListener() {
                                    @Override
                                    public void onClickPositive() {
                                        TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext, dartboardForm, raffleId, 0, "", 2);
                                    }

                                }, new ObtainRaffleDialog.OnClickCloseListener() {
                                    @Override
                                    public void onClickClose() {
                                    }
                                });
                            }
                        }
                    });
                } else if (resultCode == 2) {//已投过票
                    // Only the item rows are refreshed here, so the top area keeps its earlier
                    // state.
                    ToastUtils.showToast("已经投过票");
                    vote.setIsAllowVote(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("投票失败");
            }
        }));
    }


    /**
     * Renders one row per vote item and holds the member's pending selection: one position for a
     * single-choice ballot, a set of positions for multiple choice. getSelectedVoteItemIds turns
     * that selection into the item ids that submitVote posts.
     */
    class VoteItemAdapter extends DelegateAdapter.Adapter<VoteItemViewHolder> {

        private Vote vote;

        private List<VoteItem> items;

        /**
         * -1 means nothing is chosen. getItem then returns null, and no id is produced.
         */
        private int selectedItemPosition = -1;

        /**
         * Holds adapter positions, not item ids. getSelectedVoteItemIds maps each position to its
         * item's id.
         */
        private HashSet<Integer> selectedItemIdsSet = new HashSet<>();

        public VoteItemAdapter() {

        }

        /**
         * A null vote keeps the previous items list, so the row count does not change.
         */
        public void setVote(Vote vote) {
            this.vote = vote;
            if (vote != null) {
                items = vote.getVoteItems();
            }
        }


        @Override
        public VoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tjvote_vote_item, parent, false);

            return new VoteItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VoteItemViewHolder holder, int position) {
            // The radio button and checkbox are tagged with the row position, so their listeners
            // read the row from the clicked view.
            final VoteItem item = items.get(position);
            holder.text.setText(item.getTitle());
            holder.progressBar.setProgress(item.getPercent());
            holder.percent.setText(item.getPercent() + "%");
            holder.radioButton.setTag(position);
            holder.checkBox.setTag(position);

            if (!TextUtils.isEmpty(item.getImage())) {
                // The empty-URI, loading and failure placeholders all use the same default
                // background, and RGB_565 uses half the bitmap memory of ARGB_8888.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
                        .showImageOnLoading(R.mipmap.tjbase_default_bg)
                        .showImageOnFail(R.mipmap.tjbase_default_bg)
                        .build();
                ImageLoaderInterface.imageLoader.displayImage(item.getImage(), holder.image, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // While the real bitmap loads, the view is sized from the default item
                        // image's width and height, read into wh.
                        int wh[] = new int[]{0, 0};
                        VoteImageUtils.getImageWidthHeightFromRes(mContext, R.drawable.tjbase_item_default_img, wh);
                        VoteImageUtils.setImageViewRatio(mContext, (ImageView) view, wh[0], wh[1]);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Once loaded, the view is resized from the bitmap itself.
                        VoteImageUtils.setImageViewRatio(mContext, (ImageView) view, loadedImage);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }
                }, null);

                holder.image.setVisibility(View.VISIBLE);
                holder.image.setTag(item.getImage());
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String imageUrl = (String) v.getTag();
                        ArrayList<String> urls = vote.getAllVoteItemImgs();
                        if (urls != null && urls.size() > 0) {
                            urls.indexOf(imageUrl);
                        }
                    }
                });
            } else {
                holder.image.setVisibility(View.GONE);
            }

            // Rows 0 to 3 get progress drawables 1 to 4, and row 4 and later reuse drawable 1.
            if (position == 0) {
                Drawable item_press = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(item_press);
            } else if (position == 1) {
                Drawable item_press = getResources().getDrawable(R.drawable.vote_progressbar2);
                holder.progressBar.setProgressDrawable(item_press);
            } else if (position == 2) {
                Drawable item_press = getResources().getDrawable(R.drawable.vote_progressbar3);
                holder.progressBar.setProgressDrawable(item_press);
            } else if (position == 3) {
                Drawable item_press = getResources().getDrawable(R.drawable.vote_progressbar4);
                holder.progressBar.setProgressDrawable(item_press);
            } else {
                Drawable item_press = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(item_press);
            }
            if (vote.getType() == Vote.Type.multiple) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);

                // A default item's position is added to the set every time its row binds, not only
                // the first time.
                if (item.isDefault()) {
                    selectedItemIdsSet.add(position);
                }
                holder.checkBox.setTag(position);
                // With a positive multiselectNumber, checking a box when the set already holds
                // that many positions is undone with a toast. Example: with a limit of 3 and
                // positions {0,1,2} chosen, checking row 4 unchecks it again. A limit of 0 or less
                // means there is no cap.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            if(vote.getMultiselectNumber() > 0) {
                                if(selectedItemIdsSet.size() >= vote.getMultiselectNumber()) {
                                    ToastUtils.showToast("最多可选"+vote.getMultiselectNumber()+"项");
                                    checkBox.setChecked(false);
                                    return;
                                }
                            }
                            selectedItemIdsSet.add(pos);
                        } else {
                            selectedItemIdsSet.remove(pos);
                        }
                    }
                });
                // setChecked does not fire the click listener, so restoring the box from the set
                // leaves the set unchanged.
                if (selectedItemIdsSet != null && selectedItemIdsSet.contains(position)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                // Server defaults set the radio only until the member taps one, so a later rebind
                // cannot move the choice back to the default.
                if (item.isDefault() && !isSigleCHange) {
                    selectedItemPosition = position;
                }
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebinding every row clears the other radio buttons, since each row's
                        // checked state comes only from selectedItemPosition.
                        isSigleCHange = true;
                        selectedItemPosition = (int) v.getTag();
                        notifyDataSetChanged();
                    }
                });
                if (position == selectedItemPosition) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            }
            //显示比例
            if (vote.isAllowVote()) {
                if (vote.isUserVoted()) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    voteSubmitBtn.setVisibility(View.GONE);
                    holder.chooseLayout.setVisibility(View.GONE);
                } else {
                    holder.resultLayout.setVisibility(View.GONE);

                    voteSubmitBtn.setVisibility(View.VISIBLE);
                    holder.chooseLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.resultLayout.setVisibility(View.VISIBLE);
                holder.chooseLayout.setVisibility(View.GONE);
                voteSubmitBtn.setVisibility(View.GONE);
            }
        }

        /**
         * Single choice gives one id or an empty string. Multiple choice joins the ids with commas
         * in HashSet iteration order. Example: positions {0,2} whose items have ids 11 and 13 give
         * "11,13" or "13,11". Null is returned only before a vote is set.
         */
        public String getSelectedVoteItemIds() {
            if (vote == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            if (vote.getType() == Vote.Type.single) {
                VoteItem voteItem = getItem(selectedItemPosition);
                if (voteItem != null) {
                    sb.append(String.valueOf(voteItem.getItemId()));
                }
            } else {
                if (selectedItemIdsSet != null) {
                    for (Integer i : selectedItemIdsSet) {
                        VoteItem voteItem = getItem(i);
                        if (voteItem != null) {
                            sb.append(String.valueOf(voteItem.getItemId()));
                            sb.append(",");
                        }
                    }
                    // Each appended id adds at least one character plus a comma, so this only
                    // removes the trailing comma.
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
            }

            return sb.toString();
        }

        @Override
        public int getItemCount() {
            // Zero until setVote supplies items, so no row binds before a detail loads.
            return (items != null ? items.size() : 0);
        }

        /**
         * Returns null for -1, for any other out-of-range position, or when there are no items.
         * getSelectedVoteItemIds treats that as nothing selected.
         */
        public VoteItem getItem(int position) {
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // Rows stack vertically below the top area.
            return new LinearLayoutHelper();
        }
    }

    class VoteItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TextView text;
        public ProgressBar progressBar;
        public TextView percent;

        public RadioButton radioButton;
        public CheckBox checkBox;
        public ViewGroup resultLayout, chooseLayout;

        /**
         * Looks up each child view once, so binding does not search the row layout again.
         */
        public VoteItemViewHolder(View itemView) {
            super(itemView);
            chooseLayout = (ViewGroup) itemView.findViewById(R.id.vote_choose_layout);
            checkBox = (CheckBox) itemView.findViewById(R.id.vote_checkbox);
            radioButton = (RadioButton) itemView.findViewById(R.id.vote_radiobtn);
            text = (TextView) itemView.findViewById(R.id.vote_item_text);
            image = (ImageView) itemView.findViewById(R.id.vote_item_image);
            resultLayout = (ViewGroup) itemView.findViewById(R.id.vote_item_result_layout);
            progressBar = (ProgressBar) itemView.findViewById(R.id.vote_item_progress_bar);
            percent = (TextView) itemView.findViewById(R.id.vote_item_percent);
        }
    }

}
