/*
 * Runs CommandDispatcher against a real loopback server: one test checks ordered line delivery of
 * two writes, a reported state 1 and disconnection after stop(); the other expects state 2 first
 * for a closed port. Waits poll in 20 ms steps under deadlines because the dispatcher reports on
 * its own schedule.
 */
package com.youzan.mobile.zanim.internal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.youzan.mobile.zanim.internal.command.WriteCommand;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM dispatcher connects first, then sends each queued write as one CRLF line, and reports
 * its connection state.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandDispatcherTest {

    @Test
    public void connectsThenSendsEachWriteAsOneLine() throws Exception {
        // Port 0 asks the system for a free port, a backlog of 1 suffices for the single client,
        // and loopback keeps the socket local.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The 5-second accept timeout makes the test fail with an exception instead of hanging
            // if no connection arrives.
            server.setSoTimeout(5000);
            CopyOnWriteArrayList<Integer> states = new CopyOnWriteArrayList<>();
            CommandDispatcher dispatcher = new CommandDispatcher();
            dispatcher.setStateListener(states::add);
            dispatcher.start("127.0.0.1", server.getLocalPort());
            // Queued right after start: the worker runs the connect first.
            dispatcher.addCommand(new WriteCommand("{\"req\":\"ping\"}"));
            dispatcher.addCommand(new WriteCommand("second"));

            try (Socket accepted = server.accept()) {
                accepted.setSoTimeout(5000);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(accepted.getInputStream(), StandardCharsets.UTF_8));
                // readLine strips the CRLF, so an exact match shows each write arrived as one
                // whole line, in queue order.
                assertEquals("{\"req\":\"ping\"}", reader.readLine());
                assertEquals("second", reader.readLine());
                assertTrue(dispatcher.isConnected());
            }
            assertTrue(states.contains(1));
            dispatcher.stop();
            // Disconnection after stop() is not immediate, so the test polls for up to 3 seconds.
            long end = System.currentTimeMillis() + 3000;
            while (dispatcher.isConnected() && System.currentTimeMillis() < end) {
                TimeUnit.MILLISECONDS.sleep(20);
            }
            assertTrue(!dispatcher.isConnected());
        }
    }

    @Test
    public void aRefusedConnectionReportsStateTwo() throws Exception {
        int port;
        // Binding and then closing a socket yields a port that is very likely unused, so the
        // connect is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        CopyOnWriteArrayList<Integer> states = new CopyOnWriteArrayList<>();
        CommandDispatcher dispatcher = new CommandDispatcher();
        dispatcher.setStateListener(states::add);
        dispatcher.start("127.0.0.1", port);
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 seconds for the first report; if none arrives, states.get(0) throws.
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertEquals(Integer.valueOf(2), states.get(0));
        assertTrue(!dispatcher.isConnected());
    }
}
