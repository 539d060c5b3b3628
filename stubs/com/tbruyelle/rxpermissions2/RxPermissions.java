// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions, not served): runtime
// permissions as RxJava streams. isGranted checks the permission now; request answers whether all
// the asked permissions are granted (the stand-in asks the system nothing: it reports the current
// state).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;

public class RxPermissions {

    private final android.content.Context context;

    public RxPermissions(Activity activity) {
        this.context = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return false;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
