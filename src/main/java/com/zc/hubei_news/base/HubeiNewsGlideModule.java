/*
 * Registers the app-wide Glide module and turns off manifest parsing, so Glide uses only
 * annotation-discovered modules.
 */
package com.zc.hubei_news.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的 Glide 模块；Glide 的注解处理器据此在本包生成 GlideApp
 */
@GlideModule
public final class HubeiNewsGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
