/*
 * Wraps android.util.Base64: encoding writes a single line, and decoding uses DEFAULT flags.
 */
package com.tj.tjbase.http.safetyapi.binary;

/**
 * 标准 Base64 编解码（不换行）
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] binaryData) {
        return android.util.Base64.encode(binaryData, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        // Malformed input makes the platform decoder throw IllegalArgumentException.
        return android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
    }
}
