/*
 * Shrinks photos for upload: fitSizeImg decodes a downsampled Bitmap, compressImage writes it as a
 * JPEG in the app cache, and getFileLengh tells whether a file is small enough to skip this.
 */
package com.tj.huodong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tj.tjbase.TJBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放与压缩
 */
public class PictureUtil {
    //小于此大小的图片不压缩
    private static final long MAX_FILE_LENGTH = 500 * 1024;
    //解码时长边不超过此像素
    private static final int MAX_SIDE = 1280;

    /**
     * 按长边不超过 MAX_SIDE 采样解码，失败返回 null
     */
    public static Bitmap fitSizeImg(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        // The sample size doubles until the long side fits: 4000 px gives 4000, 2000, then 1000 at
        // sample 4.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * 压缩成 jpg 存到缓存目录，返回新文件路径；无法解码时返回 null
     */
    public static String compressImage(String path) throws IOException {
        Bitmap bitmap = fitSizeImg(path);
        if (bitmap == null) {
            return null;
        }
        File out = new File(TJBase.getInstance().getContext().getCacheDir(),
                "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            // The Bitmap is recycled in finally, so its pixels are freed even when the write
            // throws; the IOException still reaches the caller.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * 文件足够小（不需压缩）时返回 true
     */
    public static boolean getFileLengh(String path) {
        // 500 * 1024 is 512000 bytes; a missing file has length 0 and so counts as small.
        return new File(path).length() <= MAX_FILE_LENGTH;
    }
}
