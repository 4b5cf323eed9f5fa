/*
 * Hashes the UTF-8 bytes of a string with MD5 and formats the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.tj.tjbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class StrMd5 {

    /**
     * UTF-8 字符串的 MD5，32位小写十六进制
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a byte of -1 into 255, printed "ff"; %02x pads 10 to "0a", so each
                // byte gives two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
