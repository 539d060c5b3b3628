package com.quarizo.feature.live.playback.view;

import static com.quarizo.snddlive.LiveRoomTestSupport.pageIn;
import static com.quarizo.snddlive.LiveRoomTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.luojilab.dedao.component.router.Router;
import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.core.Foreground;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.feature.live.R;
import com.quarizo.feature.live.component.playbackplayer.PlayBackPlayerView;
import com.quarizo.feature.live.liveroom.view.ppt.PPTFragment;
import com.quarizo.feature.live.playback.view.chat.PlaybackChatFragment;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.libbase.widget.minibar.video.VideoBean;
import com.quarizo.libbase.widget.minibar.video.VideoBeanCache;
import com.quarizo.snddlive.view.IGCPPTView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A class's replay as a signed-in phone user opens it: the playback route's adapter asks for the
 * class's playback details and room and opens PlayBackAct, which plays the room's replay video;
 * the room's chat messages appear as the video reaches their time, and the class left is in the
 * mini bar with the share of it played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PlayBackActTest {

    private static StubBackend backend;
    private LiveUserTestSupport user;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The component router outlives an Application in this JVM: the live component is
        // started afresh, so this app's start hands it this run's addresses.
        Router.getInstance().unregisterComponent("com.quarizo.feature.live.router.SnddLiveActivator");
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    @After
    public void tearDown() throws Exception {
        MiniBarManager.INSTANCE.hideMiniBar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        user.close();
    }

    /** Plays on (the video's clock and the app's timers) until the chat holds [count] messages. */
    private static void playUntil(PlaybackChatFragment chat, int count) throws Exception {
        waitFor(count + " chat messages", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
            return chat.getMessageCount() >= count;
        });
    }

    /** Signs a user in and opens lesson s700's replay by its route, until its room has loaded. */
    private ActivityController<PlayBackAct> openReplay() throws Exception {
        user = new LiveUserTestSupport(backend);
        user.signIn();
        Bundle lesson = new Bundle();
        lesson.putString("params_uuid", "100");
        lesson.putString("params_section_pid", "s700");
        ActivityController<PlayBackAct> controller = Robolectric.buildActivity(PlayBackAct.class,
                PassportTestSupport.route("juvenile.dedao.livepanel", "/livepanel/play/back", lesson, PlayBackAct.class)).setup();
        View loading = controller.get().findViewById(R.id.playBackLoadView);
        waitFor("the replay room", () -> loading.getVisibility() == View.GONE);
        return controller;
    }

    @Test
    public void theReplayShowsItsChatAtItsTimeAndLeavesItsProgressInTheMiniBar() throws Exception {
        ActivityController<PlayBackAct> controller = openReplay();
        PlayBackAct activity = controller.get();
        assertEquals("第七讲 古诗两首",
                ((TextView) activity.findViewById(R.id.gmlMask).findViewById(R.id.tvSectionTitle)).getText().toString());

        PlaybackChatFragment chat = (PlaybackChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flBackChat);
        playUntil(chat, 1);
        assertEquals("同学们好", chat.getMessage(0).getContent());
        PlayBackPlayerView player = activity.findViewById(R.id.playBackVideoView);
        assertTrue("the teacher's greeting comes at 2 s, the pupil's at 9 s: " + player.getCurrentPosition(),
                player.getCurrentPosition() < 9 || chat.getMessageCount() == 2);
        playUntil(chat, 2);
        assertEquals("老师好", chat.getMessage(1).getContent());
        assertEquals(60, player.getTotalDuration());

        controller.pause().stop().destroy();
        VideoBean bar = VideoBeanCache.INSTANCE.getVideoBean();
        assertTrue(bar.toString(), bar.getProcess() >= 15);
    }

    @Test
    public void aQuestionThatTheSlidesPageEndsIsReportedClosed() throws Exception {
        ActivityController<PlayBackAct> controller = openReplay();
        PlayBackAct activity = controller.get();
        PPTFragment slides = (PPTFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flBackPPT);
        List<Boolean> showing = new ArrayList<>();
        Disposable watch = slides.getAnswerStatusProcessor().subscribe(showing::add);

        // the slides' page tells the app through its bridge that the question ended
        IGCPPTView bridge = (IGCPPTView) shadowOf(pageIn(activity.findViewById(R.id.flBackPPT))).getJavascriptInterface("IGCLiveWeb");
        bridge.IGC_Js2Native("{\"name\":\"lyEndAnswerQuestion\",\"params\":{}}");
        waitFor("the question's end", () -> showing.contains(false));

        watch.dispose();
        controller.pause().stop().destroy();
    }

    @Test
    public void theClosedReplayIsNoLongerTheAppsForegroundListener() throws Exception {
        Field field = Foreground.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(Foreground.getInstance());
        int before = listeners.size();
        ActivityController<PlayBackAct> controller = openReplay();
        assertEquals(before + 1, listeners.size());

        controller.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
