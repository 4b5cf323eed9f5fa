package com.shuyu.gsyvideoplayer.cache;

// Stand-in for GSYVideoPlayer's CacheFactory (library not served): keeps the cache manager class chosen.
public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        // Only stored here, while the library builds its cache manager from this class.
        sCacheManager = cacheManager;
    }
}
