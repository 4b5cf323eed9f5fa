/*
 * Presents the privacy agreement prompt, which the back key and outside touches cannot close; each
 * of its two buttons dismisses it and calls its own listener. The agreement line joins plain text
 * with two ShuoMClickableSpan links that open the user agreement or privacy policy page through a
 * system viewer, and the confirm button's look follows the grey-theme switch.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ToastUtils;

public class UserPrivacyAgreementDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_xieyi)
    TextView xieyiTV;
    @BindView(R.id.btn_confirm)
    TextView confirmTV;
    private OnOKClickListener mOnOKClickListener;
    private OnRefuseClickListener mOnRefuseClickListener;

    public UserPrivacyAgreementDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UserPrivacyAgreementDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    protected UserPrivacyAgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_user_privacy_agreement, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Same width rule as the other dialogs: a 720 px screen gives 576 px.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;// 4/5屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        //设置隐私服务协议
        SpannableString spannableString = new SpannableString("用户协议");
        // The range 0 to 4 covers all four characters of the label, so the whole word is
        // clickable.
        spannableString.setSpan(new ShuoMClickableSpan("用户协议", mContext), 0, 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 对用户协议这四个字进行颜色和点击控制


        SpannableString spannableString2 = new SpannableString("隐私政策");
        spannableString2.setSpan(new ShuoMClickableSpan("隐私政策", mContext), 0, 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 对隐私政策这四个字进行颜色和点击控制
        // setText followed by append keeps the spans, producing the lead-in text, the first link,
        // the joining character and the second link in that order.
        xieyiTV.setText("查看完整版");
        xieyiTV.append(spannableString);
        xieyiTV.append("及");
        xieyiTV.append(spannableString2);
        xieyiTV.append("");
        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpan.onClick.
        xieyiTV.setMovementMethod(LinkMovementMethod.getInstance());// 这一步最主要的是实现点击控件后跳转的页面


        // Grey theme gives a grey background with black text; otherwise red with white.
        if(GrayUitls.isThemeGrey()){
            confirmTV.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_gray));
            confirmTV.setTextColor(mContext.getResources().getColor(R.color.black));
        }else{
            confirmTV.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_red));
            confirmTV.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * A null listener means the dialog simply closes.
     */
    @OnClick(R.id.btn_no_use)
    public void onClickClose(View v) {
        dismiss();
        if (mOnRefuseClickListener != null)
            mOnRefuseClickListener.clickRefuse();
    }

    @OnClick(R.id.btn_confirm)
    public void onClickOk(View v) {
        dismiss();
        if (mOnOKClickListener != null)
            mOnOKClickListener.clickOk();
    }


    public void setmOnOKClickListener(OnOKClickListener mOnOKClickListener) {
        this.mOnOKClickListener = mOnOKClickListener;
    }

    public void setOnRefuseClickListener(OnRefuseClickListener mOnRefuseClickListener) {
        this.mOnRefuseClickListener = mOnRefuseClickListener;
    }

    /**
     * Picks its action by comparing the stored label, so any label other than the two used here
     * falls through to a toast.
     */
    public class ShuoMClickableSpan extends ClickableSpan {

        String string;
        Context context;

        public ShuoMClickableSpan(String string, Context context) {
            this.string = string;
            this.context = context;
        }

        /**
         * Sets only the colour; super is not called, so the default link underline is not drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);// 需要字体颜色的话，可以自己进行扩展
        }

        @Override
        public void onClick(View widget) {
            if ("隐私政策".equals(string)) {
                Uri uri = Uri.parse("https://news-app.example/app/#/private");
                // ACTION_VIEW with an https Uri lets the system choose an app, such as a browser,
                // to show the page.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else if ("用户协议".equals(string)) {
                Uri uri = Uri.parse("https://news-app.example/app/#/protocol");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                ToastUtils.showToast("点击了");
            }


        }
    }

    public interface OnRefuseClickListener {
        void clickRefuse();
    }

    public interface OnOKClickListener {
        void clickOk();
    }

}
