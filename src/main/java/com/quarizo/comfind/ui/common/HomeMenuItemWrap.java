/*
 * Gives BaseBean a list of HomeMenuItem as its type argument; the class adds only the static patch
 * hook field.
 */
package com.quarizo.comfind.ui.common;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeMenuItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class HomeMenuItemWrap extends BaseBean<List<HomeMenuItem>> {
    static DDIncementalChange $ddIncementalChange;
}
