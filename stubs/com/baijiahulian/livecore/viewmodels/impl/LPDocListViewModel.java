// Stand-in for the BaiJia live SDK's document list view model
// (com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel): the pages of the documents of a room,
// as the room's doc_add signals give them (see LPPPTRoomState). destroy() stops following the room.
package com.baijiahulian.livecore.viewmodels.impl;

import com.baijiahulian.livecore.viewmodels.DocListVM;

import java.util.Collections;
import java.util.List;

public class LPDocListViewModel implements DocListVM {

    private LPPPTRoomState state;

    public LPDocListViewModel(LPPPTRoomState state) {
        this.state = state;
    }

    @Override
    public List<DocModel> getDocList() {
        if (state == null) {
            return Collections.emptyList();
        }
        return state.getDocList();
    }

    @Override
    public void destroy() {
        state = null;
    }

    /** One page of a document. */
    public static class DocModel {
        /** Id of the document. */
        public String docId;
        /** Page of the document (as page_change and the shape signals name it). */
        public int index;
        /** Image of the page: a local file of the room package where it holds one, else its address. */
        public String url;
        public String name;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "DocModel{" + docId + "#" + index + " " + url + "}";
        }
    }
}
