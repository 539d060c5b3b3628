/*
 * Implements the Chinese class service contract by returning a new ChineseClassTabFragment on each
 * call. When a PatchProxy redirect reports isSupported, its result, cast to Fragment, is returned
 * instead.
 */
package com.quarizo.complive.activator;

import android.support.v4.app.Fragment;

import com.quarizo.complive.view.chineseclass.ChineseClassTabFragment;
import com.quarizo.componentservice.chineseclass.IChineseClassService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChineseClassServiceImpl implements IChineseClassService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Fragment getChineseClassFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 607, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return new ChineseClassTabFragment();
    }
}
