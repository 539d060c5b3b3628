// Stand-in for the BaiJia live SDK's packed point codec (com.baijiahulian.livecore.ppt.shape.PointCodec):
// points as "x,y" pairs joined by ';' (ratios with 4 decimals); decode reads the same form back.
package com.baijiahulian.livecore.ppt.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PointCodec {

    private PointCodec() {
    }

    public static String encode(List<PointF> points) {
        StringBuilder sb = new StringBuilder();
        if (points == null) {
            return "";
        }
        for (PointF p : points) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(String.format(Locale.US, "%.4f,%.4f", p.x, p.y));
        }
        return sb.toString();
    }

    public static ArrayList<PointF> decode(String packed) {
        ArrayList<PointF> out = new ArrayList<>();
        if (packed == null || packed.isEmpty()) {
            return out;
        }
        for (String pair : packed.split(";")) {
            String[] xy = pair.split(",");
            if (xy.length != 2) {
                continue;
            }
            try {
                out.add(new PointF(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())));
            } catch (NumberFormatException ignored) {
                // a malformed pair is skipped
            }
        }
        return out;
    }
}
