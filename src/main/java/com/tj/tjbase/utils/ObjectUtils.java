/*
 * Reports whether an object is null or every non-static reference field it declares is null.
 */
package com.tj.tjbase.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 对象工具
 */
public class ObjectUtils {

    /**
     * 对象为 null，或其所有引用类型的实例字段都为 null 时返回 true
     */
    public static boolean allFieldIsNULL(Object o) {
        if (o == null) {
            return true;
        }
        try {
            // Only fields declared by the runtime class itself are checked, not inherited ones.
            for (Field field : o.getClass().getDeclaredFields()) {
                // Primitives always hold a value, so they are skipped; an object with only
                // primitive fields counts as all-null.
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(o) != null) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            // An unreadable field ends the scan with the result true.
            e.printStackTrace();
        }
        return true;
    }
}
