/*
 * Lazily created process-wide singleton that holds the platform configuration; getInstance uses
 * double-checked locking on a volatile field, and init replaces any configuration stored before.
 */
package com.tj.basesharelibrary;

/**
 * 友盟分享的初始化，保存各平台的配置。
 */
public class UmUtils {
    private static volatile UmUtils instance;
    private PlatformConfigInterface mPlatformConfig;

    public static UmUtils getInstance() {
        if (instance == null) {
            synchronized (UmUtils.class) {
                if (instance == null) {
                    instance = new UmUtils();
                }
            }
        }
        return instance;
    }

    public void init(PlatformConfigInterface platformConfig) {
        this.mPlatformConfig = platformConfig;
    }
}
