/*
 * Sets up the app delegate with its environment, registers the generated UI routes and initialises
 * push before each test; afterwards it removes the routes, both click listeners and the push type.
 * Each test builds the same JSON message, with a type and a link, and hands it in the shape one
 * platform delivers: a Getui transmit payload, a Huawei notification-opened bundle or Xiaomi
 * message extras. A shared check drains every activity the application started and expects exactly
 * the home screen, with the push's job id and title, plus the linked screen. A message of type
 * DEFAULT starts nothing.
 */
package com.quarizo.juvenile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasazo.creator.AppDelegate;
import com.huawei.hms.support.api.push.PushReceiver;
import com.igexin.sdk.message.GTTransmitMessage;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.luojilab.gen.router.Juvenile.dedao.appUiRouter;
import com.luojilab.netsupport.push.PushCenter;
import com.luojilab.netsupport.push.config.PushInitializers;
import com.luojilab.netsupport.push.platform.getui.GetuiIntentService;
import com.luojilab.netsupport.push.platform.getui.GetuiNotificationService;
import com.luojilab.netsupport.push.platform.getui.GetuiPlatform;
import com.luojilab.netsupport.push.platform.huawei.HWPushMsgReceiver;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.main.MainActivity;
import com.quarizo.juvenile.business.profile.AboutUsActivity;
import com.quarizo.libpush.PushManager;
import com.quarizo.libpush.platform.mi.MiPushMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message that arrives through any platform (Getui's intent service, Huawei's receiver,
 * Xiaomi's receiver) reaches the app's push handling as PushInitializer wires it: a "JUMP"
 * message opens the home screen with the push's log data and the screen its link names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PushClickHandlerTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * The link's path /go/about_us is the route that the check expects to start AboutUsActivity.
     */
    private static final String LINK = "drasazo://juvenile.dedao.app/go/about_us";

    /**
     * One instance is kept, so tearDown unregisters the same object that setUp registered.
     */
    private final appUiRouter routes = new appUiRouter();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The delegate is set up before the routes are registered and push is initialised.
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        UIRouter.getInstance().registerUI(routes);
        PushInitializer.initPush(app);
    }

    @After
    public void tearDown() {
        UIRouter.getInstance().unregisterUI(routes);
        PushCenter.getInstance().setOnNotificationClickListener(null);
        PushManager.getConfig().setClickListener(null);
        // Resets the push type to 0, so a later test starts without the platform chosen here.
        PushInitializers.getInstance().pushType = 0;
    }

    /**
     * The click part, itself holding the link as a serialised object under "value", is serialised
     * into the "json" field, so the link is two levels of string-encoded JSON deep.
     */
    private static JSONObject message(String type) throws Exception {
        JSONObject click = new JSONObject()
                .put("type", type)
                .put("value", new JSONObject().put("linkUrl", LINK).toString());
        return new JSONObject()
                .put("title", "New lesson")
                .put("content", "Listen now")
                .put("job_id", "job-7")
                .put("json", click.toString());
    }

    /**
     * The home screen opens with the push's log data (job id and title), and the screen the
     * message's link names.
     */
    private void assertOpenedHomeAndLink() {
        // Drains every started intent into a map keyed by class name; a repeated class would
        // overwrite its entry, so the size check counts distinct screens.
        Map<String, Intent> started = new HashMap<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null;
             next = shadowOf(app).getNextStartedActivity()) {
            started.put(next.getComponent().getClassName(), next);
        }
        Intent home = started.get(MainActivity.class.getName());
        assertNotNull("the home screen was not opened: " + started.keySet(), home);
        // String.valueOf turns a missing extra into "null", so a failure shows that the value was
        // absent.
        assertEquals("job-7", String.valueOf(home.getExtras().getCharSequence("job_id")));
        assertEquals("New lesson", String.valueOf(home.getExtras().getCharSequence("log_name")));
        assertNotNull("the link was not opened: " + started.keySet(), started.get(AboutUsActivity.class.getName()));
        assertEquals(2, started.size());
    }

    @Test
    public void getuiMessageShowsANotificationAndOpensItsLink() throws Exception {
        // Initialising the Getui platform must make GetuiIntentService the SDK's push intent
        // service.
        GetuiPlatform.getInstance().init(app);
        assertEquals(GetuiIntentService.class, com.igexin.sdk.PushManager.getInstance().getPushIntentService());

        GetuiIntentService service = Robolectric.buildService(GetuiIntentService.class).create().get();
        // The payload is a JSON array that holds the one message, encoded as UTF-8 bytes.
        byte[] payload = new JSONArray().put(message("JUMP")).toString().getBytes(StandardCharsets.UTF_8);
        service.onReceiveMessageData(service,
                new GTTransmitMessage("app-1", "task-1", "msg-1", payload, app.getPackageName(), "cid-1"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under id 10002 must carry the message title.
        Notification shown = shadowOf(manager).getNotification(10002);
        assertNotNull(shown);
        assertEquals("New lesson", shadowOf(shown).getContentTitle().toString());
        // Nothing opens until the notification is tapped.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // The saved intent of the notification's content PendingIntent is delivered to
        // GetuiNotificationService, as a tap would deliver it; startCommand gets flags 0 and start
        // id 1.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildService(GetuiNotificationService.class, tap).create().startCommand(0, 1);
        assertOpenedHomeAndLink();
    }

    @Test
    public void huaweiOpenedNotificationOpensItsLink() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("pushMsg", message("JUMP").toString());
        // The Huawei receiver takes the whole message under "pushMsg" with the opened event, so no
        // notification step comes first.
        new HWPushMsgReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, extras);

        assertOpenedHomeAndLink();
    }

    @Test
    public void xiaomiClickedNotificationOpensItsLink() throws Exception {
        JSONObject json = message("JUMP");
        // The four top-level fields are copied as strings; "json" keeps its nested encoded text.
        Map<String, String> extra = new HashMap<>();
        extra.put("title", json.getString("title"));
        extra.put("content", json.getString("content"));
        extra.put("job_id", json.getString("job_id"));
        extra.put("json", json.getString("json"));
        MiPushMessage clicked = new MiPushMessage();
        clicked.setMessageId("mi-1");
        clicked.setExtra(extra);

        new MiPushMsgReceiver().onNotificationMessageClicked(app, clicked);

        assertOpenedHomeAndLink();
    }

    @Test
    public void aDefaultMessageOpensNothing() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("pushMsg", message("DEFAULT").toString());
        new HWPushMsgReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, extras);

        // A null here means that no activity was started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
