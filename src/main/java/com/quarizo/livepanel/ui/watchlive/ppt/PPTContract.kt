package com.quarizo.livepanel.ui.watchlive.ppt

import com.quarizo.livepanel.ui.watchlive.base.BasePresenter

/**
 * The room's PPT panel: a tap on the page goes to the presenter (in landscape it also clears the
 * screen), and the page label opens the quick page switch with the current page and the last page.
 */
interface PPTContract {

    interface View {
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter : BasePresenter {
        fun onSingleTapClick()

        fun clearScreen()

        /**
         * currentIndex is the page shown and maxIndex is the last page.
         */
        fun showQuickSwitchPPTView(currentIndex: Int, maxIndex: Int)

        /**
         * Gives the open switch a new last page.
         */
        fun updateQuickSwitchPPTView(maxIndex: Int)
    }
}
