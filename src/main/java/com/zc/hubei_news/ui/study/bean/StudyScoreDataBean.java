package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * 学习积分（Gson）。
 */
public class StudyScoreDataBean implements Serializable {
}
