// Stand-in for the BaiJia video player SDK's entry (com.baijiahulian.BJVideoPlayerSDK): the device uuid
// that the player appends to online sources.
package com.baijiahulian;

import java.util.UUID;

public class BJVideoPlayerSDK {

    private static final BJVideoPlayerSDK INSTANCE = new BJVideoPlayerSDK();
    private final String uuid = UUID.randomUUID().toString();

    public static BJVideoPlayerSDK getInstance() {
        return INSTANCE;
    }

    public String getUUID() {
        return uuid;
    }
}
