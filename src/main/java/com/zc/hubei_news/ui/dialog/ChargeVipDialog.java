/*
 * Builds the same title-less dialog as the bind-phone notice: it inflates
 * dialog_bind_phone_notice, lets xUtils attach its two private click handlers, and on the
 * confirming click dismisses and starts UserBindPhoneActivity, while the close button only
 * dismisses.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.UserBindPhoneActivity;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class ChargeVipDialog extends Dialog {
    private Context mContext;
    public ChargeVipDialog(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public ChargeVipDialog(Context context, int theme) {
        super(context, theme);
        mContext=context;
        init();
    }

    /**
     * The cancelable flag and cancel listener go to Dialog before init, and init leaves the flag
     * as given.
     */
    protected ChargeVipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone_notice, null);
        setContentView(view);
        // The handlers are private and are reached by reflection, so their annotations alone
        // decide which clicks they receive.
        x.view().inject(this, view);
    }


    @Event(R.id.btn_close)
    private void onClickClose(View view){
        dismiss();
    }

    @Event(2131362137)
    private void onClickOk(View view){
        dismiss();
        Intent intent=new Intent(mContext, UserBindPhoneActivity.class);
        mContext.startActivity(intent);
    }
}
