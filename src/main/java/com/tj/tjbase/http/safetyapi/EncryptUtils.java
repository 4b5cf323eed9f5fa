/*
 * Hashes a string's UTF-8 bytes with SHA-512 and returns 128 lowercase hex characters.
 */
package com.tj.tjbase.http.safetyapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要加密工具
 */
public class EncryptUtils {

    /**
     * SHA-512，小写十六进制
     */
    public static String encryptDataWithSHA512(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the signed byte into 0–255, so -1 becomes "ff" and every byte
                // gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a NullPointerException on null input, gives "".
            return "";
        }
    }
}
