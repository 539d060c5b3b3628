/*
 * Lifecycle hook for the guide component. onCreate registers a DefaultGuideService with the Router
 * under the IGuideService simple name and registers the guide UI host with UIRouter, and onStop
 * unregisters that UI host.
 */
package com.quarizo.guide.activator;

import com.quarizo.componentservice.guide.IGuideService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DDGuideActivator implements IActivator {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Router router = Router.getInstance();
    private UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6419, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Lookups use the interface's simple name as the key, so renaming IGuideService changes
        // the key.
        router.addService(IGuideService.class.getSimpleName(), new DefaultGuideService());

        uiRouter.registerUI("juvenile.dedao.guide");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6420, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        uiRouter.unregisterUI("juvenile.dedao.guide");
    }
}
