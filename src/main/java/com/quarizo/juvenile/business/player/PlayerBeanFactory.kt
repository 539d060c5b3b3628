/*
 * A factory that returns a new, default PlayerState each time it is invoked.
 */
package com.quarizo.juvenile.business.player

import com.quarizo.juvenile.business.player.bean.PlayerState

internal object PlayerBeanFactory : () -> PlayerState {

    override fun invoke(): PlayerState {
        return createPlayerBean()
    }

    private fun createPlayerBean(): PlayerState {
        return PlayerState()
    }

}
