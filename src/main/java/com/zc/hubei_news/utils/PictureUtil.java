/*
 * Shrinks an image file for upload. compressImage reads the image size, picks a power-of-two
 * sample, decodes, writes a JPEG into the app cache directory and returns its path. The caller
 * removes that file later with deleteTempFile.
 */
package com.zc.hubei_news.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩：缩到长边不超过 MAX_SIDE，JPEG 质量 QUALITY，写到缓存目录的临时文件
 */
public class PictureUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private PictureUtil() {
    }

    /**
     * @return 压缩后临时文件的路径
     * @throws IOException 原图无法解码或写入失败
     */
    public static String compressImage(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the long side divided by it is at most MAX_SIDE: 4000x3000 goes
        // 1, 2, 4, giving about 1000x750. When the bounds could not be read, outWidth is negative,
        // the sample stays 1 and the decode below fails.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File out = new File(x.app().getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            // The bitmap is recycled even if opening or writing the file throws.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * 删除压缩产生的临时文件
     */
    public static void deleteTempFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
