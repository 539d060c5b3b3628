// Stand-in for the BaiJia live SDK's PPT view model (com.baijiahulian.livecore.viewmodels.impl.LPPPTViewModel):
// hands its page view the room's document pages (initDocList, setMaxPage) and turns it to the page of
// each page_change signal of the room (see LPPPTRoomState).
package com.baijiahulian.livecore.viewmodels.impl;

import com.baijiahulian.livecore.viewmodels.PPTVM;

import java.util.List;

public class LPPPTViewModel implements PPTVM {

    private final LPPPTRoomState state;
    private final LPPPTFragmentInterface fragment;
    private boolean started;

    public LPPPTViewModel(LPPPTRoomState state, LPPPTFragmentInterface fragment) {
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        state.addPPTViewModel(this);
        onDocListChanged();
        int position = state.getCurrentPosition();
        if (position >= 0) {
            fragment.updatePage(position, true);
        }
    }

    @Override
    public void stop() {
        started = false;
        state.removePPTViewModel(this);
    }

    void onDocListChanged() {
        List<LPDocListViewModel.DocModel> docList = state.getDocList();
        fragment.initDocList(docList);
        fragment.setMaxPage(docList.size() - 1);
    }

    void onPageChanged(int position) {
        if (position >= 0) {
            fragment.updatePage(position, false);
        }
    }
}
