// Stand-in for the BaiJia common network client's error (com.baijiahulian.common.networkv2.HttpException):
// a failed call with a code (the HTTP status, or -1 when no answer came) and a message.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(BJResponse response) {
        this(response == null ? -1 : response.code(), response == null ? "no response" : response.message());
    }

    public HttpException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
