/*
 * Receives shape messages from the shape view model and applies them to one Whiteboard, but only
 * when the message's docId and page match the page the board currently shows. A current width of 0
 * means no background size is known yet, so raw models are cached on the board for later
 * conversion. Otherwise each model is converted into a positioned Shape at the board's current
 * width and height and passed to the matching add, update, replace-all, delete or clear callback.
 */
package com.ixtavan.player.playback.ppt;

import android.text.TextUtils;

import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;
import com.ixtavan.player.playback.ppt.util.LPShapeConverter;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiahulian.livecore.viewmodels.ShapeVM;

import java.util.ArrayList;

public class ShapeDispatcher implements ShapeVM.LPShapeReceiverListener {
    public ShapeDispatcher(Whiteboard whiteBoard) {
        this.whiteboard = whiteBoard;
    }
    /**
     * Set once in the constructor; every listener callback returns early when it is null, while
     * isShapeListEmpty and setPPTShowWay require it to be non-null.
     */
    private Whiteboard whiteboard;
    /**
     * 更新文档中单页单独一个shape
     *
     * @param model
     */
    @Override
    public void updateShapeInfo(LPResRoomShapeSingleModel model) {
        if(whiteboard == null) {
            return;
        }
        // Drops models with a null docId or for another document or page. When the width is 0 the
        // model is cached unconverted and is turned into a shape once the board's bitmap size is
        // known.
        if (null != model.docId && model.docId.equals(whiteboard.getDocId()) && model.page == whiteboard.getPage()) {
            if(whiteboard.getCurrentWidth() == 0) {
                whiteboard.onShapeModelAdd(model.shape);
            } else {
                // Converts model coordinates against the board's pixel size with zero offsets; a
                // null result is skipped.
                Shape shape = LPShapeConverter.getShapeFromModel(model.shape,whiteboard.getCurrentWidth(),whiteboard.getCurrentHeight(), 0, 0);
                if(shape != null) {
                    // The board may merge this with an existing shape of the same number instead
                    // of adding a new one.
                    whiteboard.onShapeAdd(shape);
                }
            }
        }
    }

    /**
     * 更新文档中单页多个shape
     *
     * @param model
     */
    @Override
    public void updateShape(LPResRoomShapeMultipleModel model) {
        if(whiteboard == null) {
            return;
        }
        if (null != model.docId && model.docId.equals(whiteboard.getDocId()) && model.page == whiteboard.getPage()) {
            if(whiteboard.getCurrentWidth() == 0) {
                // Appends to the board's cache rather than replacing it, so earlier cached models
                // for this page stay.
                whiteboard.setShapeModels(model.shapeList);
            } else {
                for (LPShapeModel shapeModel : model.shapeList) {
                    Shape shape = LPShapeConverter.getShapeFromModel(shapeModel,whiteboard.getCurrentWidth(),whiteboard.getCurrentHeight(), 0, 0);
                    if(shape != null) {
                        // Each shape replaces the board's shape with the same id, or is appended
                        // when no id matches.
                        whiteboard.onShapeUpdate(shape);
                    }
                }
            }

        }
    }

    /**
     * 删除全部shape
     *
     * @param model
     */
    @Override
    public void deleteAllShape(LPResRoomShapeDelModel model) {
        if(whiteboard == null) {
            return;
        }
        // Clears every shape only for the displayed document page; other pages are ignored.
        if (null != model.docId && model.docId.equals(whiteboard.getDocId()) && model.page == whiteboard.getPage())
            whiteboard.onShapeClear();
    }

    @Override
    public void deleteAllShape(LPMockClearCacheModel model) {
        if(whiteboard == null) {
            return;
        }
        // Unlike the deletion model, this clear applies with no docId or page check.
        whiteboard.onShapeClear();
    }

    private void deleteShape(Whiteboard whiteBoard, String shapeId) {
        // shapeId must be non-null. A list such as "a,,b," deletes "a" and "b": the empty piece is
        // skipped, and split drops the trailing empty string.
        if (shapeId.contains(",")) {
            String[] shapeIds = shapeId.split(",");
            for (String po : shapeIds) {
                if (!TextUtils.isEmpty(po)) {
                    whiteBoard.onShapeDelete(po);
                }
            }
        } else {
            whiteBoard.onShapeDelete(shapeId);
        }

    }

    /**
     * 通知PPT外框是否显示
     *
     * @param show
     */
    @Override
    public void notifyPPTBoardStatus(boolean show) {

    }

    /**
     * 删除shape
     *
     * @param model
     */
    @Override
    public void deleteShape(LPResRoomShapeDelModel model) {
        if(whiteboard == null) {
            return;
        }
        if (null != model.docId && model.docId.equals(whiteboard.getDocId()) && model.page == whiteboard.getPage()) {
            // The id may hold several comma-separated ids, which are deleted one by one.
            deleteShape(whiteboard, model.shapeId);
        }
    }

    /**
     * 获取全部shape
     *
     * @param model
     */
    @Override
    public void drawAllShape(LPResRoomShapeMultipleModel model) {
        if(whiteboard == null) {
            return;
        }
        if (null != model.docId && model.docId.equals(whiteboard.getDocId()) && model.page == whiteboard.getPage()) {
            // When converted, the shapes replace the board's whole list through onShapeAll, unlike
            // updateShape, which merges them one by one.
            ArrayList<Shape> shapeArrayList = new ArrayList<Shape>();
            if(whiteboard.getCurrentWidth() == 0) {
                whiteboard.setShapeModels(model.shapeList);
            } else {
                for (LPShapeModel shapeModel : model.shapeList) {
                    Shape shape = LPShapeConverter.getShapeFromModel(shapeModel,whiteboard.getCurrentWidth(),whiteboard.getCurrentHeight(), 0, 0);
                    if(shape != null) {
                        shapeArrayList.add(shape);
                    }
                }
                whiteboard.onShapeAll(shapeArrayList);
            }

        }
    }

    /**
     * 白板当前是否没有shape，参数未使用
     *
     * @param fileId
     * @param page
     * @return
     */
    public boolean isShapeListEmpty(String fileId, int page) {
        // Answers for whatever page the board shows, whatever arguments are given.
        return whiteboard.isShapeListEmpty();
    }

    /**
     * 设置PPT 展示方式
     *
     * @param way
     */
    public void setPPTShowWay(LPConstants.LPPPTShowWay way) {
       // Delegates to the board, which ignores null or unchanged values.
       whiteboard.setPPTShowWay(way);
    }
}
