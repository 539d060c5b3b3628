/*
 * Adds the read plan service and its UI route when the component starts, and removes the route
 * when it stops.
 */
package com.quarizo.readplan.activator

import com.quarizo.componentservice.readplan.IReadPlanService
import com.luojilab.dedao.component.activator.IActivator
import com.luojilab.dedao.component.router.Router
import com.luojilab.dedao.component.router.ui.UIRouter

internal class IGCReadPlanActivator : IActivator {

    private val router = Router.getInstance()
    private val uiRouter = UIRouter.getInstance()

    override fun onCreate() {
        // The service is keyed by the interface's simple name, so lookups must pass that same
        // string.
        router.addService(IReadPlanService::class.java.simpleName, ReadPlanServiceImpl())
        uiRouter.registerUI("juvenile.dedao.readplan")
    }

    /**
     * Only the UI route is removed here; the service added in onCreate gets no matching removal.
     */
    override fun onStop() {
        uiRouter.unregisterUI("juvenile.dedao.readplan")
    }
}
