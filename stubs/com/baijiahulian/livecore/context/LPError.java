// Stand-in for the BaiJia live SDK's error type (com.baijiahulian.livecore.context.LPError):
// a runtime exception that carries a numeric code.
package com.baijiahulian.livecore.context;

public class LPError extends RuntimeException {

    private final long code;

    public LPError(long code, String message) {
        super(message);
        this.code = code;
    }

    public LPError(long code, Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public static LPError getNewError(Throwable throwable) {
        if (throwable instanceof LPError) {
            return (LPError) throwable;
        }
        return new LPError(-1L, throwable);
    }

    public long getCode() {
        return code;
    }
}
