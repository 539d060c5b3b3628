package com.ixtavan.player.sae.signal;

/** A whiteboard shape signal, tagged with the document, page and shape it belongs to. */
public class ShapeSignal extends DocSignal {

    /**
     * Null until set; the document id and page come from DocSignal.
     */
    private String shapeId;

    public ShapeSignal(String content, int offsetTimeStamp, String messageType) {
        super(content, offsetTimeStamp, messageType);
    }

    public String getShapeId() {
        return shapeId;
    }

    public void setShapeId(String shapeId) {
        this.shapeId = shapeId;
    }
}
