/*
 * Calls Api's request methods against the test server and reads each answer as JSON. answer hands
 * a CallBack to the request, collects either the body or an error wrapped as a JSON object, and
 * polls until one arrives; either way the test gets the first answer. The tests check a path
 * parameter, paging through Page, and a signed-in multipart upload whose returned url gives back
 * the bytes that were sent.
 */
package com.zc.hubei_news.api;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.CallBack;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.xutils.common.Callback;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Api's requests: their path, query, page and multipart parameters reach the backend stand-in. */
public class ApiTest extends AppTestCase {

    private static JSONObject answer(Consumer<Callback.ProgressCallback<String>> request) throws Exception {
        List<String> got = new ArrayList<>();
        request.accept(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                got.add(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Wrapping the error as JSON lets a failed call end the wait as well, with the
                // error text in the result.
                got.add("{\"error\":\"" + ex + "\"}");
            }
        });
        waitUntil("answer", () -> !got.isEmpty());
        return new JSONObject(got.get(0));
    }

    @Test
    public void queryAndPageParametersReachThePath() throws Exception {
        JSONArray children = answer(cb -> Api.getLocalColumnList("node", 30, cb)).getJSONObject("data").getJSONArray("list");
        assertEquals(2, children.length());
        assertEquals("北城", children.getJSONObject(0).getString("name"));

        Page page = new Page();
        // A fresh Page asks for the first page, which holds one ballot. After nextPage the second
        // page comes back empty.
        assertEquals(1, answer(cb -> Api.listBallot(page, cb)).getJSONObject("data").getJSONArray("list").length());
        page.nextPage();   // pageNo=1 is the second page
        assertEquals(0, answer(cb -> Api.listBallot(page, cb)).getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void multipartUploadReachesTheBackend() throws Exception {
        File file = new File(app().getCacheDir(), "voice.amr");
        byte[] bytes = "#!AMR voice".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        // Signs in before uploading. The url in the answer is then fetched, and its bytes are
        // compared with the file's.
        TjTestSupport.signIn("13800000001", "123456");
        JSONObject data = answer(cb -> Api.uploadResourceVideoFile(file, 2, "node", cb)).getJSONObject("data");
        try (InputStream in = new URL(data.getString("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
