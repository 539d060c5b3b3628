/*
 * Registers the home find service and its UI host with the component routers when the component
 * starts, and removes both when it stops. onCreate and onStop use the same service key and host
 * string, so each undoes the other.
 */
package com.quarizo.feature.home.router;

import com.quarizo.componentservice.find.IHomeFindService;
import com.quarizo.feature.home.service.HomeFindServiceImpl;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DdHomeActivator implements IActivator {
    /**
     * Robust hot-patch hook. While it is null, PatchProxy reports the call unsupported, so each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both router singletons are fetched once, when the activator is constructed.
     */
    private Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // If an installed patch handles this call, it replaces the registration entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4612, new Class[0], void.class).isSupported) {
            return;
        }
        // The key is the interface's simple name, so any lookup must use that same string.
        router.addService(IHomeFindService.class.getSimpleName(), new HomeFindServiceImpl());
        uiRouter.registerUI("juvenile.dedao.find");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4613, new Class[0], void.class).isSupported) {
            return;
        }
        // Removes the service under the same key used for registration.
        router.removeService(IHomeFindService.class.getSimpleName());
        uiRouter.unregisterUI("juvenile.dedao.find");
    }
}
