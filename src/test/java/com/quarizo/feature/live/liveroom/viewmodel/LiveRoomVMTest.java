/*
 * Exercises LiveRoomVM against Robolectric's AudioManager and its broadcast delivery. setUp saves
 * the three number fields of the IGCConstants singleton, and tearDown clears the view model and
 * writes them back, because subscribing and the receiver change them and the singleton outlives
 * each test. Each test sets the music stream level, calls subscribeSignals and waits with settle.
 * It then sends a volume-changed broadcast and polls the "STATE_VOLUMN_CHANGE" live value through
 * volumeEvent.
 */
package com.quarizo.feature.live.liveroom.viewmodel;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.quarizo.snddlive.utils.IGCConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live room's view model follows the system volume: it raises a quiet start to half, and a
 * volume change by hand (VolumeBroadcastReceiver) reaches it, is kept for the current play state
 * and posted to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveRoomVMTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    /**
     * The platform's volume-change broadcast action and its stream-type extra, written out as
     * strings because the SDK does not expose them as public constants.
     */
    private static final String VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private static final String STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * Values of the singleton before the test, written back in tearDown.
     */
    private int one;
    private int two;
    private int three;
    private LiveRoomVM vm;
    private AudioManager audio;
    private Application app;

    @Before
    public void setUp() {
        one = IGCConstants.INSTANCE.getNumberOne();
        two = IGCConstants.INSTANCE.getNumberTwo();
        three = IGCConstants.INSTANCE.getNumberThree();
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A fresh view model for each test; no receiver is registered until subscribeSignals.
        vm = new LiveRoomVM();
    }

    @After
    public void tearDown() {
        // Cleared before restoring, so its receiver is unregistered and cannot write the fields
        // again afterwards.
        vm.onCleared();
        IGCConstants.INSTANCE.setNumberOne(one);
        IGCConstants.INSTANCE.setNumberTwo(two);
        IGCConstants.INSTANCE.setNumberThree(three);
    }

    /**
     * The music stream's top level in Robolectric's audio service; every level below is set
     * relative to it.
     */
    private int max() {
        return audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** The receiver's stream is subscribed on the IO pool: give it a moment before broadcasting. */
    private void settle() throws InterruptedException {
        // A real 300 ms pause lets the IO-pool subscription finish; idle then runs whatever it
        // posted to the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 5 seconds, idling the main looper and sleeping 20 ms each round; returns null if
     * nothing was posted by then.
     */
    private Object volumeEvent() throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        Object value = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            value = vm.subscribeNoStatus("STATE_VOLUMN_CHANGE").getValue();
            if (value != null) {
                break;
            }
            Thread.sleep(20);
        }
        return value;
    }

    @Test
    public void aVolumeChangeByHandReachesTheViewModel() throws Exception {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max(), 0);
        vm.subscribeSignals();
        // A full start is kept as it is: 100 percent.
        assertEquals(100, IGCConstants.INSTANCE.getNumberOne());
        settle();

        // paused: the level is kept for the paused state
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max() * 8 / 10, 0);
        // Computed from the level actually set; 1f forces float division, since 12 / 15 in int
        // would give 0: 12 * 1f / 15 * 100 = 80.
        int expected = (int) (audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / max() * 100);
        app.sendBroadcast(new Intent(VOLUME_CHANGED).putExtra(STREAM_TYPE, AudioManager.STREAM_MUSIC));

        // The int is boxed against the returned Object, so the posted value must be an Integer
        // with the same value.
        assertEquals(expected, volumeEvent());
        // While paused, fields one and three take the new level and field two keeps the start's
        // 100.
        assertEquals(expected, IGCConstants.INSTANCE.getNumberOne());
        assertEquals(expected, IGCConstants.INSTANCE.getNumberThree());
        assertEquals(100, IGCConstants.INSTANCE.getNumberTwo());
    }

    @Test
    public void whilePlayingTheLevelIsKeptForPlaying() throws Exception {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max(), 0);
        vm.subscribeSignals();
        // Playing is switched on before the change, so the level is kept for the playing state.
        vm.setPlaying(true);
        settle();

        // 60 percent; with a top of 15 that is 9, giving 9 * 1f / 15 * 100 = 60.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max() * 6 / 10, 0);
        int expected = (int) (audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / max() * 100);
        app.sendBroadcast(new Intent(VOLUME_CHANGED).putExtra(STREAM_TYPE, AudioManager.STREAM_MUSIC));

        assertEquals(expected, volumeEvent());
        // While playing, field two takes the new level and field three keeps the start's 100.
        assertEquals(expected, IGCConstants.INSTANCE.getNumberTwo());
        assertEquals(100, IGCConstants.INSTANCE.getNumberThree());
    }

    @Test
    public void otherStreamsAreIgnoredAndAQuietStartIsRaisedToHalf() throws Exception {
        // A fifth of the top level; with a top of 15 that is 3, which is 20 percent.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max() / 5, 0);
        vm.subscribeSignals();
        // The quiet start is raised to half.
        assertEquals(50, IGCConstants.INSTANCE.getNumberOne());
        // The stream itself is set to half with integer division: 15 * 50 / 100 = 7.
        assertEquals(max() * 50 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        settle();

        // A ring-stream change, which is not the music stream the view model follows.
        app.sendBroadcast(new Intent(VOLUME_CHANGED).putExtra(STREAM_TYPE, AudioManager.STREAM_RING));
        // Idling, pausing 200 ms and idling again gives any handling off the main thread time to
        // post before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Null means nothing was posted for the ignored stream.
        assertNull(vm.subscribeNoStatus("STATE_VOLUMN_CHANGE").getValue());
    }

    @Test
    public void theReceiverIsUnregisteredWhenTheViewModelIsCleared() {
        vm.subscribeSignals();
        // getRegisteredReceivers lists the wrappers of the receivers registered on the
        // application.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof LiveRoomVM.VolumeBroadcastReceiver));
        // Clearing the view model has to unregister the receiver that subscribeSignals registered.
        vm.onCleared();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof LiveRoomVM.VolumeBroadcastReceiver));
    }
}
