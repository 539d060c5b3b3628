package com.quarizo.feature.live.liveroom.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.live.R;
import com.quarizo.feature.live.liveroom.view.chat.messagesend.SendMessageActivity;
import com.quarizo.feature.live.utils.CountDownTimer2;
import com.quarizo.snddlive.IGCLive;
import com.quarizo.snddlive.LiveRoomTestSupport;
import com.quarizo.snddlive.SnddLiveTestApp;
import com.quarizo.snddlive.model.im.IGCIMMessage;
import com.quarizo.snddlive.services.LiveChatService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room's chat panel: the room's messages are listed, the input line opens the send page,
 * and what is typed there is sent to the room and comes back in the list. An empty message is not
 * sent (a hint shows and the page stays); while chat is muted the page closes without sending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class LiveChatFragmentTest {

    private StubBackend backend;
    private IGCLive live;
    private ActivityController<FragmentActivity> host;
    private LiveChatFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        LiveRoomTestSupport.useEnvironmentUrls();
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        live = LiveRoomTestSupport.build("MODE_LIVE", outcome);
        LiveRoomTestSupport.waitFor("the room", outcome::done);
        assertNull("failure " + outcome.code + " " + outcome.msg, outcome.code);

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new LiveChatFragment();
        fragment.setLiveRoom(live);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        host.destroy();
        SendMessageActivity.Companion.setLive(null);
        CountDownTimer2.INSTANCE.release();
        live.release();
        backend.stop();
    }

    private RecyclerView list() {
        RecyclerView list = fragment.getView().findViewById(R.id.rcChat);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private String rowText(int position) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return ((TextView) holder.itemView.findViewById(R.id.item_chat_text)).getText().toString();
    }

    private SendMessageActivity openSendPage() {
        fragment.getView().findViewById(R.id.tvInputChat).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SendMessageActivity.class, started).setup().get();
    }

    @Test
    public void aMessageTypedOnTheSendPageComesBackInTheRoomChat() throws Exception {
        SendMessageActivity page = openSendPage();
        ((EditText) page.findViewById(R.id.et_message_send_et)).setText("  老师好  ");
        page.findViewById(R.id.ll_message_send_btn).performClick();
        assertTrue(page.isFinishing());

        LiveRoomTestSupport.waitFor("the message in the list", () -> list().getAdapter().getItemCount() == 1);
        // the row shows the sender's prefix and the trimmed text
        assertTrue(rowText(0), rowText(0).endsWith("：老师好"));
    }

    @Test
    public void anEmptyMessageIsNotSentAndThePageStays() throws Exception {
        List<IGCIMMessage> sent = new ArrayList<>();
        Disposable d = ((LiveChatService) live.getService("im")).getRoomMessages().subscribe(sent::add);
        SendMessageActivity page = openSendPage();
        ((EditText) page.findViewById(R.id.et_message_send_et)).setText("   ");
        page.findViewById(R.id.ll_message_send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        assertEquals("消息不能为空哦!", latestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
        assertEquals(0, list().getAdapter().getItemCount());
        d.dispose();
    }

    @Test
    public void whileChatIsMutedTheSendPageClosesWithoutSending() throws Exception {
        List<IGCIMMessage> sent = new ArrayList<>();
        Disposable d = ((LiveChatService) live.getService("im")).getRoomMessages().subscribe(sent::add);
        SendMessageActivity page = openSendPage();
        CountDownTimer2.INSTANCE.setForbidden(true);
        ((EditText) page.findViewById(R.id.et_message_send_et)).setText("老师好");
        page.findViewById(R.id.ll_message_send_btn).performClick();

        assertTrue(page.isFinishing());
        assertEquals("", ((EditText) page.findViewById(R.id.et_message_send_et)).getText().toString());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
        d.dispose();
    }

    /** The text of the latest toast (the app's toasts carry a text view of their own), or null. */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textOf(toast.getView());
    }

    private static String textOf(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
