/*
 * Negative state codes for a player: none, error and stopped.
 */
package com.baijiahulian.player.playerview;

public class PlayerStatus {
    public static int STATE_NONE = -1;
    public static int STATE_ERROR = -2;
    public static int STATE_STOPPED  = -3;
}
