// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: the response headers a download
// start reports.
package com.yanzhenjie.nohttp;

import java.util.HashMap;
import java.util.Map;

public class Headers {

    private final Map<String, String> values = new HashMap<>();

    public void set(String name, String value) {
        values.put(name.toLowerCase(), value);
    }

    public String get(String name) {
        return values.get(name.toLowerCase());
    }
}
