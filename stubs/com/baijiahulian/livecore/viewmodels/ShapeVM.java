// Stand-in for the BaiJia live SDK's whiteboard shape view model interface
// (com.baijiahulian.livecore.viewmodels.ShapeVM): started and stopped by a page view, asked for a page's
// shapes, and reporting shape messages to its receiver.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeSingleModel;

public interface ShapeVM {

    void start();

    void destroy();

    void requestPageAllShape(String docId, int page);

    interface LPShapeReceiverListener {
        void updateShapeInfo(LPResRoomShapeSingleModel model);

        void updateShape(LPResRoomShapeMultipleModel model);

        void deleteAllShape(LPResRoomShapeDelModel model);

        void deleteAllShape(LPMockClearCacheModel model);

        void notifyPPTBoardStatus(boolean show);

        void deleteShape(LPResRoomShapeDelModel model);

        void drawAllShape(LPResRoomShapeMultipleModel model);
    }
}
