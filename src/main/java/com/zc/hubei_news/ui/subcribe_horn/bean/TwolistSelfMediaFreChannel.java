package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * 自媒体频道类别下的二级频道（Gson）。
 */
public class TwolistSelfMediaFreChannel implements Serializable {
}
