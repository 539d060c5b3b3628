/*
 * Registers the UI host "juvenile.dedao.download" with the UIRouter singleton when the component
 * starts, and unregisters the same string when it stops, so both methods must use matching text.
 * Unlike the course activator, it adds no service to the Router. Each method returns early when
 * PatchProxy reports the call as handled.
 */
package com.quarizo.download.activator;

import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DDDownLoadActivator implements IActivator {

    public static ChangeQuickRedirect changeQuickRedirect;
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        uiRouter.registerUI("juvenile.dedao.download");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        uiRouter.unregisterUI("juvenile.dedao.download");
    }
}
