package com.luojilab.netsupport.push;

/**
 * Whether the user wants pushes: on, off, or never chosen.
 */
public enum PushState {
    PUSH_ON,
    PUSH_OFF,
    /**
     * Apart from PUSH_OFF: the user has made no choice yet.
     */
    PUSH_NONE
}
