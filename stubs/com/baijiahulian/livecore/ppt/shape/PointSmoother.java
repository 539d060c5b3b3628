// Stand-in for the BaiJia live SDK's pen-stroke smoother (com.baijiahulian.livecore.ppt.shape.PointSmoother):
// a centred moving average over a window of the given size; the first and last points stay put.
package com.baijiahulian.livecore.ppt.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PointSmoother {

    private PointSmoother() {
    }

    public static ArrayList<PointF> smooth(List<PointF> points, int window) {
        ArrayList<PointF> out = new ArrayList<>();
        if (points == null || points.isEmpty()) {
            return out;
        }
        int n = points.size();
        int half = Math.max(0, window / 2);
        for (int i = 0; i < n; i++) {
            if (i == 0 || i == n - 1 || half == 0) {
                PointF p = points.get(i);
                out.add(new PointF(p.x, p.y));
                continue;
            }
            int from = Math.max(0, i - half);
            int to = Math.min(n - 1, i + half);
            float sx = 0f, sy = 0f;
            for (int j = from; j <= to; j++) {
                sx += points.get(j).x;
                sy += points.get(j).y;
            }
            int c = to - from + 1;
            out.add(new PointF(sx / c, sy / c));
        }
        return out;
    }
}
