package com.quarizo.juvenile.business.main.helper

import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v7.app.AppCompatActivity
import com.quarizo.juvenile.business.main.playlist.MainTabManager

/**
 * Hands out the main screen's tab fragments (0 home, 1 Chinese class, 2 study, 3 mine) through
 * [MainTabManager] and remembers which tab is showing.
 */
class FragmentProvider(activity: AppCompatActivity, savedInstanceState: Bundle?) {

    private val tabManager = MainTabManager(activity, savedInstanceState)

    /**
     * Index of the tab last passed to [select]; -1 before the first selection.
     */
    var currentIndex: Int = -1
        /**
         * Only select() changes it, so it follows the tab asked for, even before that fragment is
         * attached.
         */
        private set

    fun select(index: Int, @IdRes container: Int) {
        currentIndex = index
        tabManager.selectTab(index, container)
    }

    /**
     * True while the Chinese class tab is the selected one and its fragment is attached.
     */
    fun isChineseClassSelected(): Boolean {
        // Both are needed. Index 1 whose fragment is not attached yet, or any other index, answers
        // false.
        return currentIndex == 1 && tabManager.isChineseFragmentAdded
    }
}
