/*
 * Activates the live module. onCreate points the live service and signal URLs at the current app
 * environment, adds two route-hook adapters to RouterHelper and registers a UI host with UIRouter.
 * onStop removes those same two adapters and unregisters the host.
 */
package com.quarizo.feature.live.router;

import android.support.annotation.Keep;

import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.snddlive.utils.IGCConstants;
import com.drasazo.creator.AppDelegate;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class SnddLiveActivator implements IActivator {

    public static final String PARAMS_ROOMID = "params_roomid";
    public static final String PARAMS_SIGN = "params_sign";

    private Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5896, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        IGCConstants.INSTANCE.setServerUrl(AppDelegate.getEnvironment().getLiveBaseUrl());
        IGCConstants.INSTANCE.setSignalServerUrl(AppDelegate.getEnvironment().getLiveSignalBaseUrl());
        // The same adapter instances are added here and removed in onStop, so the removal targets
        // exactly what was added.
        RouterHelper.hookAdapters.add(liveAdapter);
        RouterHelper.hookAdapters.add(playBackAdapter);
        uiRouter.registerUI("live.drasazo.com");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5897, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        RouterHelper.hookAdapters.remove(liveAdapter);
        RouterHelper.hookAdapters.remove(playBackAdapter);
        uiRouter.unregisterUI("live.drasazo.com");
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so both adapters
     * already exist when they are first used.
     */
    LivePanelRouterAdapter liveAdapter = new LivePanelRouterAdapter();
    PlayBackRouterAdapter playBackAdapter = new PlayBackRouterAdapter();
}
