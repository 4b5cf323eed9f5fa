/*
 * Sends the same like request for content 101 twice through BaseApi's callback API and checks both
 * decoded answers. The first answer reports success and the second reports that the content is
 * already liked.
 */
package com.tj.tjbase.http;

import com.zc.hubei_news.testing.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J9: xUtils requests carry the signed headers; their encoded answers reach callers decoded. */
public class BaseApiTest extends AppTestCase {

    /**
     * Puts the callback's outcome into a list; onError also adds a string, so the wait ends on
     * either path, and an error then fails the test as a JSON parse error instead of a hang.
     */
    private static List<String> like() {
        List<String> answers = new ArrayList<>();
        BaseApi.addTopDataByContent(5, 101, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                answers.add(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                answers.add("error " + ex);
            }
        });
        waitUntil("like answer", () -> !answers.isEmpty());
        return answers;
    }

    @Test
    public void signedRequestGetsItsAnswerDecoded() throws Exception {
        // a bad signature would get HTTP 403 (onError); the answer comes AES encoded
        JSONObject first = new JSONObject(like().get(0));
        assertEquals(1, first.getInt("suc"));
        // Repeating the like for the same content gives a different answer, so the order of the
        // two calls matters.
        JSONObject second = new JSONObject(like().get(0));
        assertEquals("已点赞", second.getString("message"));
    }
}
