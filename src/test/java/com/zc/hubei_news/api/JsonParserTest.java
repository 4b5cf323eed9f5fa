/*
 * Pins down how JsonParser handles the two response envelopes: the older one with suc, message and
 * data (built by old) and the newer one with code, text and data. filterData always yields a JSON
 * object, empty when data is missing or not an object, and throws only on malformed text.
 * getResult, getSuc and getPoints read the status fields. Further cases show which parsers give
 * null, an empty list or a partly filled object for empty answers, empty arrays and items that
 * lack fields, so anyone changing a parser can see which result callers get.
 */
package com.zc.hubei_news.api;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The parsers' rules for the two envelopes and for empty, missing and malformed data. */
public class JsonParserTest extends AppTestCase {

    /**
     * Wraps data in the older envelope with suc 1. data is inserted as raw text, so it may be an
     * object, an array or null.
     */
    private static String old(String data) {
        return "{\"suc\":1,\"message\":\"ok\",\"data\":" + data + "}";
    }

    @Test
    public void envelopesGiveTheirDataAndResult() throws Exception {
        assertEquals(1, JsonParser.filterData(old("{\"a\":1}")).getInt("a"));
        assertEquals(2, JsonParser.filterData("{\"code\":\"200\",\"text\":\"成功\",\"data\":{\"a\":2}}").getInt("a"));
        // data that is no object, no data, no text: an empty object, never null
        for (String s : new String[]{old("[1]"), old("null"), "{\"suc\":1}", ""}) {
            // The input string is the assertion message, so a failure names its case.
            assertEquals(s, 0, JsonParser.filterData(s).length());
        }
        // Truncated JSON throws rather than giving an empty object.
        assertThrows(RuntimeException.class, () -> JsonParser.filterData("{\"data\":"));

        Result result = JsonParser.getResult("{\"suc\":0,\"message\":\"已点赞\"}");
        assertEquals("已点赞", result.getMsg());
        // Success follows suc alone. The newer envelope has none, so even code 200 counts as not
        // successful.
        assertFalse(JsonParser.getResult("{\"code\":\"200\",\"text\":\"成功\"}").isSuccess());   // no suc in the new one
        // -88 is what getSuc gives for text that isn't JSON.
        assertEquals(-88, JsonParser.getSuc("not json"));
        assertEquals(5, JsonParser.getPoints(old("{\"points\":5}")));
        // Points are read only when suc is 1: the same data with suc 0 gives 0.
        assertEquals(0, JsonParser.getPoints("{\"suc\":0,\"message\":\"\",\"data\":{\"points\":5}}"));
    }

    @Test
    public void emptyAnswersGiveNullOrEmptyPerMethod() {
        assertNull(JsonParser.getImageTextContentById(""));
        assertNull(JsonParser.getHuodongData(""));
        assertNull(JsonParser.getNewsAudioList(""));
        // Unlike the three parsers above, the audio content parser returns an object even for an
        // empty answer.
        assertNotNull(JsonParser.getAudionContentById(""));
        assertTrue(JsonParser.getShortVideoList("").isEmpty());
        assertTrue(JsonParser.getHomeColumnList("").isEmpty());
        // an empty array: the columns give null, the audio list an empty list
        assertNull(JsonParser.getHomeColumnList(old("{\"isEdit\":true,\"list\":[]}")));
        assertTrue(JsonParser.getNewsAudioList(old("{\"list\":[]}")).isEmpty());
    }

    @Test
    public void missingFieldsGiveNothingOrAPartialResultPerMethod() {
        // the article is created only after its channel: without channelJson there is none
        assertNull(JsonParser.getImageTextContentById(old("{\"id\":1,\"contentId\":1,\"code\":\"c\",\"title\":\"t\"}")));

        // the gallery exists once its head is read: a missing picture list leaves it partly filled
        Content gallery = JsonParser.getAtlasContentById(old("{\"id\":104,\"contentId\":104,\"code\":\"c\",\"topCount\":0,"
                + "\"commentCount\":0,\"imgCount\":2,\"title\":\"初雪后的城市\",\"imgUrl\":\"\",\"publishTime\":\"\",\"shareUrl\":\"\","
                + "\"subtitle\":\"\",\"points\":0,\"allowComment\":true,\"likesSupport\":1,\"channelId\":\"4\",\"channelName\":\"图集\","
                + "\"contentCreationTime\":\"\",\"isCollect\":0,\"channelJson\":{\"id\":\"\",\"name\":\"\",\"lconImagePath\":\"\"},"
                + "\"likeType\":\"\",\"editor\":\"\",\"editorId\":\"\"}"));
        assertEquals("初雪后的城市", gallery.getTitle());
        // getImages is null rather than empty: the head fields were read, but the picture list was
        // never set.
        assertNull(gallery.getImages());

        // an activity list keeps its counts but gets no list when one item lacks a field
        Huodong activities = JsonParser.getHuodongData(old("{\"total\":2,\"pageNo\":0,\"count\":2,\"activityList\":[{\"id\":1}]}"));
        assertEquals(2, activities.getTotal());
        // total was read before the list, so it survives when the only item, which has just an id,
        // fails to parse.
        assertNull(activities.getActivityList());
        // "my activities" never give a partial list
        assertNull(JsonParser.getHuodongDataFromUserCenter(old("{\"list\":[{\"id\":1,\"activityName\":\"a\",\"activityTime\":\"s~e\"}]}")));

        // the audio list keeps the songs read before a broken one
        assertEquals(1, JsonParser.getNewsAudioList(old("{\"list\":[{\"id\":1,\"title\":\"早间新闻\",\"playUrl\":\"u\"},"
                + "{\"id\":2,\"title\":\"缺地址\"}]}")).size());
    }
}
