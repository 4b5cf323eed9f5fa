package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * 我的学习列表项（Gson）。
 */
public class MineStudyBean implements Serializable {
}
