/*
 * Supplies the context, the share SDK app key, per-platform ids, keys, secrets and callback URL, a
 * provider name and a push secret; UmUtils.init stores one implementation.
 */
package com.tj.basesharelibrary;

import android.content.Context;

/**
 * 友盟及各分享平台的配置
 */
public interface PlatformConfigInterface {
    Context getContext();

    String getUMAppKey();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getSinaCallbackUrl();

    String getQQId();

    String getQQKey();

    String getProviderName();

    String getUMPushSecret();
}
