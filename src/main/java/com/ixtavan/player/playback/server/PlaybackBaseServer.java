/*
 * Takes the place of the live WebSocket server during playback. Connection, login and reconnect
 * methods do nothing, the state always reports Connected and the address is a fixed local string.
 * Messages come from a PlayerContext instead of a socket. The constructor registers the server as
 * that context's DataListener, so each delivered batch passes through onData into LPWSServer's
 * onMessage, as if it had been received.
 */
package com.ixtavan.player.playback.server;

import com.ixtavan.player.engine.PlayerContext;
import com.ixtavan.player.engine.model.Message;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiahulian.livecore.network.LPWSServer;

import java.util.List;

public class PlaybackBaseServer extends LPWSServer implements PlayerContext.DataListener {
    private PlayerContext messageProvider;

    public PlaybackBaseServer(PlayerContext messageProvider) {
        this.messageProvider = messageProvider;
        // Registration happens inside the constructor, so batches can reach onData as soon as the
        // object exists.
        this.messageProvider.setListener(this);
    }

    public final PlayerContext getMessageProvider() {
        return messageProvider;
    }

    @Override
    protected final void sendLoginRequest(String virtualClientId) {
    }

    @Override
    public final void connect() {
    }

    @Override
    public final void disconnect() {
    }

    @Override
    public final BJWebSocketClient.State getWSConnectionState() {
        return BJWebSocketClient.State.Connected;
    }

    @Override
    public final String getCurrentIpAddress() {
        return "local://mockserver";
    }

    @Override
    public final void setClientName(String name) {
    }

    /**
     * Unlike the other overrides, this one is not final, so a subclass may react to failures.
     */
    @Override
    public void onFailure(BJWebSocketClient client, Throwable cause) {
    }

    @Override
    public final void onReconnect(BJWebSocketClient client) {
    }

    @Override
    public void onData(PlayerContext provider, List<? extends Message> messages) {
        // Each message is handed on as its toString() text with a null client, in list order.
        for (Message msg : messages) {
            onMessage(null, msg.toString());
        }
    }
}
