// Stand-in for the BaiJia live SDK's whiteboard shape message (com.baijiahulian.livecore.models.LPShapeModel):
// the fields of one shape as sent in shape_add/shape_update; coordinates are ratios of the page size, as text.
package com.baijiahulian.livecore.models;

import com.baijiahulian.livecore.context.LPConstants;

public class LPShapeModel {

    public String id;
    public String number;
    public LPConstants.ShapeType name;
    public String x;
    public String y;
    public String endX;
    public String endY;
    public String width;
    public String height;
    public String lineWidth;
    public String thickness;
    public String fontSize;
    public String text;
    public String strokeStyle;
    public Float strokeAlpha;
    public String fillStyle;
    public Float fillAlpha;
    public boolean autoClosePath;
    public boolean smooth;
    public int encodeType;
    public String points;

    public static class ShapePoint {
        public String x;
        public String y;

        public ShapePoint() {
        }

        public ShapePoint(String x, String y) {
            this.x = x;
            this.y = y;
        }
    }
}
