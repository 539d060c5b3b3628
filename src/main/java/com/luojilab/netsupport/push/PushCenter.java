/*
 * Holds one process-wide push strategy. It is chosen lazily on the first getStrategy call from the
 * configured push type and the phone's ROM name, and can be replaced with Xiaomi afterwards. It
 * also keeps the notification icon and click listener the app sets.
 */
package com.luojilab.netsupport.push;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.luojilab.netsupport.push.config.PushInitializers;
import com.luojilab.netsupport.push.platform.getui.GetuiPlatform;
import com.luojilab.netsupport.push.platform.huawei.HuaweiPlatform;
import com.luojilab.netsupport.push.platform.xiaomi.XiaomiPlatform;
import com.luojilab.netsupport.push.util.RomUtil;

/**
 * Picks the push platform and keeps the app's notification hooks. The platform follows the push
 * type the app chose (PushInitializers): 1 Huawei, 2 Xiaomi, otherwise Huawei on EMUI and Getui
 * elsewhere; a platform that fails may switch to Xiaomi.
 */
public class PushCenter {

    private static final PushCenter instance = new PushCenter();

    private PushStrategy strategy;
    private OnNotificationClickListener onNotificationClickListener;
    private int notificationIcon;

    private PushCenter() {
    }

    public static PushCenter getInstance() {
        return instance;
    }

    @NonNull
    public synchronized PushStrategy getStrategy() {
        // Chosen once and then kept. PushInitializers.pushType, which PushSdkConfig.setTimeout
        // sets, must be set before the first call, because later changes are not read.
        if (strategy == null) {
            strategy = chooseStrategy(PushInitializers.getInstance().pushType, RomUtil.getRomName());
        }
        return strategy;
    }

    /**
     * Static and package-private, so the result depends only on its arguments. Type 0 with rom
     * "emui" gives Huawei because case is ignored, type 0 with "MIUI" gives Getui, and type 1
     * gives Huawei whatever the ROM.
     */
    static PushStrategy chooseStrategy(int pushType, String romName) {
        switch (pushType) {
            case 1:
                return HuaweiPlatform.getInstance();
            case 2:
                return XiaomiPlatform.getInstance();
            default:
                return "EMUI".equalsIgnoreCase(romName) ? HuaweiPlatform.getInstance() : GetuiPlatform.getInstance();
        }
    }

    /**
     * Overrides any earlier choice, including the lazy one, so later getStrategy calls return
     * Xiaomi.
     */
    public synchronized void useXiaomiStrategy() {
        strategy = XiaomiPlatform.getInstance();
    }

    public void setNotificationIcon(@DrawableRes int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    @DrawableRes
    public int getNotificationIcon() {
        // 0 until setNotificationIcon is called.
        return notificationIcon;
    }

    public void setOnNotificationClickListener(@Nullable OnNotificationClickListener listener) {
        this.onNotificationClickListener = listener;
    }

    @Nullable
    public OnNotificationClickListener getOnNotificationClickListener() {
        return onNotificationClickListener;
    }
}
