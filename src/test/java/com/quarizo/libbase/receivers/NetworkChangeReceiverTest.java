/*
 * Registers NetworkChangeReceiver for connectivity broadcasts, sets the active network through
 * Robolectric's ConnectivityManager shadow, and collects what the receiver posts on the default
 * EventBus. connect() sets the network, sends the broadcast and runs the main looper, so each
 * resulting event is already in the list when it returns. The single test then checks the count
 * and order of three such calls.
 */
package com.quarizo.libbase.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.quarizo.libbase.event.NetWorkStateChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A registered receiver turns connectivity broadcasts into NetWorkStateChangeEvent: 0 on wifi,
 * 1 on mobile data, nothing when no network is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeReceiverTest {

    private final List<NetWorkStateChangeEvent> events = new ArrayList<>();
    private Application app;
    private NetworkChangeReceiver receiver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // EventBus.getDefault() is shared by the whole process, so the test subscribes here and
        // unsubscribes in tearDown to keep other tests' events out of its list.
        EventBus.getDefault().register(this);
        receiver = new NetworkChangeReceiver();
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void tearDown() {
        app.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNetState(NetWorkStateChangeEvent event) {
        events.add(event);
    }

    private void connect(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network models no connection; otherwise the network is connected and
        // available, of the given type with subtype 0.
        NetworkInfo info = connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
                : null;
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper; idling it runs the receiver, and with the
        // default posting mode the subscriber too, before connect returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiAndMobilePostTheirStateAndNoNetworkPostsNothing() {
        connect(ConnectivityManager.TYPE_WIFI, true);
        connect(ConnectivityManager.TYPE_MOBILE, true);
        // This disconnected broadcast adds no event, which is why two are expected.
        connect(ConnectivityManager.TYPE_WIFI, false);

        assertEquals(2, events.size());
        assertEquals(0, events.get(0).mnetState);
        assertEquals(1, events.get(1).mnetState);
        // mFrom holds the posting class itself, compared by identity.
        assertTrue(events.get(0).mFrom == NetworkChangeReceiver.class);
    }
}
