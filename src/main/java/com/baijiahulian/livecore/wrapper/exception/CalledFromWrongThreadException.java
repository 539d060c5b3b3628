package com.baijiahulian.livecore.wrapper.exception;

/**
 * Function called from a wrong thread
 */

public class CalledFromWrongThreadException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; the message is the only detail carried.
     */
    public CalledFromWrongThreadException(String msg) {
        super(msg);
    }

}
