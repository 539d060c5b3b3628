/*
 * Offers a null-tolerant emptiness test for lists, with a patch hook that can replace the result.
 */
package com.quarizo.libbase.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * list相关操作
 **/
public final class ListUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 列表是否为空
     */
    public static <T> boolean isEmpty(List<T> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, patchRedirect, true, 10609,
                new Class[]{List.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The null check comes first, so a null list counts as empty without calling isEmpty on
        // it.
        return list == null || list.isEmpty();
    }
}
