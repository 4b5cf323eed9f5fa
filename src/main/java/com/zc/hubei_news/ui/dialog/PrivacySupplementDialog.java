/*
 * Shows a modal supplementary privacy notice about device data, permissions and one third-party
 * SDK, sized to four fifths of the screen width. Each constructor calls init, which inflates the
 * layout, binds the three views through ButterKnife and fills in the notice text. Either button
 * records through AutoStartPermissionManager that the notice was shown, dismisses the dialog and
 * then calls its own optional listener.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.AutoStartPermissionManager;
import com.zc.hubei_news.utils.ScreenUtils;

/**
 * 隐私权限补充说明弹窗
 *
 */
public class PrivacySupplementDialog extends Dialog {

    /**
     * The context passed to the constructor, used for the screen-width lookup and for the
     * shown-flag write on either button.
     */
    private Context mContext;

    @BindView(R.id.tv_supplement_content)
    TextView tvSupplementContent;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    public PrivacySupplementDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PrivacySupplementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    /**
     * Must run from the constructor: the no-title feature has to be requested before
     * setContentView, and the bound fields must exist before tvSupplementContent is filled at the
     * end.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, neither an outside touch nor the back key closes the dialog, so it
        // closes only through one of the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View dialog = getLayoutInflater().inflate(R.layout.dialog_privacy_supplement, null);
        setContentView(dialog);
        ButterKnife.bind(this, dialog);

        // Removing the default window background means only the inflated layout's content is
        // drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math multiplies before dividing, so a 1080-pixel-wide screen gives 1080 * 4 / 5
        // = 864 pixels, while the height follows the content.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // 设置协议内容
        tvSupplementContent.setText(getSupplementText());
    }

    /**
     * 获取补充说明文本内容
     */
    private String getSupplementText() {
        // Builds the notice as one string, with blank lines between items and sections; the items
        // are numbered (3) to (6) as written.
        StringBuilder sb = new StringBuilder();
        sb.append("根据相关法律法规要求，我们在此向您补充说明以下信息收集情况：\n\n");

        sb.append("【设备信息收集】\n");
        sb.append("(3) 为识别您的设备并预防恶意程序及反作弊、提高服务安全性、保障运营质量及效率，我们会收集您的设备信息（包括IMEI、设备序列号、");
        sb.append("OAID、MEID、Android ID、IMSI、GUID、MAC地址、SIM卡序列号）、已安装APP信息或运行中的进程信息。\n\n");

        sb.append("(4) 为实现垃圾清理与运行加速功能，我们将请求您的存储权限获取外置存储信息（SD卡数据），用以检查手机CPU、内存和SD卡情况。\n\n");

        sb.append("(5) 当您播放视频等内容时，为了适配您的设备状态，我们会调用设备的重力、加速度等传感器信息，以识别您的设备横竖屏状态。\n\n");

        sb.append("(6) 在您分享或接收被分享的信息时，需要在本地访问您的剪切板，读取其中包含的口令、分享码、链接，以实现跳转、分享、活动联动等功能或服务。\n\n");

        // The SDK block gives its purpose, scenario, sharing method, provider, collected data and
        // data types, one per line.
        sb.append("【第三方SDK信息收集】\n");
        sb.append("QQ互联SDK\n");
        sb.append("使用目的：帮助用户使用QQ账号登录\n");
        sb.append("使用场景：用户每次选择QQ账号登录时\n");
        sb.append("共享方式：SDK本机采集，不涉及数据共享\n");
        sb.append("第三方名称：深圳市腾讯计算机系统有限公司\n");
        sb.append("收集/共享信息：网络访问，获取Wi-Fi状态，读取电话状态，写入外部存储，使用存储权限读取外置存储信息，");
        sb.append("设备标识信息（包括IMEI、设备序列号、OAID、MEID、Android ID、IMSI、GUID、MAC地址、SIM卡序列号）、");
        sb.append("已安装APP信息、传感器信息、剪切板。\n");
        sb.append("信息类型：操作系统信息、设备型号信息、应用列表信息\n\n");

        sb.append("以上信息收集均用于提供更好的服务体验，您可以在设置中管理相关权限。");

        return sb.toString();
    }

    /**
     * The shown flag is written before dismiss and before the listener runs, so it is stored even
     * if the listener throws.
     */
    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(View view) {
        AutoStartPermissionManager.setPrivacySupplementShown(mContext, true);
        dismiss();
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.onConfirm();
        }
    }

    /**
     * Cancel stores the same true flag as confirm, so declining also marks the notice as shown;
     * only the listener that is called differs.
     */
    @OnClick(R.id.btn_cancel)
    public void onClickCancel(View view) {
        AutoStartPermissionManager.setPrivacySupplementShown(mContext, true);
        dismiss();
        if (mOnCancelClickListener != null) {
            mOnCancelClickListener.onCancel();
        }
    }

    /**
     * Listeners can be set at any time before a click; a listener that was never set, or was set
     * to null, is skipped.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mOnConfirmClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.mOnCancelClickListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
