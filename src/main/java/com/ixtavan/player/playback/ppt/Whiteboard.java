package com.ixtavan.player.playback.ppt;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;

import java.util.List;

/**
 * A playback page that shows whiteboard shapes: ShapeDispatcher hands it the shapes of its own
 * document page. Shapes arrive in the page's pixel size; before that size is known (width 0) the raw
 * models are handed over instead.
 */
public interface Whiteboard {

    /** Id of the document shown now. */
    String getDocId();

    /** Page of that document shown now. */
    int getPage();

    /** Pixel width of the page image, 0 before it is known. */
    int getCurrentWidth();

    /**
     * Pixel height of the page image, 0 before it is known, like getCurrentWidth.
     */
    int getCurrentHeight();

    boolean isShapeListEmpty();

    /** Replaces every shape with these. */
    void onShapeAll(List<Shape> shapes);

    void onShapeAdd(Shape shape);

    /** Replaces the shape with the same id. */
    void onShapeUpdate(Shape shape);

    /**
     * shapeId names a shape earlier given to onShapeAdd or onShapeUpdate.
     */
    void onShapeDelete(String shapeId);

    void onShapeClear();

    /** Keeps a model until the page size is known. */
    void onShapeModelAdd(LPShapeModel shape);

    /**
     * Replaces all kept models, for use while the page size is still unknown.
     */
    void setShapeModels(List<LPShapeModel> shapeModels);

    void setPPTShowWay(LPConstants.LPPPTShowWay way);
}
