/*
 * Registers the find module with the component routers when created and removes it when stopped.
 * It adds a service instance under IHomeFindService's simple name and registers a UI key with the
 * UI router.
 */
package com.quarizo.comfind.activator;

import com.quarizo.componentservice.find.IHomeFindService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;

/**
 * 主页模块activator
 */

public class DdFindActivator implements IActivator {

    private Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    /**
     * 生命周期 OnCreate
     */
    @Override
    public void onCreate() {
        router.addService(IHomeFindService.class.getSimpleName(), new a_2());
        uiRouter.registerUI("juvenile.dedao.find");
    }

    /**
     * 生命周期 OnStop
     */
    @Override
    public void onStop() {
        // Removal must use the same simple-name key and UI string as onCreate, or the service and
        // UI stay registered after stop.
        router.removeService(IHomeFindService.class.getSimpleName());
        uiRouter.unregisterUI("juvenile.dedao.find");
    }
}
