/*
 * Publishes a comment typed into this dialog over one of three routes, picked by flags set before
 * the publish tap. setBaoliao sends it with baoliao_id through MMSApi.saveComment.
 * setIsChanel(true) with setChannel sends it as a live comment for that channel. Otherwise the
 * Content from setContent becomes a parameter map posted through BaseModel.addCommentData on an Rx
 * chain held in mDisposable. Each route shows a progress dialog, closes it when a reply arrives,
 * toasts the outcome and dismisses this dialog only on success; closing with text still in the box
 * needs a second press within 2.8 seconds.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommentPublishDialog extends Dialog {
    //发表评论数据源
    private Content content;
    /**
     * Chooses the live-channel route, but only when isBaoliao is false; channel must be set before
     * publishing on this route because its id is read at tap time.
     */
    private boolean isChanel;
    private Channel channel;
    /**
     * Set only by setBaoliao and never cleared on this instance; when true it takes precedence
     * over isChanel.
     */
    private boolean isBaoliao;
    private int baoliao_id;
    @ViewInject(R.id.comment_edit)
    private EditText edit;
    /**
     * Time in ms of the last discard warning from onClose; starting at 0 makes the first close
     * attempt with text always warn, since the current time minus 0 is far above 2800.
     */
    private long lastTime = 0;
    /**
     * Kept so showProgressDialog can update the text of a dialog that is still showing instead of
     * opening a second one, and so dismissProgressDialog can close it.
     */
    private ProgressDialog dialog;
    /**
     * Either supplied by the caller or created in init; it holds the content-route subscription
     * and is also handed to ShakeChanceHandler after a successful post.
     */
    private CompositeDisposable mDisposable;
    private Context context;
    //刮刮卡id
    private int relatedRaffleId;
    //赠送机会次数
    private int relatedRaffleChance;

    /**
     * Must be called before a content-route publish, which reads type, ids, title and code from
     * content; it also caches the raffle id and chance count, so a null argument fails here.
     */
    public void setContent(Content content) {
        this.content = content;
        relatedRaffleId = content.getRelatedRaffleId();
        relatedRaffleChance = content.getRelatedRaffleChance();
    }

    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }


    public void setBaoliao() {
        this.isBaoliao = true;
    }

    /**
     * Only this constructor takes mDisposable from the caller; the others create their own. The
     * content comment path adds its subscription to it.
     */
    public CommentPublishDialog(Context context, CompositeDisposable mDisposable) {
        super(context);
        this.mDisposable = mDisposable;
        init(context);
    }


    public CommentPublishDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected CommentPublishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View form = getLayoutInflater().inflate(
                R.layout.dialog_comment_publish, null);
        setContentView(form);
        x.view().inject(this, form);
        edit.requestFocus();
    }

    /**
     * A false result from onClose (empty box, or a second press inside the window) closes the
     * dialog; true means the warning toast was just shown and the dialog stays.
     */
    @Event(R.id.close)
    private void onClickClose(View view) {
        boolean isClose = onClose();

        if (!isClose)
            dismiss();
    }

    /**
     * For the back key, a true onClose consumes the event so the dialog stays up; otherwise
     * handling falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isClose = onClose();

            if (isClose)
                return true;
            else
                super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when a close must be held back. Example: text present, lastTime 0, press at
     * t=10000 gives 10000 > 2800, so it warns, stores 10000 and returns true; a press at 12000
     * gives 2000, not above 2800, so it returns false and the caller closes; a press at 13000
     * instead would warn again.
     */
    private boolean onClose() {
        if (TextUtils.isEmpty(edit.getText().toString())) {
            return false;
        } else {
            if (System.currentTimeMillis() - lastTime > 2800) {
                ToastUtils.showToast("再按一次舍弃评论内容");
                lastTime = System.currentTimeMillis();

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 显示加载弹框
     */
    protected void showProgressDialog(String msg) {
        showProgressDialog("", msg);
    }

    /**
     * Reuses the showing dialog when there is one, otherwise creates a new ProgressDialog on the
     * dialog's context.
     */
    protected void showProgressDialog(String title, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(getContext(), title, msg);
        }
    }

    /**
     * 关闭加载弹框
     */
    protected void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only an empty box is rejected before sending; text of spaces is not empty to
     * TextUtils.isEmpty and is sent. The flags are checked in the order isBaoliao, isChanel, then
     * the content route.
     */
    @Event(R.id.publish)
    private void onClickPublish(View view) {
        String comment = edit.getText().toString();

        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请填写评论内容");

            return;
        }
        showProgressDialog("正在发表评论...");
        if (isBaoliao) {
            try {
                // Success here needs a non-empty body whose boolean "success" field is true; an
                // empty body, a false value or a JSON parse error each end in a failure toast with
                // the dialog left open.
                MMSApi.saveComment(0, baoliao_id, comment, new CallBack<String>() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            dismissProgressDialog();
                            if (!TextUtils.isEmpty(content)) {
                                JSONObject contentObj = new JSONObject(content);
                                Boolean success = contentObj.getBoolean("success");
                                if (success) {
                                    ToastUtils.showToast("评论成功");
                                    dismiss();
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            } else {
                                ToastUtils.showToast("评论失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                        dismissProgressDialog();
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            if (isChanel) {
                try {
                    // This route counts success as a "result" field equal to the string "1"; every
                    // other reply, an empty body or a parse error shows the failure toast.
                    MMSApi.addLiveComment(channel.getChannel_id(), comment, new CallBack<String>() {
                        @Override
                        public void onSuccess(String content) {
                            try {
                                dismissProgressDialog();
                                if (!TextUtils.isEmpty(content)) {
                                    JSONObject contentObj = new JSONObject(content);
                                    String result = contentObj.getString("result");
                                    if (result.equals("1")) {
                                        ToastUtils.showToast("评论成功");
                                        dismiss();
                                    } else {
                                        ToastUtils.showToast("评论失败");
                                    }
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showToast("评论失败");
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mDisposable.add(
                            Observable.create(emitter -> {
                                User user = User.getInstance();

                                Map<String, Object> params = new HashMap<>();
                                params.put("contentType", content.getContentType());
                                params.put("contentId", content.getRealId());
                                params.put("comment", comment);
                                params.put("contentTitle", content.getTitle());
                                params.put("contentKeyword", "");
                                params.put("frechannelId", content.getFrechannelId());
                                params.put("contentCode", content.getCode());
                                // cId is sent only for a non-zero content id, and member id and
                                // nickname only when User.getInstance() returns a user.
                                if (content.getContentId() != 0) {
                                    params.put("cId", content.getContentId());
                                }
                                if (user != null) {
                                    params.put("memberId", user.getUserId());
                                    params.put("memberNickname", user.getUsername());
                                }
                                //评论是哪个号发布的
                                params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                                emitter.onNext(params);
                                emitter.onComplete();
                            }).flatMap(o -> {
                                return BaseModel.instance().addCommentData((Map<String, Object>) o);
                            }).compose(RxSchedulers.handleOtherObservableResult())
                                    .subscribeWith(new CommonObserverSubscriber<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            try {
                                                dismissProgressDialog();
                                                JSONObject jsonObject = new JSONObject(s);
                                                // The reply carries "suc" and "message"; suc equal
                                                // to 1 is success, and the message text is toasted
                                                // in both outcomes.
                                                int suc = jsonObject.getInt("suc");
                                                String msg = jsonObject.getString("message");
                                                if (suc == 1) {
                                                    JsonParser.filterData(s);
                                                    ToastUtils.showToast(msg);
                                                    // The dialog is dismissed before the raffle request,
                                                    // which only needs context, mDisposable, the cached
                                                    // relatedRaffleId and the content's real id; it runs
                                                    // only when that id is positive.
                                                    dismiss();
                                                    //积分赠送机会业务
                                                    if (relatedRaffleId > 0) {
                                                        //关联刮刮卡
                                                        ShakeChanceHandler.getDrawRaffleChance(mDisposable, context, relatedRaffleId, content.getRealId(), 6, null);
                                                    }
                                                } else {
                                                    ToastUtils.showToast(msg + "");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast("评论失败");
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The shared subscriber handling runs first, then the
                                            // progress dialog is closed; the typed text stays in
                                            // the box so the user can try again.
                                            super.onError(e);
                                            dismissProgressDialog();
                                            ToastUtils.showToast("评论失败");
                                        }
                                    })

                    );

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Both this flag and setChannel are needed for the live route, and the flag has no effect
     * while setBaoliao has been called.
     */
    public void setIsChanel(boolean isChanel) {
        this.isChanel = isChanel;
    }

}
