/*
 * Lists the application's startup creators in configure and, on low memory, unregisters the
 * network receiver held by one of them. configure must run before onLowMemory can do anything,
 * because the creator it needs is only stored there; before that the field is null and the call
 * does nothing. The creators are handed to addCreator in one fixed sequence, with the
 * network-receiver creator kept in a field as well as registered.
 */
package com.quarizo.juvenile.base;

import com.quarizo.juvenile.base.creator.AppConfigCreator;
import com.quarizo.juvenile.base.creator.AppDelegateCreator;
import com.quarizo.juvenile.base.creator.AppStatusCreator;
import com.quarizo.juvenile.base.creator.AppUpgradeCreator;
import com.quarizo.juvenile.base.creator.AutoPointerCreator;
import com.quarizo.juvenile.base.creator.BuglyCreator;
import com.quarizo.juvenile.base.creator.ClearPlayListCreator;
import com.quarizo.juvenile.base.creator.ConfigCreator;
import com.quarizo.juvenile.base.creator.CrashHandlerCreator;
import com.quarizo.juvenile.base.creator.DevToolHelperCreator;
import com.quarizo.juvenile.base.creator.DeviceIdCreator;
import com.quarizo.juvenile.base.creator.DownloadCreator;
import com.quarizo.juvenile.base.creator.ImageLoaderCreator;
import com.quarizo.juvenile.base.creator.MobClickAgentCreator;
import com.quarizo.juvenile.base.creator.NetworkCreator;
import com.quarizo.juvenile.base.creator.NetworkReceiverCreator;
import com.quarizo.juvenile.base.creator.LoadFinishCreator;
import com.quarizo.juvenile.base.creator.PatchCreator;
import com.quarizo.juvenile.base.creator.PermissionCreator;
import com.quarizo.juvenile.base.creator.PushUtilCreator;
import com.quarizo.juvenile.base.creator.ReactNativeCreator;
import com.quarizo.juvenile.base.creator.RobustPatchCreator;
import com.quarizo.juvenile.base.creator.RouterRegisterCreator;
import com.quarizo.juvenile.base.creator.SensorsDataCreator;
import com.quarizo.juvenile.base.creator.ShareConfigCreator;
import com.quarizo.juvenile.base.creator.StatisticsCreator;
import com.quarizo.juvenile.base.creator.StorageCreator;
import com.quarizo.juvenile.base.creator.ThemeCreator;
import com.quarizo.juvenile.base.creator.TraceCreator;
import com.quarizo.juvenile.base.creator.UserCenterCreator;
import com.quarizo.juvenile.base.creator.UtilCreator;
import com.drasazo.creator.AppLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JuvenileCreatorManager extends AppLauncher<JuvenileApplication> implements JuvenileApplication.OnAppLowMemory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the NetworkReceiverCreator from configure so onLowMemory can reach it; null until
     * configure has run.
     */
    private NetworkReceiverCreator lowMemoryCreator;

    /**
     * Only passes the application to the base class; creators are added later, in configure.
     */
    public JuvenileCreatorManager(JuvenileApplication context) {
        super(context);
    }

    @Override
    public void configure() {
        // A Robust patch redirect that claims this method replaces the whole list, so none of the
        // creators below are added and lowMemoryCreator stays null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Creators are handed to addCreator in the order written, so moving a line changes the
        // sequence in which they are registered.
        addCreator(new DeviceIdCreator());
        addCreator(new CrashHandlerCreator());
        addCreator(new DevToolHelperCreator());
        addCreator(new AppDelegateCreator());
        addCreator(new UserCenterCreator());
        addCreator(new BuglyCreator());
        addCreator(new StorageCreator());
        addCreator(new RouterRegisterCreator());
        addCreator(new UtilCreator());
        addCreator(new ReactNativeCreator());
        addCreator(new AutoPointerCreator());
        addCreator(new AppUpgradeCreator());
        addCreator(new PushUtilCreator());
        addCreator(new ClearPlayListCreator());
        // The same instance is stored and registered, so onLowMemory calls unregisterReceiver on
        // the very creator the launcher was given rather than on a fresh object.
        lowMemoryCreator = new NetworkReceiverCreator();
        addCreator(lowMemoryCreator);

        addCreator(new DownloadCreator());
        addCreator(new MobClickAgentCreator());
        addCreator(new StatisticsCreator());
        addCreator(new NetworkCreator());
        addCreator(new AppConfigCreator());
        addCreator(new ShareConfigCreator());
        addCreator(new AppStatusCreator());
        addCreator(new ConfigCreator());
        addCreator(new ImageLoaderCreator());
        addCreator(new TraceCreator());
        addCreator(new PermissionCreator());
        addCreator(new SensorsDataCreator());
        addCreator(new LoadFinishCreator());
        addCreator(new ThemeCreator());
        addCreator(new PatchCreator());
        addCreator(new RobustPatchCreator());
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Covers a call that arrives before configure, or after a patched configure that skipped
        // the assignment; this class never registers the receiver again after unregistering it.
        if (lowMemoryCreator != null) {
            lowMemoryCreator.unregisterReceiver();
        }
    }
}
