package com.zc.hubei_news.ui.composite;

/**
 * 多图文纯文本栏目：与多图文文章列表相同，列出传入栏目（"column"）的内容标题
 */
public class MultipleColumnListActivity extends MultipleContentListActivity {
}
