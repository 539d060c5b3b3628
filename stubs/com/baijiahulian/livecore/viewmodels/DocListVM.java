// Stand-in for the BaiJia live SDK's document list view model interface
// (com.baijiahulian.livecore.viewmodels.DocListVM): the room's document pages.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;

import java.util.List;

public interface DocListVM {

    /** Every page of every document of the room, in order. */
    List<LPDocListViewModel.DocModel> getDocList();

    void destroy();
}
