/*
 * Maps the integer source flag, 0 or 1, to an enum constant, and getmFromFlag gives the number
 * back.
 */
package com.tj.tjbase.bean;

/**
 * 内容来源标示
 */
public enum TypeFlag {
    NORMAL(0),
    MEDIA(1);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }

    /**
     * 未知标示返回 null
     */
    public static TypeFlag valueOf(int fromFlag) {
        // Overloads the name-based valueOf(String). Any flag other than 0 or 1 returns null.
        for (TypeFlag flag : values()) {
            if (flag.mFromFlag == fromFlag) {
                return flag;
            }
        }
        return null;
    }
}
