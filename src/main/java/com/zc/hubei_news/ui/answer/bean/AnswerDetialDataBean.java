package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;

/**
 * 专家回答详情（data，Gson）。
 */
public class AnswerDetialDataBean implements Serializable {
}
