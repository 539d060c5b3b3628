/*
 * Serializable base for list items that sort by their id. The margins are layout hints that are
 * left out of serialization.
 */
package com.quarizo.libbase;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseItem extends BaseBean implements Comparable<BaseItem> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Transient, so these margins are not carried through Java serialization.
     */
    public transient int marginLeft;
    public transient int marginRight;
    public Integer id;

    @Override
    public int compareTo(@NonNull BaseItem another) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 9479, new Class[]{BaseItem.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both items need a non-null id, because Integer.compareTo unboxes it. Items are ordered
        // by ascending id.
        return this.id.compareTo(another.id);
    }
}
