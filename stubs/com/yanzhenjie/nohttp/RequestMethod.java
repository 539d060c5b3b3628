// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: HTTP methods.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
