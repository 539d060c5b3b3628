// Stand-in for the Lebo (hpplay) cast SDK's HttpRequestBuilder (not served): builds the text head
// of an HTTP-style request for the mirror stream.
package com.hpplay.sdk.source.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequestBuilder {

    private String method = "GET";
    private String path = "/stream";
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequestBuilder post() {
        method = "POST";
        return this;
    }

    public HttpRequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public HttpRequestBuilder setContentType(String type) {
        headers.put("Content-Type", type);
        return this;
    }

    public HttpRequestBuilder setDeviceId(String id) {
        headers.put("X-Apple-Device-ID", id);
        return this;
    }

    public HttpRequestBuilder setUserAgent(String agent) {
        headers.put("User-Agent", agent);
        return this;
    }

    public HttpRequestBuilder setContentLength(String length) {
        headers.put("Content-Length", length);
        return this;
    }

    /** The request head; with endBlank the blank line ending the head is added. */
    public String build(boolean endBlank) {
        StringBuilder sb = new StringBuilder(method).append(' ').append(path).append(" HTTP/1.1\r\n");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        if (endBlank) {
            sb.append("\r\n");
        }
        return sb.toString();
    }
}
