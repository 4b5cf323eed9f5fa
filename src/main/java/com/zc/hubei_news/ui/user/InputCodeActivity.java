/*
 * Screen for entering an invitation code and submitting it to the server. A submit tap rejects
 * empty input, builds a parameter map from the member id, the node code and the entered code, and
 * sends it through AppRetrofitProxy. A reply with suc 1 closes the screen; any other reply shows
 * the server message in a toast. The loading indicator is shown when the request is subscribed and
 * hidden on error or completion. The views and clicks are wired by the generated ButterKnife
 * binding.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mvp.library.helper.RxHelper;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.net.AppRetrofitProxy;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class InputCodeActivity extends MvpBaseActivity {
    private final static String TAG = InputCodeActivity.class.getSimpleName();

    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.messageEdit)
    EditText messageEdit;

    @Override
    protected void initInjector() {
        // Starts with the loading indicator hidden; it appears only once a submit request is
        // subscribed.
        hideLoading();
    }

    @Override
    protected void initEvent() {
        titleTV.setText("邀请码");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_input_invitation_code;
    }

    /**
     * Nothing is fetched when the screen opens; the only request is the one made on submit.
     */
    @Override
    protected void getDataForNet(boolean isLoadMore) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @OnClick(R.id.iv_submit)
    public void onViewClicked() {
        tosubmitToNet();
    }

    private void tosubmitToNet() {
        String inputMsg = messageEdit.getText().toString();
        // Only empty input is rejected; a code made of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(inputMsg)) {
            ToastUtils.showToast("邀请码不能为空");
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        ComParamsHelper.setMemberId(param);
        ComParamsHelper.setNodeCode(param);
        param.put("inviterInvitationCode", inputMsg);
        // io_main sets the threads the call runs and delivers on, and bindToLife ties the
        // subscription to the screen's lifecycle.
        AppRetrofitProxy.getBaseApi().bindInviterInvitationCod(param).compose(RxHelper.io_main()).compose(bindToLife())
                .subscribe(new Observer<CodeSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(CodeSuccessResponse response) {
                        // On suc 1 the screen is closed and then a success toast is shown.
                        if (response.getSuc() == 1) {
                            finish();
                            ToastUtils.showToast("成功");
                        } else {
                            // Concatenating with "" turns a null message into the text "null".
                            ToastUtils.showToast("" + response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed and the loading indicator hidden; the user sees
                        // no toast.
                        e.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
