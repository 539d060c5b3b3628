// Part of the flexbox-layout 1.x stand-in: splits item sizes into lines the way both the layout
// and the layout manager place them (left to right, a new line when the next item doesn't fit).
package com.google.android.flexbox;

import java.util.ArrayList;
import java.util.List;

final class FlexLines {

    private FlexLines() {
    }

    /**
     * Returns, per item, {left, top} inside a box of the given width; widths and heights include
     * the items' margins. With wrap off every item stays on the first line.
     */
    static List<int[]> place(int[] widths, int[] heights, int maxWidth, boolean wrap, boolean reverseRow) {
        List<int[]> positions = new ArrayList<>();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int lineStart = 0;
        for (int i = 0; i < widths.length; i++) {
            if (wrap && x > 0 && x + widths[i] > maxWidth) {
                if (reverseRow) {
                    mirror(positions, widths, lineStart, i, maxWidth);
                }
                x = 0;
                y += lineHeight;
                lineHeight = 0;
                lineStart = i;
            }
            positions.add(new int[]{x, y});
            x += widths[i];
            lineHeight = Math.max(lineHeight, heights[i]);
        }
        if (reverseRow) {
            mirror(positions, widths, lineStart, widths.length, maxWidth);
        }
        return positions;
    }

    private static void mirror(List<int[]> positions, int[] widths, int from, int to, int maxWidth) {
        for (int i = from; i < to; i++) {
            int[] p = positions.get(i);
            p[0] = maxWidth - p[0] - widths[i];
        }
    }

    /** Total height of the placed items. */
    static int height(List<int[]> positions, int[] heights) {
        int bottom = 0;
        for (int i = 0; i < positions.size(); i++) {
            bottom = Math.max(bottom, positions.get(i)[1] + heights[i]);
        }
        return bottom;
    }
}
