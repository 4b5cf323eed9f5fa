/*
 * Looks up resource ids by name at run time in the app's own package, through
 * Resources.getIdentifier. A missing name gives 0 instead of throwing.
 */
package com.torvevo.update.utils;

import android.content.Context;

/**
 * 按名称查找应用资源 id，找不到返回0
 */
public class ResUtils {

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getResId(context, name, "style");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    private static int getResId(Context context, String name, String type) {
        // Resolves against context.getPackageName(), so only resources in the app's own package
        // are found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
