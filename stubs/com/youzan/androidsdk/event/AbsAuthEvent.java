// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.event.AbsAuthEvent, not served): a shop
// page needs the app's login (needLogin: the user must log in first).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}
