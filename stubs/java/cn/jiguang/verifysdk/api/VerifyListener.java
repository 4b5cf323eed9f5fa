package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

// Stand-in for JVerification's VerifyListener (one-tap sign-in, not served).
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
