/*
 * Supplies the home screen Fragment through IHomeFindService, so callers of the interface get a
 * HomeFragment without referring to that class.
 */
package com.quarizo.feature.home.service;

import android.support.v4.app.Fragment;

import com.quarizo.componentservice.find.IHomeFindService;
import com.quarizo.feature.home.view.HomeFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeFindServiceImpl implements IHomeFindService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Fragment getHomeFragment() {
        // A patch claiming this call returns its own Fragment; otherwise
        // HomeFragment.newInstance() supplies it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4524, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return HomeFragment.newInstance();
    }
}
