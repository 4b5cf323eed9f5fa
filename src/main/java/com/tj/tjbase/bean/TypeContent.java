/*
 * Maps server contentType integers to content kinds, and value() gives the number back. Numbers
 * between the listed ones, such as 2, have no constant.
 */
package com.tj.tjbase.bean;

/**
 * 内容类型，数值与服务端 contentType 一致
 */
public enum TypeContent {
    ACTIVITY(1),
    LIVEROOM(4),
    VIDEO(9),
    SHORTVIDEO(18);

    private final int value;

    TypeContent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * 未知类型返回 null
     */
    public static TypeContent valueOf(int value) {
        // Overloads the built-in name-based valueOf(String). This one matches by number, so 18
        // gives SHORTVIDEO and 2 gives null.
        for (TypeContent type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
