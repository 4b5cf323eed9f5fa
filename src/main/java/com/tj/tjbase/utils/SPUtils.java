/*
 * Stores and reads values in one private SharedPreferences file whose name is read from TJBase on
 * every call. put picks the typed setter from the value's runtime type and saves with apply. get
 * picks the typed getter from the default's type. A value must therefore be read back with a
 * default of the type it was written as. The typed getters skip this dispatch.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;

/**
 * SharedPreferences 工具，文件名取 TJBase.withSpFileName 的配置
 */
public class SPUtils {

    /**
     * The file name is not cached; each call asks TJBase again.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存，其他类型存 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value matches no instanceof test, so it reaches the null branch and removes the
        // key. A Double such as 1.5 matches none of the typed branches and is stored as the string
        // "1.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so an immediate get
        // sees the new value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // A String or null default falls through to getString. Example: after put(ctx, "n", 5),
        // get(ctx, "n", 0) returns 5, but get(ctx, "n", "0") throws ClassCastException because the
        // stored value is an int.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return sp(context).getFloat(key, defaultValue);
    }
}
