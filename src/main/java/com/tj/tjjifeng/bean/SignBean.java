/*
 * Immutable value for one cell of the check-in strip.
 */
package com.tj.tjjifeng.bean;

/**
 * 签到条中的一天：标题、可得积分、是否已签
 */
public class SignBean {
    private String day;
    private String score;
    private boolean isSign;

    public SignBean(String day, String score, boolean isSign) {
        this.day = day;
        this.score = score;
        this.isSign = isSign;
    }

    /**
     * Lets callers pass points as an int: it delegates through String.valueOf, so 5 is stored as
     * "5".
     */
    public SignBean(String day, int score, boolean isSign) {
        this(day, String.valueOf(score), isSign);
    }

    public String getDay() {
        return day;
    }

    public String getScore() {
        return score;
    }

    public boolean isSign() {
        return isSign;
    }
}
