/*
 * onCreate registers a service and a UI host with the singleton routers; onStop unregisters only
 * the host, leaving the service registered.
 */
package com.quarizo.comppassport.activator;

import com.quarizo.componentservice.passport.IPassportService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;

public class DDPassportActivator implements IActivator {
    private Router router = Router.getInstance();

    private UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // The key is the interface's simple name, so lookups must pass that exact string.
        router.addService(IPassportService.class.getSimpleName(), new PassportServiceImpl());
        uiRouter.registerUI("juvenile.dedao.passport");
    }

    @Override
    public void onStop(){
        uiRouter.unregisterUI("juvenile.dedao.passport");
    }
}
