/*
 * Shows one entry's detail and lets a logged-in user add a single vote. Intent extras give the
 * entry id, its list position, a title to show before loading, and whether voting is multi-select.
 * loadDetail fetches the entry, parses its data object into ApplyFormListItem and fills the views.
 * vote posts the entry and member ids; on success it raises the local count and sets an OK result
 * carrying the new count and the position, so the caller can update that row.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.huodong.R;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 参赛作品详情：按 applyFormId 加载，非多选投票时可单独投一票；
 * 票数变化后以 RESULT_OK 返回 zanCount 与列表中的 position
 */
public class HuodongJoinItemDetailActivity extends JBaseActivity {
    private int applyFormId;
    private int position;
    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvCount;
    private TextView tvVote;
    /**
     * Last known vote count: set from the detail response, then incremented locally after each
     * successful vote rather than fetched again.
     */
    private int supportCount;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_join_item_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives 0, and that 0 is still sent to the detail and vote requests.
        applyFormId = getIntent().getIntExtra("applyFormId", 0);
        position = getIntent().getIntExtra("position", 0);
        boolean isMultiselect = getIntent().getBooleanExtra("isMultiselect", false);

        TextView title = findViewById(R.id.tv_title);
        title.setText("作品详情");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ivPic = findViewById(R.id.iv_join_item_pic);
        tvTitle = findViewById(R.id.tv_join_item_title);
        tvName = findViewById(R.id.tv_join_item_name);
        tvCount = findViewById(R.id.tv_join_item_count);
        tvVote = findViewById(R.id.tv_join_item_vote);
        // Shown from the extra until loadDetail replaces it with the fetched title.
        tvTitle.setText(getIntent().getStringExtra("applyFormTitle"));
        // 多选投票在列表页进行
        tvVote.setVisibility(isMultiselect ? View.GONE : View.VISIBLE);
        // Logged-out users are sent to login instead; the check runs on every click, so the same
        // button votes after the user logs in and returns.
        tvVote.setOnClickListener(v -> {
            if (User.isAlreadyLogined()) {
                vote();
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // The request runs inside flatMap on the id, and the subscription is added to the base
        // activity's composite disposable.
        getComPositeDisposable().add(Observable.just(applyFormId)
                .flatMap(id -> BaseModel.instance().getApplyFormDetail(id))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject data = HuodongPaser.filterData(s);
                            // A null result leaves the views and supportCount untouched.
                            if (data == null) {
                                return;
                            }
                            // The data object is turned back into a string and parsed again by
                            // Gson; any parse or view error is caught and only printed, so earlier
                            // values stay shown.
                            ApplyFormListItem item = new Gson().fromJson(data.toString(), ApplyFormListItem.class);
                            tvTitle.setText(item.getApplyFormTitle());
                            tvName.setText(item.getMemberNickname());
                            GlideUtils.loadImage(ivPic, item.getPicUrl());
                            supportCount = item.getSupportCount();
                            tvCount.setText(supportCount + "票");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void vote() {
        // The parameter map is built inside Observable.create, so the user id is read when the
        // chain is subscribed; topApplyForm receives the keys applyFormId and memberId.
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("applyFormId", applyFormId);
            map.put("memberId", User.getInstance().getUserId());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().topApplyForm((Map<String, Object>) map))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = HuodongPaser.getResult(s);
                        // Only a successful result changes the count; otherwise the result's
                        // message is toasted and nothing else changes.
                        if (result.isSuccess()) {
                            ToastUtils.showToast("投票成功");
                            // Counted locally: 12 before a successful vote shows 13票 and returns
                            // zanCount 13. Each later success in the same visit raises it again
                            // and replaces the pending result.
                            supportCount++;
                            tvCount.setText(supportCount + "票");
                            Intent data = new Intent();
                            data.putExtra("zanCount", supportCount);
                            data.putExtra("position", position);
                            setResult(RESULT_OK, data);
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }
                }));
    }
}
