package com.tencent.connect.share;

// Stand-in for the QQ SDK's QQShare (QQ share, not served): the share bundle keys.
public class QQShare {
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
}
