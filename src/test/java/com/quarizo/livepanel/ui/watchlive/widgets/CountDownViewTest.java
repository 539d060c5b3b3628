/*
 * Exercises CountDownView in a BaseActivity. One test feeds it times produced by
 * CountdownDecrementFunction and checks the hour, minute and second boxes. The other books and
 * then cancels a course through the reservation button against a StubBackend. Booking is checked
 * through the request path and decoded body, the button text, a PublicClassReserveEvent on the
 * default EventBus and an alarm on the shadow AlarmManager; cancelling reverses each of these.
 */
package com.quarizo.livepanel.ui.watchlive.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarizo.backend.StubBackend;
import com.quarizo.biz.event.PublicClassReserveEvent;
import com.quarizo.bizmodel.bean.course.LiveCourseBean;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.utils.TimeFormatter;
import com.quarizo.livepanel.ui.watchlive.activity.CountdownDecrementFunction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import com.quarizo.juvenile.base.JuvenileApplication;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Before a public class the live room counts down to its start (each tick takes a second off the
 * course's countdown) and offers to book it: booking posts to the server, shows the new count and
 * sets the reminder five minutes before the start; a second tap cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CountDownViewTest {

    public static class Events {
        final List<PublicClassReserveEvent> received = new ArrayList<>();

        @Subscribe
        public void on(PublicClassReserveEvent event) {
            received.add(event);
        }
    }

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Polls with real 30 ms sleeps and drains the main looper each round, for up to about 5
     * seconds. It returns without failing when time runs out.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Formats the seconds with TimeFormatter and strips the colons, giving the six digits that
     * setText splits into hour, minute and second pairs. For example, 3600 becomes 010000.
     */
    private static String digits(long seconds) {
        return TimeFormatter.INSTANCE.formatSeconds((int) seconds, true).replace(":", "");
    }

    @Test
    public void countsDownToTheClass() throws Exception {
        LiveCourseBean course = new Gson().fromJson("{\"countdown\":3601,\"coursePid\":\"101\",\"videoPid\":\"v1\"}",
                LiveCourseBean.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CountDownView view = new CountDownView(activity);
        activity.setContentView(view);
        view.initData(course);

        // Both apply(0) and apply(1) take one second off the course's own countdown and return the
        // new value. 3601 becomes 3600 (01:00:00) and then 3599 (00:59:59), which
        // course.getCountdown reports afterwards.
        CountdownDecrementFunction tick = new CountdownDecrementFunction(course);
        view.setText(digits(tick.apply(0L)));
        assertEquals("01", ((TextView) view.findViewById(R.id.rvCountHour)).getText().toString());
        assertEquals("00", ((TextView) view.findViewById(R.id.rvCountMin)).getText().toString());
        assertEquals("00", ((TextView) view.findViewById(R.id.rvCountSecond)).getText().toString());

        view.setText(digits(tick.apply(1L)));
        assertEquals(3599L, course.getCountdown());
        assertEquals("00", ((TextView) view.findViewById(R.id.rvCountHour)).getText().toString());
        assertEquals("59", ((TextView) view.findViewById(R.id.rvCountMin)).getText().toString());
        assertEquals("59", ((TextView) view.findViewById(R.id.rvCountSecond)).getText().toString());

        // Anything but six digits leaves the clock as it is.
        view.setText("- 00:00:01");
        assertEquals("59", ((TextView) view.findViewById(R.id.rvCountSecond)).getText().toString());
    }

    @Test
    public void bookingPostsSetsTheReminderAndATapCancelsIt() throws Exception {
        LiveCourseBean course = new Gson().fromJson("{\"countdown\":3600,\"coursePid\":\"101\",\"videoPid\":\"v1\","
                + "\"videoTitle\":\"恐龙的秘密\",\"courseTitle\":\"自然课\"}", LiveCourseBean.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final CountDownView view = new CountDownView(activity);
        activity.setContentView(view);
        view.initData(course);
        // Starts unbooked, state "0", with 12 bookings. Booking must raise the shown count to 13.
        view.setSubscribe("0", "12");
        final TextView button = view.findViewById(R.id.btn_reservation);
        assertEquals("立即预约", button.getText().toString());
        assertEquals("0", view.isSubscriber());

        // Taken just before the click to bound the reminder. A countdown of 3600 s minus 5 minutes
        // gives before + 3,300,000 ms, and the alarm must fall within 5 seconds after that.
        long before = System.currentTimeMillis();
        button.performClick();
        // Booking completes outside the main looper, so the wait polls until the view reports
        // state "1".
        idleUntil(() -> "1".equals(view.isSubscriber()));

        assertEquals("13人已预约", button.getText().toString());
        StubBackend.Request request = backend.requests().get(backend.requests().size() - 1);
        assertTrue(request.path, request.path.endsWith("app-api-common-server/oath/course/subscribe.json"));
        // The body is form-encoded, so it is decoded before checking for courseId from coursePid,
        // scheduleId from videoPid, and actionType 1 for booking.
        String body = URLDecoder.decode(request.body, "UTF-8");
        assertTrue(body, body.contains("courseId=101") && body.contains("scheduleId=v1") && body.contains("actionType=1"));
        assertEquals(1, events.received.size());
        assertEquals("1", events.received.get(0).getReserveState());
        assertEquals("13", events.received.get(0).getAppointmentNum());

        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertNotNull(reminder);
        long expected = before + 3600 * 1000L - 5 * 60 * 1000L;
        assertTrue(reminder.getTriggerAtMs() + " vs " + expected,
                reminder.getTriggerAtMs() >= expected && reminder.getTriggerAtMs() < expected + 5000);

        // A second tap on the booked button cancels. actionType 0 is posted, the button returns to
        // its first text, the alarm is removed and a second event carries state "0".
        button.performClick();
        idleUntil(() -> "0".equals(view.isSubscriber()));
        assertEquals("立即预约", button.getText().toString());
        request = backend.requests().get(backend.requests().size() - 1);
        assertTrue(URLDecoder.decode(request.body, "UTF-8").contains("actionType=0"));
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals("0", events.received.get(1).getReserveState());
    }
}
