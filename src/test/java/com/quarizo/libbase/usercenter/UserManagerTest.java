/*
 * Runs UserManager against a MockWebServer that answers the user-center paths. RxJava's io and
 * main schedulers are swapped for trampoline, so each request finishes before the calling method
 * returns. setUp wires the server address, the app's version, the environment and a fresh Realm
 * file before the test calls init. The test then walks guest start, SMS login and logout in one
 * sequence, since each step depends on the state the previous one saved, collecting LoginEvents
 * from the default EventBus along the way.
 */
package com.quarizo.libbase.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.drasazo.creator.AppDelegate;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libbase.usercenter.db.UserStore;
import com.quarizo.libbase.usercenter.model.IGCUserBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account state: a guest account at start, an SMS login that is saved and read back, and a
 * logout that drops the phone account. The user center's backend answers from a local server
 * (the base URL setting points at it); login payloads come encrypted with the key that the
 * App-Atime / App-Nonce headers give, as the server sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {

    // 13 characters each; characters [5, 13) of both make the 16-character AES key.
    private static final String ATIME = "17000ATIMEKEY";
    private static final String NONCE = "99999NONCEKEY";

    private MockWebServer server;
    private final List<LoginEvent> loginEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Requests are matched by path prefix, so query strings do not matter; the two login-type
        // paths answer encrypted, the others plain JSON, and anything else gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app-api-user-server/white/tourist.json")) {
                    return encrypted("{\"token\":\"guest-token\",\"user\":{\"pid\":\"g-1\",\"nickName\":\"游客\"}}");
                } else if (path.startsWith("/app-api-user-server/white/code/login.json")) {
                    return encrypted("{\"token\":\"phone-token\",\"user\":{\"pid\":\"p-1\",\"identity\":\"13800000000\"}}");
                } else if (path.startsWith("/app-api-user-server/oath/user/info.json")) {
                    return json("{\"code\":10000,\"data\":{\"pid\":\"p-1\",\"nickName\":\"小明\","
                            + "\"userPhone\":\"13800000000\",\"wechatBind\":1}}");
                } else if (path.startsWith("/app-api-other-server/option/novice/v2/loginConfig.json")) {
                    return json("{\"code\":10000,\"data\":{\"loginText\":\"登录领好礼\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // server.url("/") gives the server's http address with its port and a trailing slash; the
        // property is set before the environment is built and cleared in tearDown.
        System.setProperty("juvenile.baseUrl", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        // the installed app's version, which every request carries
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        // the local database that logout clears, as the app sets it up at start
        Realm.init(app);
        // A random file name gives each run an empty database.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("test-" + UUID.randomUUID() + ".realm").schemaVersion(4).build());
        // With trampoline, io work and main-thread callbacks run inline on the calling thread, so
        // init and loginBySmsCode have finished when the assertions after them run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // Resets the RxJava hooks and the property so later tests get the real schedulers and no
        // stale address.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty("juvenile.baseUrl");
        server.shutdown();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvents.add(event);
    }

    @Test
    public void smsLoginIsSavedAndReadBackAndLogoutClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Through the trampoline schedulers, init fetches the guest account and the login config
        // from the local server before returning.
        UserManager.INSTANCE.init(app);

        // at start nobody is logged in: a guest account is fetched and the login config kept
        assertFalse(UserManager.INSTANCE.isPhoneLogin());
        assertTrue(UserManager.isGuest());
        assertEquals("guest-token", UserManager.INSTANCE.getAccessToken());
        assertEquals("g-1", UserManager.getCurrentPid());
        assertEquals("登录领好礼", UserManager.INSTANCE.getLoginConfig().getLoginText());

        // AtomicReference lets the lambdas, which may only capture effectively final locals, hand
        // back the user or the error message.
        AtomicReference<IGCUserBean> loggedIn = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        UserManager.INSTANCE.loginBySmsCode("13800000000", "1234", "86",
                user -> {
                    loggedIn.set(user);
                    // The callbacks are Kotlin function types, so the Java lambdas must return
                    // Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                },
                message -> {
                    error.set(message);
                    return kotlin.Unit.INSTANCE;
                });

        // Checked first so a failed login reports its message rather than a missing user.
        assertNull(error.get());
        assertNotNull(loggedIn.get());
        // The nickname appears only in the user-info reply, not the login payload, so the login
        // must be followed by the user-info request before success is called.
        assertEquals("小明", loggedIn.get().getNickName());
        // the state is read back from what was stored
        assertTrue(UserManager.INSTANCE.isPhoneLogin());
        assertEquals("phone-token", UserManager.INSTANCE.getAccessToken());
        assertEquals("p-1", UserManager.getCurrentPid());
        assertEquals("小明", UserManager.INSTANCE.getCurrentUser().getNickName());
        assertEquals(Integer.valueOf(1), UserManager.INSTANCE.getCurrentUser().getWechatBind());
        // A new UserStore reads what was persisted, not UserManager's copy in memory.
        UserStore stored = new UserStore(app);
        assertEquals(1, (int) stored.getLoginStatus());
        assertEquals("13800000000", stored.getLastPhoneNum());

        UserManager.INSTANCE.logout();
        // Idling runs anything logout queued on the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserManager.INSTANCE.isPhoneLogin());
        assertEquals("", new UserStore(app).getAccount());
        // Only that the phone token and pid are gone is checked; what replaces them is not pinned.
        assertFalse("the phone token is gone", "phone-token".equals(UserManager.INSTANCE.getAccessToken()));
        assertFalse("p-1".equals(UserManager.getCurrentPid()));
        assertEquals(1, loginEvents.size());
        assertEquals(2, loginEvents.get(0).getCurrentEvent());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * A login-type reply: data is the AES/ECB text of the payload, Base64, under the header key.
     */
    private static MockResponse encrypted(String payload) {
        try {
            // Each substring is the eight characters after the first five, so the key is 16 ASCII
            // characters, 16 UTF-8 bytes, an AES-128 key.
            String key = ATIME.substring(5, 13) + NONCE.substring(5, 13);
            // ECB with PKCS5 padding needs no IV, so the header key alone is enough to decrypt;
            // the payload is padded up to a multiple of 16 bytes.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps line breaks out of the Base64 text, which is placed inside a JSON
            // string literal.
            String data = Base64.encodeToString(cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            return json("{\"code\":10000,\"data\":\"" + data + "\"}")
                    .setHeader("App-Atime", ATIME)
                    .setHeader("App-Nonce", NONCE);
        } catch (Exception e) {
            // dispatch declares no checked exceptions, so cipher failures surface as an
            // AssertionError that fails the test.
            throw new AssertionError(e);
        }
    }
}
