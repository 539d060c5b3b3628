// Stand-in for the NetworkTools library's ping (com.stealthcopter.networktools.Ping), with the short
// member names its caller uses: a(host) makes a ping, b/a/c set its settings, a(listener) runs it and
// a() cancels it. No ping is sent here: the listener only hears that it finished.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.a.b;
import com.stealthcopter.networktools.a.c;

public class Ping {

    public interface PingListener {
        void onResult(b pingResult);

        void onFinished(c result);
    }

    private final String host;

    private Ping(String host) {
        this.host = host;
    }

    public static Ping a(String host) {
        return new Ping(host);
    }

    public Ping a(int value) {
        return this;
    }

    public Ping b(int value) {
        return this;
    }

    public Ping c(int value) {
        return this;
    }

    public Ping a(PingListener listener) {
        if (listener != null) {
            listener.onFinished(new c(host));
        }
        return this;
    }

    public void a() {
    }
}
