/*
 * A BaseItem subclass with no data of its own besides the static hook.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class ClassesTitleBean extends BaseItem {
    static DDIncementalChange $ddIncementalChange;
}
