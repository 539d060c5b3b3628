// Stand-in for the BaiJia live SDK's whiteboard shape view model
// (com.baijiahulian.livecore.viewmodels.impl.LPShapeViewModel): hands its receiver the room's shape
// signals (shape_add, shape_update, shape_del, shape_all_res, mock_clear_cache; see LPPPTRoomState) and
// answers a request for a page's shapes: through the room's shape source where the room has one (a
// playback asks its replay engine), else with the page's shapes the room has received so far.
package com.baijiahulian.livecore.viewmodels.impl;

import com.baijiahulian.livecore.viewmodels.ShapeVM;

public class LPShapeViewModel implements ShapeVM {

    private final LPPPTRoomState state;
    private final LPShapeReceiverListener listener;

    public LPShapeViewModel(LPPPTRoomState state, LPShapeReceiverListener listener) {
        this.state = state;
        this.listener = listener;
    }

    LPShapeReceiverListener getListener() {
        return listener;
    }

    @Override
    public void start() {
        state.addShapeViewModel(this);
    }

    @Override
    public void destroy() {
        state.removeShapeViewModel(this);
    }

    @Override
    public void requestPageAllShape(String docId, int page) {
        if (state.getShapeRequester() != null) {
            state.getShapeRequester().requestPageAllShape(docId, page);
        } else {
            listener.drawAllShape(state.getPageShapes(docId, page));
        }
    }
}
