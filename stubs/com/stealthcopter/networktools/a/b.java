// Stand-in for the NetworkTools library's ping result (short name com.stealthcopter.networktools.a.b, as
// its caller writes it): reachable, error, address.
package com.stealthcopter.networktools.a;

import java.net.InetAddress;

public class b {

    public boolean a() {
        return false;
    }

    public boolean b() {
        return true;
    }

    public InetAddress d() {
        return null;
    }
}
