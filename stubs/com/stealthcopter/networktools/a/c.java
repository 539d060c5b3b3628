// Stand-in for the NetworkTools library's ping summary (short name com.stealthcopter.networktools.a.c, as
// its caller writes it).
package com.stealthcopter.networktools.a;

public class c {

    public final String host;

    public c(String host) {
        this.host = host;
    }
}
