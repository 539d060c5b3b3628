// Stand-in for the runtime permission library's PermissionRequester (com.permission.runtime),
// which is not served. It asks the system for the permissions and answers, at once, whether all of
// them are granted at that moment (it does not wait for the user's answer).
package com.permission.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class PermissionRequester {

    private static final int REQUEST_CODE = 0x5e1;

    private static Context appContext;

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the application, so {@link #isGranted} can answer without a screen.
     */
    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    public static boolean isGranted(String permission) {
        return appContext != null
                && ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true when every permission is granted; otherwise asks for the missing ones and emits
     * false.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!granted && !activity.isFinishing()) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            }
            return granted;
        });
    }
}
