package com.quarizo.core.exception;

/**
 * The error the net layer's unwrap helpers emit (see com.quarizo.libbase.net.NetResult): the
 * server's code and friendly message, or a local code (111111 offline or HTTP error, 300001 no
 * data). It is an ApiException, so the common error consumers dispatch it by code.
 */
public class DDException extends ApiException {

    public DDException(int code, String msg) {
        // Adds nothing to ApiException. Only the type shows that the error came from the unwrap
        // helpers.
        super(code, msg);
    }
}
