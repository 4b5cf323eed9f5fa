package cn.jiguang.verifysdk.api;

// Stand-in for JVerification's JVerifyUIClickCallback (one-tap sign-in, not served): the type of the
// custom view click callback; the sign-in page is never shown here.
public interface JVerifyUIClickCallback {
}
