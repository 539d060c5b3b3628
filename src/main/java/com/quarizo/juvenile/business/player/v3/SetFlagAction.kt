/*
 * A two-argument function object that sets DataManager's flag to true when invoked; callers reach
 * it only through the companion's single instance.
 */
package com.quarizo.juvenile.business.player.v3

import com.quarizo.libdata.manager.DataManager

internal class SetFlagAction private constructor() : Function2<DataManager, Int, Unit> {
    override fun invoke(p1: DataManager, p2: Int) {
        setFlag(p1, p2)
    }

    fun setFlag(manager: DataManager, i: Int) {
        DataManager.setFlag(true)
    }

    companion object {

        val instance = SetFlagAction()
    }

}
