/*
 * Resolves a content Uri to a file system path by querying its DATA column. It returns null
 * instead of throwing when the path cannot be found.
 */
package com.torvevo.update.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件路径工具
 */
public class Utils {

    /**
     * content:// Uri 对应的文件路径，查不到返回 null
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, and is skipped when query returns
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column, and that case
                // falls through to null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
