package com.luojilab.netsupport.push;

import android.support.annotation.NonNull;

/**
 * Told when a push message is opened: the platform it came through ("GETUI", "HUAWEI", ...) and
 * the message.
 */
public interface OnNotificationClickListener {

    /**
     * platform is the name the platform reports, as given.
     */
    void handleClick(@NonNull String platform, PushEntity pushEntity);
}
