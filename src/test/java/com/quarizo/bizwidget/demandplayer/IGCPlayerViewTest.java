/*
 * Builds IGCPlayerView inside a Robolectric activity and drives it by clicks and by the quality
 * picker's observable, then runs the main looper and reads the view's state, icons, texts and
 * requested orientation. setUp runs Rx io work inline and hands computation work to a
 * TestScheduler that is never advanced, so timers never fire. It also gives Realm a randomly named
 * file per test and has the shadow metadata retriever report a 120 s length for every address. Two
 * tests check that no position is reported while the length is unknown or no video info is set.
 * tearDown destroys the player, releases the controller and resets the Rx hooks so they do not
 * carry into other tests.
 */
package com.quarizo.bizwidget.demandplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarizo.bizwidget.demandplayer.bean.IGCPlayerDefinitionResourceBean;
import com.quarizo.bizwidget.demandplayer.definition.IGCPlayerDefinitionBean;
import com.quarizo.bizwidget.demandplayer.definition.IGCPlayerDefinitionView;
import com.quarizo.core.models.DDVideoEntity;
import com.quarizo.libbase.controller.LeBoController;
import com.quarizo.libbizwidget.R;
import com.quarizo.snddlive.model.config.VideoQuanlity;
import com.quarizo.snddlive.view.player.IGCVideoPlayerAliView;
import com.drasazo.creator.AppDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The demand video player as a course page uses it: the control bar plays and pauses the video,
 * a quality choice falls back to the next lower address, and full screen asks for landscape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IGCPlayerViewTest {

    private static final String LOW = "https://video.example/lesson-low.mp4";
    private static final String MID = "https://video.example/lesson-mid.mp4";
    private static final String HIGH = "https://video.example/lesson-high.mp4";

    private Activity activity;
    private IGCPlayerView player;

    @Before
    public void setUp() {
        // Trampoline runs io work on the calling thread at once, so its results are in place when
        // the test idles the looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TestScheduler timers = new TestScheduler();
        // The TestScheduler only runs work when its clock is advanced, and no test does that, so
        // periodic or delayed computation work stays pending.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate.init(app, null);
        Realm.init(app);
        // A random name keeps entities stored by one test out of the next.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("player-" + UUID.randomUUID() + ".realm").build());
        for (String url : new String[]{LOW, MID, HIGH}) {
            // Gives every address a duration of 120000 ms through Robolectric's shadow retriever,
            // so length lookups on these addresses get a value.
            ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "120000");
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set on the activity before the player is created from it, so the
        // view's inflation sees that theme.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        player = new IGCPlayerView(activity);
        activity.setContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        DDVideoEntity entity = new DDVideoEntity();
        entity.setVideoId("video-1");
        entity.setModulePid("11");
        entity.setSectionPid("22");
        // The last tests look this entity up in Realm by video-1 and depend on these ids being set
        // before init.
        player.setVideoInfo(entity);
    }

    @After
    public void tearDown() {
        player.destroy();
        // Releases the controller obtained for this activity, after the player itself is
        // destroyed.
        LeBoController.getInstance(activity).release();
        RxJavaPlugins.reset();
    }

    private void idle() {
        // Runs every task queued on the main looper, so posted UI updates have happened before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the resource id the ImageView's current drawable was created from, for comparison with
     * the mipmap ids.
     */
    private int iconOf(int id) {
        ImageView view = player.findViewById(id);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void controlBarPlaysAndPausesTheVideo() {
        player.init(new IGCPlayerDefinitionResourceBean(LOW, MID, HIGH), "第一课 认识汉字");
        player.start();
        idle();

        assertTrue(player.isPlaying());
        assertEquals("第一课 认识汉字", ((TextView) player.findViewById(R.id.tvPlayerTitle)).getText().toString());
        // While the video plays, the same button shows the pause icon; a click on it toggles both
        // the playing state and the icon.
        assertEquals(R.mipmap.ic_video_player_btn_pause, iconOf(R.id.ivPlayer));

        player.findViewById(R.id.ivPlayer).performClick();
        idle();
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_video_player_btn_play, iconOf(R.id.ivPlayer));
    }

    @Test
    public void qualityFallsBackToTheNextLowerAddress() {
        // No middle address: the starting quality (middle) plays the low one.
        player.init(new IGCPlayerDefinitionResourceBean(LOW, "", HIGH), "lesson");
        IGCVideoPlayerAliView video = player.findViewById(R.id.playerView);
        // The middle address is empty, so the middle starting quality falls back to LOW rather
        // than playing an empty address.
        assertEquals(LOW, video.getVideoInfoModel().getUrl());

        IGCPlayerDefinitionView picker = player.findViewById(R.id.definitionView);
        IGCPlayerDefinitionBean high = new IGCPlayerDefinitionBean();
        high.setQuanlity(VideoQuanlity.HIGH);
        // Pushes a HIGH choice into the picker's observable, as a tap on that option would, then
        // lets the player act on it on the looper.
        picker.getDefinitionObserval().onNext(high);
        idle();

        assertEquals(HIGH, video.getVideoInfoModel().getUrl());
        // The label beside the progress shows the name of the chosen quality.
        assertEquals("超清", ((TextView) player.findViewById(R.id.tvProgressDefinition)).getText().toString());
    }

    @Test
    public void fullScreenButtonAsksForLandscape() {
        player.init(new IGCPlayerDefinitionResourceBean(LOW, MID, HIGH), "lesson");
        player.findViewById(R.id.ivPlayerFullScreen).performClick();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void aPositionBeforeTheLengthIsKnownDoesNotCompleteTheVideo() {
        List<String> reported = new ArrayList<>();
        // Only the first value of each reported pair is collected.
        player.getPositionObserval().subscribe(p -> reported.add(p.first));

        // Not prepared yet: the length is still 0.
        player.updateVideoDuration(1);

        // Passing the list as the message shows what was reported if the assert fails.
        assertTrue(reported.toString(), reported.isEmpty());
        DDVideoEntity stored = Realm.getDefaultInstance().where(DDVideoEntity.class).equalTo("videoId", "video-1").findFirst();
        // The stored entity must not have been marked as listened by a position reported before
        // the length was known.
        assertNotEquals(1, stored.getIsListened());
    }

    @Test
    public void pausingBeforeTheVideoInfoIsSetUploadsNothing() {
        // This player gets no setVideoInfo call, so uploading has no video to report.
        IGCPlayerView fresh = new IGCPlayerView(activity);
        List<String> reported = new ArrayList<>();
        fresh.getPositionObserval().subscribe(p -> reported.add(p.first));

        fresh.uploadVideoLearnLog();

        assertTrue(reported.isEmpty());
        // Destroyed here because tearDown only destroys the player built in setUp.
        fresh.destroy();
    }
}
