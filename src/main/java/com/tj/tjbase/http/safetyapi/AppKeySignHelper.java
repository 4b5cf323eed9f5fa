/*
 * Builds the key-sorted parameter string used for request signing, and decrypts Base64-encoded AES
 * response bodies back into JSON text.
 */
package com.tj.tjbase.http.safetyapi;

import android.text.TextUtils;

import com.tj.tjbase.http.safetyapi.binary.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全接口签名与响应解密
 */
public class AppKeySignHelper {

    /**
     * Never used as raw key bytes: its UTF-8 bytes are hashed with MD5 into the 16-byte AES key.
     */
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";

    /**
     * 按 key 排序拼接参数：k1=v1&k2=v2&（末尾保留 &，后面接时间戳等参数）
     */
    public static String combinationParam(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // SortedMap iteration yields keys in ascending order, so {b=2, a=1} becomes "a=1&b=2&";
        // values are appended without URL-encoding, and a null value becomes "null".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        return sb.toString();
    }

    /**
     * 解密接口数据：Base64 文本 -> AES/ECB/PKCS5Padding（密钥为 AES_KEY 的16字节 MD5 摘要）-> UTF-8 json。
     * 解不开时原样返回
     */
    public static String getAesDecryptStr(String data) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            // The key is derived again on every call; nothing is cached.
            byte[] key = MessageDigest.getInstance("MD5").digest(AES_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // trim drops surrounding whitespace and line breaks before decoding; bad Base64 or bad
            // padding throws here.
            byte[] plain = cipher.doFinal(Base64.decodeBase64(data.trim().getBytes(StandardCharsets.UTF_8)));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns the input unchanged, so text that was never encrypted passes
            // straight through.
            return data;
        }
    }
}
