// Stand-in for xUtils' HttpMethod (not served).
package org.xutils.http;

public enum HttpMethod {
    GET, POST
}
