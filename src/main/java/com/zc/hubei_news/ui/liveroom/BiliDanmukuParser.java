/*
 * Turns an XML stream of d elements into a Danmakus collection for the danmaku player. It walks
 * pull-parser events: a d start tag builds a danmaku from the p attribute, the text event that
 * follows becomes its content, and the matching end tag adds it and clears the pending item. A
 * parse failure is printed, and whatever was collected up to that point is returned, so the result
 * is never null.
 */
package com.zc.hubei_news.ui.liveroom;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * B 站格式弹幕文件解析：&lt;d p="出现秒数,类型,字号,颜色,..."&gt;文字&lt;/d&gt;
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected IDanmakus parse() {
        Danmakus danmakus = new Danmakus();
        // A missing source, or data that is not a stream, yields an empty collection instead of an
        // error.
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return danmakus;
        }
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = (InputStream) mDataSource.data()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            BaseDanmaku item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "d".equals(parser.getName())) {
                    // String.valueOf turns a missing attribute into "null", which splits into one
                    // field and is then skipped by the length check.
                    String[] p = String.valueOf(parser.getAttributeValue(null, "p")).split(",");
                    if (p.length < 4) {
                        continue;
                    }
                    // p[1] is the danmaku type; the context's factory is used when a context is
                    // attached, otherwise a bare BaseDanmaku is built.
                    item = mContext != null ? mContext.mDanmakuFactory.createDanmaku(Integer.parseInt(p[1]))
                            : new BaseDanmaku(Integer.parseInt(p[1]));
                    // Converts seconds to milliseconds, for example "12.5" becomes 12500.
                    item.setTime((long) (Float.parseFloat(p[0]) * 1000));
                    item.textSize = Float.parseFloat(p[2]);
                    // Forces the alpha byte to fully opaque, for example 16777215 (0xFFFFFF)
                    // becomes 0xFFFFFFFF.
                    item.textColor = (int) (0xFF000000L | Long.parseLong(p[3]));
                } else if (event == XmlPullParser.TEXT && item != null) {
                    item.text = parser.getText();
                } else if (event == XmlPullParser.END_TAG && "d".equals(parser.getName()) && item != null) {
                    danmakus.addItem(item);
                    item = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }
}
