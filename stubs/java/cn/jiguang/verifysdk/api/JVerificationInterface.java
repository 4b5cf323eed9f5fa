package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for JVerification (one-tap sign-in through the carrier, not served): the service is not
// available here, so init reports failure (never 8000) and a sign-in reports that the network
// environment does not support it (2016); no token is ever produced.
public class JVerificationInterface {
    /** 初始化失败（非 8000） */
    private static final int CODE_INIT_FAILED = 8004;
    /** 当前网络环境不支持认证 */
    private static final int CODE_NOT_SUPPORTED = 2016;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static JVerifyUIConfig sUIConfig;

    public static boolean isInitSuccess() {
        return false;
    }

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_INIT_FAILED, "one-tap sign-in not available"));
        }
    }

    /**
     * Kept but never read, since no sign-in page is ever shown.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUIConfig = config;
    }

    /**
     * context and settings are ignored, and no token ever comes back.
     */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_NOT_SUPPORTED, "one-tap sign-in not available", null, null));
        }
    }
}
