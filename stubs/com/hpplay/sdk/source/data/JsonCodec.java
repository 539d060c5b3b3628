// Stand-in for the Lebo (hpplay) cast SDK's JsonCodec (not served): writes a JsonMap as UTF-8 JSON.
package com.hpplay.sdk.source.data;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JsonCodec {

    public static byte[] encode(JsonMap map) {
        StringBuilder sb = new StringBuilder();
        write(sb, map);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof JsonMap) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((JsonMap) v).asMap().entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, e.getKey());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof JsonArray2) {
            sb.append('[');
            StatItem[] items = ((JsonArray2) v).items();
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                write(sb, items[i]);
            }
            sb.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
