package cn.jiguang.verifysdk.api;

// Stand-in for JVerification's RequestCallback (one-tap sign-in, not served).
public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
