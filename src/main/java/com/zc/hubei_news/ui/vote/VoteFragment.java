/*
 * Shows one ballot and sends the user's choice: a header with the ballot's image, title, type,
 * description, total and question sits above a list of options, with a submit button below. When
 * the view is created, the fragment first asks the server whether this member has already voted,
 * and only then loads the ballot detail. Each request runs through RxJava and is added to the
 * fragment's composite disposable. The parsed Vote is shared by the header, the adapter and the
 * click handler. Its allow-vote and user-voted flags decide whether rows show choice controls or
 * result bars. The vote id, and optionally the raffle, activity-origin and count ids, must be set
 * through the setters before the view is created or the vote is submitted.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ImageUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is declared with the xUtils ContentView annotation. init reads recyclerView and
 * voteSubmitBtn, so both must be bound from this layout before onViewCreated runs.
 */
@ContentView(R.layout.fragment_vote_detail)
public class VoteFragment extends BaseFragment {

    /**
     * Ballot id. Every request is skipped while it is zero or negative, so setVoteId has to be
     * called before the view is created.
     */
    private int voteId;

    @ViewInject(R.id.vote_item_recyvler_view)
    private LoadMoreRecyclerView recyclerView;

    /**
     * Parsed ballot detail, null until loadData parses one. The adapter, the click handler and the
     * share action all read it, and submitVote updates its items and allow flag in place.
     */
    private Vote vote;
    /**
     * Holds the header views that setVoteInfo fills and that submitVote updates with the new
     * total.
     */
    private VoteTopViewHolder holder;

    private VoteItemAdapter adapter;
    /**
     * The adapter renders this same list instance. loadData and submitVote clear and refill it,
     * then notify the adapter, instead of handing over a new list.
     */
    List<VoteItem> mVoteItems = new ArrayList<>();

    /**
     * Result of the has-voted check, true only for server status 2. loadData copies it onto vote
     * when the detail arrives.
     */
    private boolean isUserVote;

    private ItemDivider itemDivider;

    /**
     * Template style taken from the detail response; only the value 1 switches the header to the
     * template layout. It keeps its earlier value, 0 at first, when the response carries no
     * template.
     */
    private int theme_style;

    @ViewInject(R.id.vote_submit)
    private TextView voteSubmitBtn;

    /**
     * Raffle id passed in by the host. When positive, it takes precedence over the ballot's own
     * raffle after a successful vote.
     */
    private int raffleId;

    /**
     * Picks the source code sent with the raffle chance request when raffleId is used.
     */
    private boolean isFromHD;

    /**
     * Sent as cId with the detail request, but only when nonzero.
     */
    private int countId;

    private OnVoteTitleListener onVoteTitleListener;

    /**
     * Set after the first radio tap, so that default items no longer overwrite the user's single
     * choice when rows are bound again.
     */
    private boolean isSigleCHange = false;

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    /**
     * Shares the loaded ballot as content type 3, using its share URL, title, description and
     * image. It does nothing before the detail has loaded.
     */
    public void shareVote() {
        if (vote != null) {
            Content content = new Content();
            content.setContentType(3);
            content.setShareUrl(vote.getShareUrl());
            content.setTitle(vote.getTitle());
            content.setSummary(vote.getDesc());
            content.setImgUrl(vote.getImage());
            OpenHandler.openShareDialog(context, content,
                    2);
        }
    }

    /**
     * The list and header are built before any request starts, because the request callbacks write
     * into holder, adapter and voteSubmitBtn.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        validateHasBallotOrNotByMember();
    }

    /**
     * The header is inflated without a parent and given to the recycler as its header view.
     * Load-more is turned off because loadData replaces all options from a single detail response.
     */
    private void init() {
        ViewUtils.setDrawableThemeColor(context, voteSubmitBtn, 0, 0);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        itemDivider = new ItemDivider(context, R.drawable.item_divider);

        View header = LayoutInflater.from(context).inflate(R.layout.vote_top_layout, null);
        holder = new VoteTopViewHolder(header);
        recyclerView.setHeaderView(header);

        recyclerView.setLoadMoreEnable(false);

        adapter = new VoteItemAdapter(context, mVoteItems);
        recyclerView.setAdapter(adapter);


    }

    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setCountId(int countId){
        this.countId = countId;
    }

    /**
     * 验证用户是否已经投过票
     */
    private void validateHasBallotOrNotByMember() {
        // Params are built inside Observable.create, so the login state is read when the chain is
        // subscribed. A guest sends only ballotId; a logged-in user adds member id and nickname.
        if (voteId > 0) {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                User user = User.getInstance();

                Map<String, Object> params = new HashMap<>();
                params.put("ballotId", voteId);

                if (user != null && user.isLogined()) {
                    params.put("memberId", user.getUserId());
                    params.put("memberNickname", user.getUsername());
                }

                e.onNext(params);
                e.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.
                    instance().validateHasBallotOrNotByMember(map)).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            // The check reuses the submit-result parser. Status 2, which
                            // submitVote reports as already voted, marks the member as having
                            // voted; any other value clears the flag.
                            int status = JsonParser.addBallotData(json);
                            if (status == 2) {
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
                            // Detail loading is chained here so that isUserVote is already set
                            // when loadData copies it onto the vote. A failed check loads the
                            // detail from onError, with isUserVote left false.
                            loadData();
                        }
                    }));
        }
    }

    /**
     * Last detail response, stored in onNext so that onComplete can read the points for its toast.
     */
    private String json;

    /**
     * 加载投票的数据
     */
    private void loadData() {
        // As in the check, params are built on subscribe. cId is added only for a nonzero countId,
        // and memberId only for a logged-in user.
        if (voteId > 0) {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                User user = User.getInstance();
                Map<String, Object> params = new HashMap<>();
                params.put("id", voteId);
                if (countId != 0){
                    params.put("cId", countId);
                }
                if (user != null && user.isLogined()) {
                    params.put("memberId", user.getUserId());
                }
                e.onNext(params);
                e.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().
                    ballotDetailed(map)).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            VoteFragment.this.json = json;
                            // vote becomes null when the response cannot be parsed. The title
                            // listener below still fires, with an empty title.
                            vote = JsonParser.ballotDetailed(json);
                            if (vote != null) {
                                // Reports a view of this ballot, with type 3, each time the detail
                                // loads successfully.
                                BaseApi.clickPlayCount(getComPositeDisposable(), "", "", vote.getStartTime()
                                        , vote.getId(), vote.getTitle(), 3,vote.getEditor(),vote.getEditorId());
                            }

                            if (onVoteTitleListener != null) {
                                String title = vote != null ? vote.getTitle() : "";
                                onVoteTitleListener.onVoteTitle(title);
                            }

                            // The theme must be read before setVoteInfo below, which branches on
                            // theme_style.
                            TemplateStyle templateStyle = JsonParser.getTemplateTheme(json);
                            if (templateStyle != null) {
                                theme_style = StyleType.typeTheme(templateStyle.getStyle());
                            }
                            if (vote == null) {
                                return;
                            }
                            // Must come before setVoteInfo and the adapter refresh, since both
                            // read the user-voted flag to choose between choice controls and
                            // results.
                            vote.setIsUserVoted(isUserVote);
                            setVoteInfo(vote);
                            List<VoteItem> items = vote.getVoteItems();
                            if (items != null) {
                                mVoteItems.clear();
                                mVoteItems.addAll(items);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext. It hides the submit button when no ballot could
                            // be parsed, then shows the points toast from the stored json.
                            if (vote != null) {
                                voteSubmitBtn.setVisibility(View.VISIBLE);
                            } else {
                                voteSubmitBtn.setVisibility(View.GONE);
                            }

                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }));
        }
    }

    /**
     * Fills the header from the ballot. With theme_style 1, the template label and vote area are
     * used, and the vote area is swapped for the over notice when voting is closed or the user has
     * already voted. Any other style shows the plain type label in the theme color. The
     * description is hidden when empty.
     */
    private void setVoteInfo(Vote vote) {
        if (vote == null) {
            return;
        }
        if (theme_style == 1){
            holder.lin_template.setVisibility(View.VISIBLE);
            holder.typeText.setVisibility(View.GONE);
            holder.vote_template_type.setText(vote.getType().getLabel());
            if (vote.getType() == Vote.Type.multiple) {
                holder.vote_template_type.setBackgroundResource(R.mipmap.vote_details_title_left_bg_jy);
            } else {
                holder.vote_template_type.setBackgroundResource(R.mipmap.vote_details_title_left_single_bg_jy);
            }

            // Only the closed and already-voted cases change these two views; an open ballot the
            // user has not voted on leaves them as inflated.
            if (vote.isAllowVote()){
                if (vote.isUserVoted()){
                    holder.lin_vote.setVisibility(View.GONE);
                    holder.tx_vote_over.setVisibility(View.VISIBLE);
                }
            }else {
                holder.lin_vote.setVisibility(View.GONE);
                holder.tx_vote_over.setVisibility(View.VISIBLE);
            }

        }else {
            holder.lin_template.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.VISIBLE);
            ViewUtils.setColorToCurrentTheme(holder.typeText);
            holder.typeText.setText(vote.getType().getLabel());
        }

        holder.titleText.setText(vote.getTitle());
        if (!TextUtils.isEmpty(vote.getDesc())) {
            holder.descText.setText(vote.getDesc());
            holder.descText.setVisibility(View.VISIBLE);
        } else {
            holder.descText.setVisibility(View.GONE);
        }
        // Shows the total in the form 已有N投票. submitVote rewrites it with the same pattern after a
        // successful vote.
        holder.totalText.setText("已有" + String.valueOf(vote.getTotal()) + "投票");
        holder.questionText.setText(vote.getQuestion());

        // The image view is set to a 16:9 ratio before the image loads into it.
        ViewUtils.setViewRate(holder.imageView, 16, 9);
        GlideUtils.loaderImage(context, vote.getImage(), holder.imageView);
        // Rows also set this button's visibility from the vote state each time they are bound.
        voteSubmitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Submit handler, bound through the xUtils Event annotation. The checks run in order: a loaded
     * vote, voting still open, OpenHandler.openUserVoteZan returning true, an adapter, and a
     * non-empty selection. The first failing check stops the submit, some of them with a toast.
     */
    @Event(value = {R.id.vote_submit})
    private void onClickCommit(View view) {
        if (vote == null) {
            return;
        }
        if (!vote.isAllowVote()) {
            ToastUtils.showToast("投票已结束");
            return;
        }
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // Null (no vote) and an empty string (nothing chosen, for example single mode with the
        // position still -1) both count as no selection here.
        String itemIds = adapter.getSelectedVoteItemIds();
        if (TextUtils.isEmpty(itemIds)) {
            ToastUtils.showToast("请选择投票项");
            return;
        }
        submitVote(itemIds);
        ToastUtils.showToast("投票已提交");
    }

    /**
     * Posts member id, ballot id and the comma-joined item ids behind a progress dialog, which is
     * dismissed on completion or on error. The response status drives the outcome: 0 failed, 1
     * succeeded, 2 already voted.
     */
    private void submitVote(String itemIds) {
        showDialog("正在投票...");
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId", User.getInstance().getUserId());
            params.put("ballotId", voteId);
            params.put("itemIds", itemIds);
            e.onNext(params);
            e.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().
                addBallotData(map)).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        int status = JsonParser.addBallotData(json);
                        if (status == 0) {
                            ToastUtils.showToast("投票失败");
                        } else if (status == 1) {
                            ToastUtils.showToast("投票成功");
                            if (User.getInstance().isLogined()){
                                // A score request is sent only when the user is logged in.
                                BaseApi.addUnifiedScore(getComPositeDisposable(), "tpdcfbcg", 3, vote.getId(), vote.getTitle(), "参与投票");
                            }
                            // A success response can carry refreshed totals and items. When
                            // present, they replace the header total and the vote's items before
                            // the list is rebuilt.
                            Vote update = JsonParser.addBallotDataSucc(json);
                            if (update != null) {
                                holder.totalText.setText("已有" + String.valueOf(update.getTotal()) + "投票");
                                List<VoteItem> items = update.getVoteItems();
                                if (items != null) {
                                    for (int i = 0; i < items.size(); i++) {
                                        String title = items.get(i).getTitle();
                                        Log.e(Api.TAG, "投票成功title" + title);
                                    }
                                    vote.setVoteItems(items);
                                }
                            }
                            // Closing the vote locally makes every rebound row show its result bar
                            // and hide the submit button.
                            vote.setIsAllowVote(false);
                            List<VoteItem> items = vote.getVoteItems();
                            if (items != null) {
                                mVoteItems.clear();
                                mVoteItems.addAll(items);
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtils.showToastCustom(context.getString(R.string.vote_success), JsonParser.getPoints(json));
                            // Raffle chance: a host-supplied raffleId wins, sent with source 1
                            // when isFromHD is set and 4 otherwise. Failing that, the ballot's own
                            // raffle id is used with source 3. With neither, no request is made.
                            if (raffleId > 0) {
                                if (isFromHD) {
                                    ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context, raffleId, voteId, 1, null);
                                } else {
                                    ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context, raffleId, voteId, 4, null);
                                }
                            } else if (vote.getDrawRaffleId() > 0) {
                                ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context, vote.getDrawRaffleId(), voteId, 3, null);
                            }
                        } else if (status == 2) {
                            // Already voted: rows switch to results with the percentages already
                            // loaded, without reloading the detail.
                            ToastUtils.showToast("已经投过票");
                            vote.setIsAllowVote(false);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * Renders one row per VoteItem from the fragment's shared list and keeps the user's selection.
     * Single-choice ballots keep one position; multiple-choice ballots keep a set of positions.
     * The list is filled only after vote is set, and every bind reads vote for its type and flags.
     */
    class VoteItemAdapter extends RecyclerView.Adapter<VoteItemViewHolder> {
        private List<VoteItem> items;
        private Context context;

        /**
         * -1 means no single choice has been made; getItem returns null for it.
         */
        private int selectedItemPosition = -1;
        /**
         * Positions, not item ids, of the checked rows in multiple mode. getSelectedVoteItemIds
         * turns them into ids.
         */
        private HashSet<Integer> selectedItemIdsSet = new HashSet<>();

        public VoteItemAdapter(Context context, List<VoteItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public VoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.vote_item, parent, false);
            return new VoteItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VoteItemViewHolder holder, int position) {
            VoteItem item = items.get(position);
            holder.text.setText(item.getTitle());
            holder.progressBar.setProgress(item.getPercent());
            holder.percent.setText(item.getPercent() + "%");

            // Positions are stored as tags so that the click listeners read the row's current
            // index even when the holder is recycled.
            holder.radioButton.setTag(position);
            holder.checkBox.setTag(position);

            if (!TextUtils.isEmpty(item.getImage())) {
                // While loading, the image is sized to the default placeholder's ratio; once
                // loaded, to the bitmap's ratio. A failed load leaves the view as it is.
                SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        int[] wh = new int[2];
                        ImageUtils.getImageWidthHeightFromRes(context,
                                R.drawable.common_list_item_default_img, wh);
                        ImageUtils.setImageViewRatio(context, (ImageView) view, wh[0], wh[1]);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ImageUtils.setImageViewRatio(context, (ImageView) view, loadedImage);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                };
                ImageLoaderInterface.imageLoader.displayImage(item.getImage(),
                        holder.image, ImageLoaderInterface.options, simpleImageLoadingListener, null);
                holder.image.setVisibility(View.VISIBLE);
                // The URL is kept in the tag so that a tap opens the gallery of every option image
                // at this one's index.
                holder.image.setTag(item.getImage());
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String imgUrl = (String) v.getTag();
                        ArrayList<String> imgUrls = vote.getAllVoteItemImgs();
                        if (imgUrls != null && imgUrls.size() > 0) {
                            int position = imgUrls.indexOf(imgUrl);
                            OpenHandler.openImagesActivity(context, imgUrls, position);
                        }
                    }
                });
            } else {
                holder.image.setVisibility(View.GONE);
            }

            // Rows 0 to 3 use progress drawables 1 to 4; every later row reuses the first.
            if (position == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable);
            }else if (position == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar2);
                holder.progressBar.setProgressDrawable(drawable);
            }else if (position == 2) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar3);
                holder.progressBar.setProgressDrawable(drawable);
            }else if (position == 3) {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar4);
                holder.progressBar.setProgressDrawable(drawable);
            }else {
                Drawable drawable = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable);
            }

            if (vote.getType() == Vote.Type.multiple) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                //默认被选项
                if (item.isDefault()) {
                    // Items flagged as default are added to the checked set each time they are
                    // bound.
                    selectedItemIdsSet.add(position);
                }

                holder.checkBox.setTag(position);
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            // A multiselect number of 0 or less means no limit. Example: with a
                            // limit of 3 and three rows already checked, checking a fourth
                            // unchecks it again and shows the limit toast.
                            if (vote.getMultiselectNumber() > 0 && selectedItemIdsSet.size() >=
                                    vote.getMultiselectNumber()) {
                                showToast("最多可选" + vote.getMultiselectNumber() + "项");
                                checkBox.setChecked(false);
                                return;
                            }
                            selectedItemIdsSet.add(index);
                        } else {
                            selectedItemIdsSet.remove(index);
                        }
                    }
                });

                if (selectedItemIdsSet != null) {
                    if (selectedItemIdsSet.contains(position)) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                //默认被选项
                if (item.isDefault() && !isSigleCHange) {
                    selectedItemPosition = position;
                }

                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap rebinds every row, so the previously chosen radio button is
                        // cleared.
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

            // is vote completed
            if (vote.isAllowVote()) {
                // In an open ballot, the user-voted flag picks results over choices; a closed
                // ballot always shows results. Each row sets the shared submit button, and they
                // all set it to the same value.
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
         * 获取用户选中的投票项
         */
        public String getSelectedVoteItemIds() {
            // Returns null without a vote. Single mode yields the chosen item's id, or an empty
            // string when none is chosen. Multiple mode joins the checked items' ids with commas.
            // For example, positions {0, 2} holding ids 11 and 13 give "11,13", in the HashSet's
            // iteration order.
            if (vote == null) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (vote.getType() == Vote.Type.single) {
                VoteItem item = getItem(selectedItemPosition);
                if (item != null) {
                    stringBuilder.append(String.valueOf(item.getItemId()));
                }

            } else {
                if (selectedItemIdsSet != null) {
                    for (int index : selectedItemIdsSet) {
                        VoteItem item = getItem(index);
                        if (item != null) {
                            stringBuilder.append(String.valueOf(item.getItemId()));
                            stringBuilder.append(",");
                        }
                    }

                    // Drops the trailing comma, so a single "11," becomes "11". An empty builder
                    // is left as it is.
                    if (stringBuilder.length() > 1) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                }
            }
            return stringBuilder.toString();
        }

        @Override
        public int getItemCount() {
            if (items != null)
                return items.size();
            return 0;
        }

        /**
         * Bounds-checked lookup: -1 or a position past the end gives null instead of throwing.
         */
        public VoteItem getItem(int position) {
            if (items != null && position >= 0 && position < items.size()) {
                return items.get(position);
            }
            return null;
        }

    }

    /**
     * Views of one option row, bound by xUtils injection in the constructor. The choice controls
     * and the result bar sit in separate layouts that the adapter shows or hides.
     */
    class VoteItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.vote_item_text)
        public TextView text;
        @ViewInject(R.id.vote_item_image)
        public ImageView image;
        @ViewInject(R.id.vote_item_progress_bar)
        public ProgressBar progressBar;
        @ViewInject(R.id.vote_item_percent)
        public TextView percent;
        @ViewInject(R.id.vote_item_result_layout)
        public ViewGroup resultLayout;
        @ViewInject(R.id.vote_checkbox)
        public CheckBox checkBox;
        @ViewInject(R.id.vote_radiobtn)
        public RadioButton radioButton;
        @ViewInject(R.id.vote_choose_layout)
        public ViewGroup chooseLayout;

        public VoteItemViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Plain holder for the list header, not a RecyclerView holder. Its views are bound by xUtils
     * from the header view passed in.
     */
    class VoteTopViewHolder {
        @ViewInject(R.id.vote_image)
        public ImageView imageView;
        @ViewInject(R.id.vote_title)
        public TextView titleText;
        @ViewInject(R.id.vote_type)
        public TextView typeText;
        @ViewInject(R.id.vote_template_type)
        private TextView vote_template_type;//投票属性
        @ViewInject(R.id.lin_template)
        private LinearLayout lin_template;//投票属性布局
        @ViewInject(R.id.vote_total)
        public TextView totalText;
        @ViewInject(R.id.vote_desc)
        public TextView descText;
        @ViewInject(R.id.vote_question)
        public TextView questionText;
        @ViewInject(R.id.lin_vote)
        private LinearLayout lin_vote;//投票布局
        @ViewInject(R.id.tx_vote_over)
        private TextView tx_vote_over;//投票结束


        public VoteTopViewHolder(View header) {
            x.view().inject(this, header);
        }
    }

    /**
     * Lets the host show the ballot title once the detail loads. It receives an empty string when
     * the detail could not be parsed.
     */
    interface OnVoteTitleListener {
        void onVoteTitle(String voteTitle);
    }
}
