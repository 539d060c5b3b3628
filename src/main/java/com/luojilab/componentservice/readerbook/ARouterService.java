/*
 * Contract for a start-up hook that takes the Application and a debug flag and returns whether it
 * succeeded.
 */
package com.luojilab.componentservice.readerbook;

import android.app.Application;

public interface ARouterService {

    public boolean init(Application application, boolean isDebuggable);
}
