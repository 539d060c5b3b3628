// Stand-in for the BaiJia live SDK's PPT view model interface (com.baijiahulian.livecore.viewmodels.PPTVM):
// started and stopped by a page view (its LPPPTFragmentInterface), to which it hands the room's document
// pages and the page the teacher turns to.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;

import java.util.List;

public interface PPTVM {

    void start();

    void stop();

    /** The page view that a PPTVM drives. */
    interface LPPPTFragmentInterface {

        /** Every page of every document of the room, in order. */
        void initDocList(List<LPDocListViewModel.DocModel> docList);

        /** Index of the last page of the doc list. */
        void setMaxPage(int maxPage);

        /** Shows the page at this index of the doc list. */
        void updatePage(int position, boolean force);

        void setFlipEnable(boolean flipEnable);

        void setPPTShowWay(LPConstants.LPPPTShowWay showWay);

        /** The page image is shown at this size: shapes kept so far are placed on it. */
        void resetDisplayRec(int displayWidth, int displayHeight);

        void destroy();
    }
}
