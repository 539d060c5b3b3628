/*
 * Registers this module with the component router: onCreate adds a JuvenileRouterAdapter to the
 * shared hook list and registers the "juvenile.dedao.app" UI host, and onStop unregisters that
 * host.
 */
package com.quarizo.juvenile.activator;

import com.quarizo.libbase.router.RouterHelper;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DDAppActivator implements IActivator {
    public static ChangeQuickRedirect changeQuickRedirect;
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onStop does not remove this adapter from the list, so each onCreate call appends another
        // instance.
        RouterHelper.hookAdapters.add(new JuvenileRouterAdapter());
        uiRouter.registerUI("juvenile.dedao.app");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        uiRouter.unregisterUI("juvenile.dedao.app");
    }
}
