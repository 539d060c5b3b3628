// Stand-in for the Lebo (hpplay) cast SDK's JsonArray2 (not served): a JSON array of stat items.
package com.hpplay.sdk.source.data;

public class JsonArray2 {

    private final StatItem[] items;

    public JsonArray2(StatItem[] items) {
        this.items = items == null ? new StatItem[0] : items;
    }

    public StatItem[] items() {
        return items;
    }
}
