/*
 * Builds a fresh upload Configuration from TJBase's current host on every call, and on the way
 * rewrites static SDK state that every UploadManager shares.
 */
package com.tj.tjbase.upfile;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.tj.tjbase.TJBase;

import java.lang.reflect.Field;
import java.net.URI;

/**
 * 七牛上传配置：上传域名取自 TJBase 的 host 设置（scheme://host:port），各上传处 new UploadManager(configuration())。
 * SDK 不论设了哪个 zone，上传前都会解析它内置的公网上传域名、向 Config.preQueryHost 查询 zone，并上报日志：
 * 这里清空内置域名，查询改发这个 host，不上报，于是只访问这个 host
 */
public class QiniuConfig {

    public static Configuration configuration() {
        URI uri = URI.create(TJBase.getInstance().getHost());
        // A port is appended only when present; getPort returns -1 for none, leaving only the host
        // name, while a port such as 8443 adds ":8443".
        String domain = uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        Config.preQueryHost = uri.getHost();
        Config.isUpload = false;
        try {
            for (String zone : new String[]{"arrayzone0", "arrayzone1", "arrayzone2", "arrayzoneNa0", "arrayZoneAs0"}) {
                Field hosts = FixedZone.class.getDeclaredField(zone);
                hosts.setAccessible(true);
                hosts.set(null, new String[0]);
            }
        } catch (ReflectiveOperationException e) {
            // If any named field is absent this throws, though fields earlier in the loop are
            // already cleared.
            throw new IllegalStateException(e);
        }
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{domain}))
                .useHttps("https".equalsIgnoreCase(uri.getScheme()))
                .build();
    }
}
