/*
 * Shows the bind-phone notice layout in a title-less dialog whose click handlers are wired by
 * xUtils injection. The close button only dismisses; the other handler dismisses and opens
 * UserBindPhoneActivity from the stored context.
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

public class BindPhoneDialog extends Dialog {
    private Context mContext;
    public BindPhoneDialog(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public BindPhoneDialog(Context context, int theme) {
        super(context, theme);
        mContext=context;
        init();
    }

    protected BindPhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked; setCancelable is not called here.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone_notice, null);
        setContentView(view);
        // Attaches the @Event methods to views in the inflated layout; no handler fires before
        // this runs.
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
