/*
 * Identifies an image file's format from its first bytes, read once into a 12-byte buffer.
 */
package com.zc.hubei_news.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件工具
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 按文件头判断图片类型："gif"、"png"、"jpg"、"webp"、"bmp"，无法识别或读不到时为 ""
     */
    public static String getImageType(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            // One read may return fewer than 12 bytes, or -1 for an empty file; each check first
            // requires enough bytes, so short files fall through to the empty result.
            n = in.read(head);
        } catch (IOException e) {
            return "";
        }
        // The checks run in order and the first match wins; bytes are signed, so bytes in the 0xFF
        // range are masked before comparing.
        if (n >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (n >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (n >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return "";
    }
}
