/*
 * Points the app's network setup at a local MockWebServer through AppDelegate.init and
 * NetRequestTest.environment, then calls DedaoAPIService.get and post. Each call passes a callback
 * that appends its outcome to results. Answers arrive asynchronously, so awaitResult keeps pumping
 * the main looper and sleeping until an outcome lands. The server keeps each request it receives,
 * so a test can take it and check its method, path and body.
 */
package com.luojilab.netsupport.netbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drasazo.creator.AppDelegate;
import com.google.gson.JsonObject;
import com.luojilab.netsupport.netcore.domain.request.NetRequestTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Plain-text calls: the body of a 2xx answer comes back as text, any other status as a failure
 * without detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DedaoAPIServiceTest {

    private MockWebServer server;
    /**
     * Synchronized because the callback may run on a different thread from the one that reads the
     * list in awaitResult.
     */
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());

    private final DedaoAPIService.CallBack callBack = new DedaoAPIService.CallBack() {
        @Override
        public void onSuccess(String responseBodyStr) {
            results.add("success:" + responseBodyStr);
        }

        @Override
        public void onFailed() {
            results.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // server.url("/") gives the server's base URL ending in a slash; the tests' paths are
        // resolved against it.
        AppDelegate.init(RuntimeEnvironment.getApplication(), NetRequestTest.environment(server.url("/").toString()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String awaitResult() throws InterruptedException {
        // At most 500 rounds, each idling the main looper and then sleeping 10 ms, which gives
        // about 5 seconds plus idle time before it gives up.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Requires exactly one outcome, so a callback that fired twice, or not at all, fails here.
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void postSendsTheBodyAndGivesTheAnswerText() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10000}"));
        JsonObject body = new JsonObject();
        body.addProperty("productId", "p-9");

        // The path starts with a slash, and the recorded request shows it unchanged.
        new DedaoAPIService().post("/app-api-user-server/oath/product/read.json", body, callBack);

        assertEquals("success:{\"code\":10000}", awaitResult());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/app-api-user-server/oath/product/read.json", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"productId\":\"p-9\""));
    }

    @Test
    public void statusOtherThan2xxIsAFailure() throws Exception {
        // A 404 with a body: the callback is still expected to get onFailed, with no text passed
        // on.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not here"));

        new DedaoAPIService().get("app-api-user-server/oath/user/list.json", callBack);

        assertEquals("failed", awaitResult());
    }
}
