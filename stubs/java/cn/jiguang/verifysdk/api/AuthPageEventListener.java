package cn.jiguang.verifysdk.api;

// Stand-in for JVerification's AuthPageEventListener (one-tap sign-in, not served): events of the
// sign-in page, which is never shown here.
public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
