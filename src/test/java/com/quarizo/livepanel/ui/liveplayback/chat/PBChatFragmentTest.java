package com.quarizo.livepanel.ui.liveplayback.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.PlayerConstants;
import com.ixtavan.player.playback.LivePlaybackSDK;
import com.ixtavan.player.playback.PBRoom;
import com.ixtavan.player.playback.dataloader.PlaybackConstants;
import com.ixtavan.player.playback.mocklive.MockLiveRoom;
import com.ixtavan.player.playback.util.PBUtils;
import com.quarizo.backend.StubBackend;
import com.quarizo.livepanel.LivePanelTestApp;
import com.quarizo.livepanel.R;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A playback room entered as the playback screen makes it (LivePlaybackSDK, class id and token from
 * the room info): the playback service (stand-in backend) names the room's video and package, the
 * package that the test gives is unpacked and replayed along the video, and the chat panel
 * (PBChatFragment) lists the recorded chat as the video reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LivePanelTestApp.class)
public class PBChatFragmentTest {

    private static final String PACKAGE_URL = "http://127.0.0.1/stub/playback/42/package.tar.gz";

    private StubBackend backend;
    private String savedPlaybackUrl;
    private String savedPlayerUrl;
    private FragmentActivity activity;
    private PBRoom room;
    private final List<String> launch = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        String base = backend.baseUrl().replaceAll("/+$", "");
        savedPlaybackUrl = PlaybackConstants.BASE_URL;
        savedPlayerUrl = PlayerConstants.BASE_URL;
        PlaybackConstants.BASE_URL = base;
        PlayerConstants.BASE_URL = base;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        if (room != null) {
            room.quitRoom();
        }
        PlaybackConstants.BASE_URL = savedPlaybackUrl;
        PlayerConstants.BASE_URL = savedPlayerUrl;
        backend.stop();
    }

    private static void put(TarArchiveOutputStream tar, String name, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        TarArchiveEntry entry = new TarArchiveEntry(name);
        entry.setSize(bytes.length);
        tar.putArchiveEntry(entry);
        tar.write(bytes);
        tar.closeArchiveEntry();
    }

    /** The room package, where the room keeps the package of its url once downloaded. */
    private void giveRoomPackage() throws IOException {
        File dir = new File(activity.getCacheDir(), MockLiveRoom.PACKAGE_DIR);
        dir.mkdirs();
        File pkg = new File(dir, PBUtils.md5Hex(PACKAGE_URL));
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                new GzipCompressorOutputStream(new FileOutputStream(pkg)))) {
            put(tar, "all.json", "[{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\"}}]");
            put(tar, "chatFileInfo.json", "[{\"start_offset\":0,\"end_offset\":100}]");
            put(tar, "chat_0.json", "["
                    + "{\"message_type\":\"message_send\",\"offset_timestamp\":2,\"content\":\"hello class\",\"from\":{\"type\":1,\"name\":\"Teacher\"}},"
                    + "{\"message_type\":\"message_send\",\"offset_timestamp\":4,\"content\":\"hi teacher\",\"from\":{\"type\":0,\"name\":\"Kid\"}}"
                    + "]");
        }
    }

    private LPLaunchListener launchListener() {
        return new LPLaunchListener() {
            @Override public void onLaunchSteps(int step, int total) { launch.add("step" + step); }
            @Override public void onLaunchError(LPError error) { launch.add("error"); }
            @Override public void onLaunchSuccess(LiveRoom liveRoom) { launch.add("success"); }
        };
    }

    private void idleUntil(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!launch.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no " + event + " in " + launch, launch.contains(event));
    }

    private StubBackend.Request request(String path) {
        for (StubBackend.Request r : backend.requests()) {
            if (path.equals(r.path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    private List<String> chatRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.pb_item_chat_text);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    @Test
    public void chatPanelShowsTheRecordedChatAsTheVideoPlays() throws Exception {
        giveRoomPackage();
        FrameLayout root = new FrameLayout(activity);
        BJPlayerView playerView = new BJPlayerView(activity);
        root.addView(playerView, new FrameLayout.LayoutParams(640, 360));
        FrameLayout chatContainer = new FrameLayout(activity);
        chatContainer.setId(View.generateViewId());
        root.addView(chatContainer, new FrameLayout.LayoutParams(640, 1200));
        activity.setContentView(root);
        playerView.setBottomPresenter(new IPlayerBottomContact.BottomView() {
            @Override public void onBind(IPlayerBottomContact.IPlayer player) { }
            @Override public void onBufferingUpdate(int percent) { }
            @Override public void setCurrentPosition(int position) { }
            @Override public void setDuration(int duration) { }
            @Override public void setIsPlaying(boolean isPlaying) { if (isPlaying) launch.add("playing"); }
            @Override public void setOrientation(int orientation) { }
        });

        room = LivePlaybackSDK.newPlayBackRoom(activity, 42L, -1L, "room-token");
        room.bindPlayerView(playerView);
        PBChatFragment chat = new PBChatFragment();
        chat.setRoom(room);
        chat.setPresenter(new PBChatPresenter(chat));
        activity.getSupportFragmentManager().beginTransaction().add(chatContainer.getId(), chat).commitNow();

        room.enterRoom(launchListener());
        idleUntil("success");
        StubBackend.Request roomInfo = request("/appapi/playback/getPlayInfo");
        assertTrue(roomInfo.body.contains("class_id=42"));
        assertTrue(roomInfo.body.contains("token=room-token"));
        idleUntil("playing");

        RecyclerView list = chat.getView().findViewById(R.id.rv_pb_fragment_chat);
        long end = System.currentTimeMillis() + 10000;
        while (chatRows(list).size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 640, 1200);
        }
        List<String> rows = chatRows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertEquals("[老师]Teacher：hello class", rows.get(0));
        assertEquals("Kid：hi teacher", rows.get(1));
    }

    @Test
    public void aMissingLocalPackageFailsTheLaunch() throws Exception {
        room = LivePlaybackSDK.newPlayBackRoom(activity, 42L, new File(activity.getCacheDir(), "none.tar.gz"), "room-token");
        room.enterRoom(launchListener());
        idleUntil("error");
        assertTrue(launch.toString(), !launch.contains("success"));
        assertNotNull(room.getChatVM());
        assertEquals(0, room.getChatVM().getMessageCount());
    }
}
