/*
 * Registers the exercises UI host with the shared UIRouter when the component is created and
 * unregisters it on stop; both calls use the same literal, so they must change together.
 */
package com.quarizo.exercises.router

import com.luojilab.dedao.component.activator.IActivator
import com.luojilab.dedao.component.router.ui.UIRouter

class ExercisesActivator : IActivator {

    internal var uiRouter: UIRouter = UIRouter.getInstance()

    override fun onCreate() {
        uiRouter.registerUI("exercises.drasazo.com")
    }

    override fun onStop() {
        uiRouter.unregisterUI("exercises.drasazo.com")
    }


    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
