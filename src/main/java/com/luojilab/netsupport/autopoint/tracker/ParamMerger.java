package com.luojilab.netsupport.autopoint.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins an event's own parameters with the fields every event carries. The common fields win on a
 * clash, so an event's parameters cannot replace its name, user or time.
 */
class ParamMerger {

    private ParamMerger() {
    }

    static Map<String, Object> merge(Map<String, Object> params, Map<String, Object> common) {
        Map<String, Object> result = new HashMap<>();
        if (params != null) {
            // Common fields go in second so they overwrite, e.g. params "t"="x" and common
            // "t"="100" give "t"="100". A null map counts as empty.
            result.putAll(params);
        }
        if (common != null) {
            result.putAll(common);
        }
        return result;
    }
}
