/*
 * One startup step, which AppLauncher runs by calling init with the application.
 */
package com.drasazo.creator;

import android.support.annotation.NonNull;

public interface ICreator {

    void init(@NonNull AbsIGCApplication app);

}
