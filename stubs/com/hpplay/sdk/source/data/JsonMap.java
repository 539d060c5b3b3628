// Stand-in for the Lebo (hpplay) cast SDK's JsonMap (not served): an ordered JSON object.
package com.hpplay.sdk.source.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonMap implements StatItem {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public JsonMap put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Map<String, Object> asMap() {
        return values;
    }
}
