/*
 * The values are stored but never read.
 */
package cn.jiguang.verifysdk.api;

// Stand-in for JVerification's LoginSettings (one-tap sign-in, not served): keeps the options set.
public class LoginSettings {
    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
