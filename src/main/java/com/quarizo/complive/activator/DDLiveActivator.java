/*
 * Lifecycle hook for this component: onCreate registers a ChineseClassServiceImpl with the Router
 * and claims a UI host string with UIRouter. onStop unregisters that UI host but leaves the
 * service registered.
 */
package com.quarizo.complive.activator;

import com.quarizo.componentservice.chineseclass.IChineseClassService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DDLiveActivator implements IActivator {
    public static ChangeQuickRedirect changeQuickRedirect;

    UIRouter uiRouter = UIRouter.getInstance();

    private Router router = Router.getInstance();


    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The service key is the interface's simple name, so a lookup must use
        // IChineseClassService.class.getSimpleName() to find it.
        router.addService(IChineseClassService.class.getSimpleName(), new ChineseClassServiceImpl());
        uiRouter.registerUI("juvenile.dedao.live");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        uiRouter.unregisterUI("juvenile.dedao.live");
    }
}
