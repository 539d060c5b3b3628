/*
 * Runs the net layer's unwrap helpers against a local MockWebServer. Its URL is published through
 * the juvenile.baseUrl property before AppDelegate and UserManager are initialised and
 * ServiceFactory creates DDBaseService. The dispatcher serves the config path from configAnswers,
 * one queued answer per request, and answers every other path with 404. RxJava's io and main
 * schedulers are replaced with trampoline, so each test() subscription finishes on the calling
 * thread before its assertions. tearDown resets the plugins, clears the property and shuts the
 * server down.
 */
package com.quarizo.libbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.drasazo.creator.AppDelegate;
import com.google.gson.GsonBuilder;
import com.quarizo.core.exception.DDException;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.libbase.net.adapter.BasicTypeAdapterFactory;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.config.bean.config.ConfigBean;
import com.quarizo.models.course.CoursePriceBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.math.BigDecimal;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The unwrap rules of the net layer on services made by ServiceFactory against the base URL
 * setting: code 10000 gives the data, any other code a DDException with the friendly message, a
 * non-2xx status DDException 111111.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetResultTest {

    private MockWebServer server;
    private DDBaseService service;
    /** Answers of the config request, in order; the user center's start-up calls get 404. */
    private final ConcurrentLinkedQueue<MockResponse> configAnswers = new ConcurrentLinkedQueue<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // poll removes the head of the queue, so queued answers are used in order. Once
                // the queue is empty it returns null, and the request falls through to 404.
                MockResponse answer = request.getPath().startsWith("/app-api-common-server/white/app/config.json")
                        ? configAnswers.poll() : null;
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // server.url("/") gives the server's root URL with its trailing slash, and it is set
        // before any of the setup below runs.
        System.setProperty("juvenile.baseUrl", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        // Trampoline runs io and main-thread work at once on the subscribing thread, so results
        // exist as soon as test() returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // every request carries the user's headers, so the user center starts first
        UserManager.INSTANCE.init(app);
        // The service is created last, after the environment and the user center.
        service = ServiceFactory.create(DDBaseService.class, ApiConfig.BASE_URL);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty("juvenile.baseUrl");
        server.shutdown();
    }

    @Test
    public void successGivesTheDataFromTheConfiguredServer() throws Exception {
        configAnswers.add(new MockResponse().setBody("{\"code\":10000,\"data\":{}}"));
        // Code 10000 makes the helper emit exactly one ConfigBean, here parsed from an empty data
        // object.
        TestSubscriber<ConfigBean> result = NetResultKt.unwrapDataChecked(service.configObtain()).test();
        result.assertNoErrors();
        result.assertValueCount(1);
        RecordedRequest request;
        // takeRequest blocks until the next recorded request. The loop skips the user center's
        // calls until the config request turns up.
        do {
            request = server.takeRequest();
        } while (!request.getPath().startsWith("/app-api-common-server/white/app/config.json"));
        assertEquals("/app-api-common-server/white/app/config.json", request.getPath());
        // Besides the path, every request is expected to carry the App-Device-Type header "1".
        assertEquals("1", request.getHeader("App-Device-Type"));
    }

    @Test
    public void otherCodesAndHttpErrorsBecomeDDException() {
        // Two answers are queued, one for each call below. Code 300045 must become a DDException
        // whose getMsg is the friendlyMsg "已兑换", not the msg "m".
        configAnswers.add(new MockResponse().setBody("{\"code\":300045,\"msg\":\"m\",\"friendlyMsg\":\"已兑换\"}"));
        configAnswers.add(new MockResponse().setResponseCode(500));

        TestSubscriber<ConfigBean> refused = NetResultKt.unwrapDataChecked(service.configObtain()).test();
        refused.assertError(e -> e instanceof DDException
                && ((DDException) e).getCode() == 300045 && "已兑换".equals(((DDException) e).getMsg()));

        // request() is a separate helper working on an Observable. The HTTP 500 answer must turn
        // into DDException code 111111.
        TestObserver<ConfigBean> failed = NetRequestsKt.request(service.configObtain().toObservable()).test();
        failed.assertError(e -> e instanceof DDException && ((DDException) e).getCode() == 111111);
        // The empty queue shows that each call made its own config request and both answers were
        // used.
        assertTrue(configAnswers.isEmpty());
    }

    @Test
    public void aNullPriceReadsAsNullAndTheRestOfTheAnswerStillParses() {
        // With BasicTypeAdapterFactory registered, the null couponPrice reads as null while the
        // other fields still parse. BigDecimal.equals compares scale as well, so totalPaidOut must
        // keep "9.90" exactly; 9.9 would fail the check.
        CoursePriceBean price = new GsonBuilder().registerTypeAdapterFactory(new BasicTypeAdapterFactory()).create()
                .fromJson("{\"couponPrice\":null,\"totalPaidOut\":9.90,\"couponCopy\":\"立减\"}", CoursePriceBean.class);
        assertNull(price.getCouponPrice());
        assertEquals(new BigDecimal("9.90"), price.getTotalPaidOut());
        assertEquals("立减", price.getCouponCopy());
    }
}
