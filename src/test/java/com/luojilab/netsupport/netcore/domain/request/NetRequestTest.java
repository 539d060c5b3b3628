/*
 * Runs network requests against a MockWebServer, whose URL the app receives as its base URL
 * through a proxy environment. The test then waits for the EventBus event each request posts. The
 * test object subscribes to EventResponse and EventNetError itself, and awaitEvent drains the
 * collected events one at a time while idling the main looper. The run helper executes the
 * request, then builds a net or cached task from it and runs that task directly on the test
 * thread. The memory cache is cleared in setUp, so an earlier test's answer cannot satisfy a
 * cached GET.
 */
package com.luojilab.netsupport.netcore.domain.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.drasazo.creator.AppDelegate;
import com.drasazo.creator.IAppEnvironment;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luojilab.netsupport.netcore.datasource.CacheManager;
import com.luojilab.netsupport.netcore.datasource.RetrofitClient;
import com.luojilab.netsupport.netcore.datasource.retrofit.ResponseError;
import com.luojilab.netsupport.netcore.domain.DataSource;
import com.luojilab.netsupport.netcore.domain.eventbus.EventNetError;
import com.luojilab.netsupport.netcore.domain.eventbus.EventResponse;
import com.luojilab.netsupport.netcore.domain.task.request.CachedRequestTask;
import com.luojilab.netsupport.netcore.domain.task.request.NetRequestTask;
import com.luojilab.netsupport.oldnet.ConfigedRequest;
import com.luojilab.netsupport.oldnet.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * A request goes to the base URL setting, its answer is parsed into the bean and reported on the
 * EventBus; backend codes and HTTP statuses come back as errors; a cached GET is answered from
 * memory; a ConfigedRequest runs from the RequestParams its subclass sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestTest {

    /**
     * Retrofit resolves this relative path against the base URL, so the server sees it directly
     * under "/".
     */
    interface CourseApi {
        @GET("app-api-product-server/white/course.json")
        Call<JsonObject> course();
    }

    /**
     * Bean that the answer's data object is parsed into; its field names match the JSON keys title
     * and lessonCount.
     */
    public static class Course {
        String title;
        int lessonCount;
    }

    static class CourseRequest extends NetRequest {
        CourseRequest(String cacheKey) {
            super(null);
            // The cache key is assigned after the super constructor, which receives null; run
            // passes it on to the task through getCacheKey.
            this.cacheKey = cacheKey;
        }

        @Override
        public Call createCall() {
            // Each call builds a new Retrofit call, so the task that run creates gets a call of
            // its own.
            return RetrofitClient.create(CourseApi.class).course();
        }

        @Override
        protected TypeToken createTypeToken() {
            return TypeToken.get(Course.class);
        }
    }

    static class ConfigedCourseRequest extends ConfigedRequest {
        ConfigedCourseRequest() {
            // There is no createCall override: the URL and the result type come only from these
            // params.
            params = new RequestParams().setUrl("app-api-product-server/white/course.json").setTypeName(Course.class);
        }
    }

    /**
     * Builds an IAppEnvironment whose getBaseUrl returns the given URL. Other methods return
     * false, 0 or null by return type, so methods returning boolean or int get a value instead of
     * a null that cannot be unboxed.
     */
    public static IAppEnvironment environment(final String baseUrl) {
        return (IAppEnvironment) Proxy.newProxyInstance(IAppEnvironment.class.getClassLoader(),
                new Class[]{IAppEnvironment.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getBaseUrl")) {
                        return baseUrl;
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
                });
    }

    private MockWebServer server;
    /**
     * Synchronized because events are added on the thread that posts them while awaitEvent reads
     * on the test thread.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onResponse(EventResponse event) {
        events.add(event);
    }

    @Subscribe
    public void onError(EventNetError event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Each test's server runs on its own port, so AppDelegate is initialized again with that
        // server's root URL.
        AppDelegate.init(RuntimeEnvironment.getApplication(), environment(server.url("/").toString()));
        CacheManager.getInstance().clearMemory();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    /**
     * Waits up to 500 rounds of 10 ms, about 5 seconds. It then requires exactly one event and
     * removes it, so an extra event from the same request fails the next check.
     */
    private Object awaitEvent() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, events.size());
        return events.remove(0);
    }

    private void run(NetRequest request, boolean cached) {
        // execute runs first. The task is then built from the request's cache key, type and a
        // fresh call, and runs synchronously here.
        request.execute();
        if (cached) {
            new CachedRequestTask<Course>(request.getCacheKey(), request.getType(), request.createCall(), request).run();
        } else {
            new NetRequestTask<Course>(request.getCacheKey(), request.getType(), request.createCall(), request).run();
        }
    }

    @Test
    public void answerIsParsedIntoTheBean() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"ok\",\"data\":{\"title\":\"Tang poems\",\"lessonCount\":12}}"));

        run(new CourseRequest(null), false);

        EventResponse event = (EventResponse) awaitEvent();
        Course course = event.mRequest.getResult();
        assertEquals("Tang poems", course.title);
        assertEquals(12, course.lessonCount);
        assertEquals(DataSource.NET, event.mDataFrom);
        // The recorded path shows the relative API path resolved under the server root.
        assertEquals("/app-api-product-server/white/course.json", server.takeRequest().getPath());
    }

    @Test
    public void backendCodeIsReportedAsBusinessError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":300001,\"msg\":\"login expired\",\"data\":null}"));

        run(new CourseRequest(null), false);

        EventNetError event = (EventNetError) awaitEvent();
        // The 300001 body becomes a business error that carries the backend's code and message,
        // and the request has no result.
        assertEquals(ResponseError.KIND_BUSINESS, event.mRB.kind);
        assertEquals(300001, event.mRB.code);
        assertEquals("login expired", event.mRB.message);
        assertNull(event.mRequest.getResult());
    }

    @Test
    public void httpStatusIsReportedAsHttpError() throws Exception {
        // A 503 with no body is reported by its status, as kind HTTP with code 503.
        server.enqueue(new MockResponse().setResponseCode(503));

        run(new CourseRequest(null), false);

        EventNetError event = (EventNetError) awaitEvent();
        assertEquals(ResponseError.KIND_HTTP, event.mRB.kind);
        assertEquals(503, event.mRB.code);
    }

    @Test
    public void cachedGetIsAnsweredFromMemory() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"data\":{\"title\":\"Idioms\",\"lessonCount\":4}}"));
        // The first cached run goes to the network and stores its answer under course-4.
        run(new CourseRequest("course-4"), true);
        assertEquals(DataSource.NET, ((EventResponse) awaitEvent()).mDataFrom);

        // A second request with the same key; only one response was queued, so this answer comes
        // from memory.
        run(new CourseRequest("course-4"), true);

        EventResponse second = (EventResponse) awaitEvent();
        assertEquals(DataSource.MEMORY_CACHE, second.mDataFrom);
        Course course = second.mRequest.getResult();
        assertNotNull(course);
        assertEquals("Idioms", course.title);
        // The server saw one request in all.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void configedRequestRunsFromItsParams() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"ok\",\"data\":{\"title\":\"Riddles\",\"lessonCount\":3}}"));

        // Executed directly, without the run helper, so the request runs only from its params.
        new ConfigedCourseRequest().execute();

        EventResponse event = (EventResponse) awaitEvent();
        Course course = event.mRequest.getResult();
        assertEquals("Riddles", course.title);
        assertEquals(3, course.lessonCount);
        assertEquals("/app-api-product-server/white/course.json", server.takeRequest().getPath());
    }
}
