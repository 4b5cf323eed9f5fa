/*
 * Holds one quiz result: right and wrong counts, score, accuracy and study duration, plus a
 * portrait URL. The class has getters only, so its values come from deserialization and stay fixed
 * afterwards.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * 答题成绩。
 */
public class AskSuccessData implements Serializable {
    private String portraitUrl;
    private int rightNumber;
    private int wrongNumber;
    private int score;
    /**
     * accuracy and studyDuration are Strings, so this class neither computes nor formats them.
     */
    private String accuracy;
    private String studyDuration;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getRightNumber() {
        return rightNumber;
    }

    public int getWrongNumber() {
        return wrongNumber;
    }

    public int getScore() {
        return score;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getStudyDuration() {
        return studyDuration;
    }
}
