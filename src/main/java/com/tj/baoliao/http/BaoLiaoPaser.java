package com.tj.baoliao.http;

import com.tj.tjbase.http.BaseJsonParser;

/**
 * 爆料接口解析（通用的 suc/message 见 BaseJsonParser）
 */
public class BaoLiaoPaser extends BaseJsonParser {
}
