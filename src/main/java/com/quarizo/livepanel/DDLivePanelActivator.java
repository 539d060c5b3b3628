/*
 * Registers the live panel UI host string with the shared UIRouter when the component is created,
 * and unregisters that same string when it stops.
 */
package com.quarizo.livepanel;

import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.ui.UIRouter;

public class DDLivePanelActivator implements IActivator {
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("juvenile.dedao.livepanel");
    }

    @Override
    public void onStop() {

        uiRouter.unregisterUI("juvenile.dedao.livepanel");
    }

}
