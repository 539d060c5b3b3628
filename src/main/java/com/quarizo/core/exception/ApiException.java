package com.quarizo.core.exception;

/**
 * A request that failed with a code and a message for the user: a server code other than
 * 10000, or one of the local codes (111111 no network or HTTP error, 300001 missing data,
 * 1000-1003 mapped client failures).
 */
public class ApiException extends Exception {

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    /**
     * Wraps a failure that has no server code; the code is -1 and the message the cause's.
     */
    public ApiException(Throwable cause) {
        // A null cause gives a null message. The cause is kept for its stack trace.
        super(cause == null ? null : cause.getMessage(), cause);
        // -1 sets this apart from the server codes and the local codes listed above.
        this.code = -1;
        this.msg = cause == null ? null : cause.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same msg as getMsg.
     */
    public String getErrorMessage() {
        return msg;
    }
}
