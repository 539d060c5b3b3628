/*
 * Holds no data; its type alone is what NoPurchaseItemViewBinder binds.
 */
package com.quarizo.juvenile.business.me.purchase.bean;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class NoPurchaseItem extends BaseItem {

    static DDIncementalChange $ddIncementalChange;
}
