package com.tj.tjbase.upfile;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.tj.tjbase.TJBase;

import java.net.URI;

/**
 * 七牛上传配置：上传域名取自 TJBase 的 host 设置（scheme://host:port），各上传处 new UploadManager(configuration())
 */
public class QiniuConfig {

    public static Configuration configuration() {
        URI uri = URI.create(TJBase.getInstance().getHost());
        String domain = uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{domain}))
                .useHttps("https".equalsIgnoreCase(uri.getScheme()))
                .build();
    }
}
