/*
 * A factory function that builds a PlayerService through ServiceFactory against ApiConfig.BASE_URL
 * on each invocation.
 */
package com.quarizo.juvenile.business.player

import com.quarizo.juvenile.business.player.model.PlayerService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory

internal object PlayerServiceFactory : () -> PlayerService {
    override fun invoke(): PlayerService {
        return createPlayerService()
    }

    private fun createPlayerService(): PlayerService {
        return ServiceFactory.createService(PlayerService::class.java, ApiConfig.BASE_URL)
    }
}
