package com.umeng.socialize.bean;

// Stand-in for UMeng share's SHARE_MEDIA (share service, not served): the platforms the app names.
public enum SHARE_MEDIA {
    /**
     * Only five of the real enum's platforms.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
