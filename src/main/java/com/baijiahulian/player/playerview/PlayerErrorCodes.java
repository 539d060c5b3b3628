package com.baijiahulian.player.playerview;

/**
 * Error codes the player view reports to its listener for network states.
 */
public class PlayerErrorCodes {

    /** No network at all. */
    public static final int NET_ERROR_NO_NETWORK = -1;

    /** Playing on a mobile network (not wifi): the user is warned first. */
    public static final int NET_ERROR_NO_WIFI = -2;
}
