package com.tencent.tauth;

// Stand-in for the QQ SDK's IUiListener (QQ share, not served).
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
