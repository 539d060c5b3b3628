/*
 * Stands in for the live websocket server during playback. It reports a permanently connected
 * state and turns connect, disconnect, login and naming calls into no-ops. Signals from the
 * SAEngine are fed into the inherited message path instead of socket traffic.
 */
package com.ixtavan.player.playback.mockserver;

import com.ixtavan.player.sae.SAEngine;
import com.ixtavan.player.sae.signal.Signal;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiahulian.livecore.network.LPWSServer;

import java.util.List;

public class LPMockWSServer extends LPWSServer implements SAEngine.OnSignalListener {

    private SAEngine mSAEngine;

    public LPMockWSServer(SAEngine engine) {
        mSAEngine = engine;
        // Registering here means engine signals reach onSignalRecv as soon as the mock is
        // constructed, with no connect call needed.
        mSAEngine.setOnSignalListener(this);
    }
    public final SAEngine getSAEngine() {
        return mSAEngine;
    }
    @Override
    protected final void sendLoginRequest(String login) {

    }

    @Override
    public final BJWebSocketClient.State getWSConnectionState() {
        // Always Connected, so any caller that checks the state treats the mock as connected.
        return BJWebSocketClient.State.Connected;
    }

    @Override
    public final void connect() {
        return;
    }

    @Override
    public final void disconnect() {
        return;
    }

    @Override
    public void onSignalRecv(SAEngine engine, List<? extends Signal> messageList) {
        // Signals are forwarded one at a time in list order as their toString text, with null
        // passed where a real client would be.
        for(Signal message : messageList) {
            onMessage(null, message.toString());
        }
    }

    @Override
    public final void onReconnect(BJWebSocketClient ws) {

    }

    @Override
    public void onFailure(BJWebSocketClient ws, Throwable exc) {

    }

    @Override
    public final void setClientName(String name) {

    }

    @Override
    public final String getCurrentIpAddress() {
        return "local://mockserver";
    }
}
