package com.quarizo.livepanel.ui.liveplayback.activity;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.playerview.PlayerConstants;
import com.ixtavan.player.playback.dataloader.PlaybackConstants;
import com.ixtavan.player.playback.mocklive.MockLiveRoom;
import com.ixtavan.player.playback.util.PBUtils;
import com.luojilab.dedao.component.router.Router;
import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.livepanel.LivePanelTestApp;
import com.quarizo.livepanel.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * The playback screen opened as the program opens it (the "juvenile.dedao.livepanel" route that
 * the live panel component registers): it asks the backend for the section's playback room, enters
 * the room with its class id and token, and the room plays the recorded class from the local room
 * package, so the screen's chat shows the package's chat messages as the video reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LivePanelTestApp.class)
public class LivePlayBackActivityTest {

    private static final String ACTIVATOR = "com.quarizo.livepanel.DDLivePanelActivator";
    private static final String PACKAGE_URL = "http://127.0.0.1/stub/playback/42/package.tar.gz";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubBackend backend;
    private String savedBackendDir;
    private String savedBaseUrl;
    private String savedPlaybackUrl;
    private String savedPlayerUrl;
    private RealmConfiguration savedRealm;
    private RealmConfiguration realm;
    private ActivityController<LivePlayBackActivity> controller;

    @Before
    public void setUp() throws Exception {
        savedBackendDir = System.getProperty("juvenile.backend.dir");
        savedBaseUrl = System.getProperty("juvenile.baseUrl");
        savedPlaybackUrl = PlaybackConstants.BASE_URL;
        savedPlayerUrl = PlayerConstants.BASE_URL;
        savedRealm = Realm.getDefaultConfiguration();
        // The backend's data, with this section's playback room (class 42).
        File data = folder.newFolder("backend");
        copyTree(new File(savedBackendDir == null ? "stubs/backend" : savedBackendDir).toPath(), data.toPath());
        write(new File(data, "app-api-product-server/oath/course/video/playBackDetails.json"),
                "{\"code\": 10000, \"msg\": \"ok\", \"data\": {\"classId\": \"42\", \"token\": \"room-token\","
                        + " \"audioPlayImg\": \"\", \"pptDefaultImg\": \"\", \"coursePid\": \"1001\", \"videoPid\": \"2002\","
                        + " \"learnProgress\": 0, \"videoPlayerDuration\": 60, \"screenRatio\": 0, \"livePattern\": 0,"
                        + " \"title\": \"第二讲 春天的诗\"}}");
        System.setProperty("juvenile.backend.dir", data.getAbsolutePath());
        backend = StubBackend.start();
        String base = backend.baseUrl().replaceAll("/+$", "");
        PlaybackConstants.BASE_URL = base;
        PlayerConstants.BASE_URL = base;
        // The screen keeps the section's progress in the app's Realm, as the app sets it up.
        Realm.init(RuntimeEnvironment.getApplication());
        realm = new RealmConfiguration.Builder().name("pb-" + UUID.randomUUID() + ".realm").build();
        Realm.setDefaultConfiguration(realm);
        onWifi(RuntimeEnvironment.getApplication());
        Router.getInstance().registerComponent(ACTIVATOR);
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Leaving the screen put the class in the mini bar; it is taken off, and its hide
            // animation runs out here.
            MiniBarManager.INSTANCE.hideMiniBar();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            Router.getInstance().unregisterComponent(ACTIVATOR);
            PlaybackConstants.BASE_URL = savedPlaybackUrl;
            PlayerConstants.BASE_URL = savedPlayerUrl;
            restore("juvenile.backend.dir", savedBackendDir);
            restore("juvenile.baseUrl", savedBaseUrl);
            if (realm != null) {
                Realm.deleteRealm(realm);
                if (savedRealm != null) {
                    Realm.setDefaultConfiguration(savedRealm);
                } else {
                    // Realm stays set up (as Realm.init leaves it) with its default configuration.
                    Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
                }
            }
            if (backend != null) {
                backend.stop();
            }
        }
    }

    private static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void put(TarArchiveOutputStream tar, String name, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        TarArchiveEntry entry = new TarArchiveEntry(name);
        entry.setSize(bytes.length);
        tar.putArchiveEntry(entry);
        tar.write(bytes);
        tar.closeArchiveEntry();
    }

    /** The recorded class's room package, where the room keeps the package of its url. */
    private static void giveRoomPackage() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), MockLiveRoom.PACKAGE_DIR);
        dir.mkdirs();
        File pkg = new File(dir, PBUtils.md5Hex(PACKAGE_URL));
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                new GzipCompressorOutputStream(new FileOutputStream(pkg)))) {
            put(tar, "all.json", "[{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\"}}]");
            put(tar, "chatFileInfo.json", "[{\"start_offset\":0,\"end_offset\":100}]");
            put(tar, "chat_0.json", "["
                    + "{\"message_type\":\"message_send\",\"offset_timestamp\":2,\"content\":\"同学们好\",\"from\":{\"type\":1,\"name\":\"王老师\"}},"
                    + "{\"message_type\":\"message_send\",\"offset_timestamp\":4,\"content\":\"老师好\",\"from\":{\"type\":0,\"name\":\"小明\"}}"
                    + "]");
        }
    }

    /** Opens the route as the playback router does and returns the intent it starts. */
    private static Intent openPlayBackRoute(Bundle bundle) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouterHelper.openRouteWithBundle(from, "juvenile.dedao.livepanel", "/livepanel/play/back/baijiayun", bundle));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LivePlayBackActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> chatRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 640, 1200);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.pb_item_chat_text);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    @Test
    public void playsTheRecordedClassAndShowsItsChat() throws Exception {
        giveRoomPackage();
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "1001");
        bundle.putString("params_section_pid", "2002");
        bundle.putString("params_title", "春天的诗");
        controller = Robolectric.buildActivity(LivePlayBackActivity.class, openPlayBackRoute(bundle));
        onWifi(controller.get());
        controller.setup();
        LivePlayBackActivity activity = controller.get();

        waitFor("the room entered", () -> backend.requests().stream()
                .anyMatch(r -> r.path.equals("/appapi/playback/getPlayInfo")
                        && r.body.contains("class_id=42") && r.body.contains("token=room-token")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("playBackDetails.json")
                && r.query.contains("coursePid=1001")));
        assertEquals("第二讲 春天的诗", ((TextView) activity.findViewById(R.id.tvSectionTitlePlayBack)).getText().toString());

        // The screen has the video's info once it marks the section as played.
        waitFor("the section marked as played", () -> backend.requests().stream()
                .anyMatch(r -> r.path.endsWith("/study/last/record.json") && r.body.contains("modulePid=1001")));
        // On loopback the video info comes back within the player's 500 ms double-start guard, so
        // the screen's resume play after the room's own start is dropped and the video stands
        // paused: the child taps play on the controller bar.
        BJPlayerView player = activity.findViewById(R.id.pbPvMain);
        long until = System.currentTimeMillis() + 5000;
        while (!player.isPlaying() && System.currentTimeMillis() < until) {
            Thread.sleep(600);
            activity.findViewById(R.id.pb_controller_play).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecyclerView list = activity.findViewById(R.id.rv_pb_fragment_chat);
        long end = System.currentTimeMillis() + 10000;
        while (chatRows(list).size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = chatRows(list);
        String state = rows + " playing=" + player.isPlaying() + " pos=" + player.getCurrentPosition()
                + " dur=" + player.getDuration() + " loading=" + activity.findViewById(R.id.launchStepDlg).getVisibility()
                + " requests=" + backend.requests().stream().map(r -> r.path).collect(java.util.stream.Collectors.toList());
        assertEquals(state, 2, rows.size());
        assertEquals("[老师]王老师：同学们好", rows.get(0));
        assertEquals("小明：老师好", rows.get(1));
        assertEquals(View.GONE, activity.findViewById(R.id.launchStepDlg).getVisibility());
    }

    @Test
    public void withoutTheCourseTheScreenClosesBeforeAskingForTheRoom() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_section_pid", "2002");
        controller = Robolectric.buildActivity(LivePlayBackActivity.class, openPlayBackRoute(bundle)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.contains("playBackDetails.json")));
    }
}
