/*
 * Pairs a list of HomeExpandTagItem entries with a single HomeExpandTagItemIntro, read from the
 * JSON keys list and intro. Both fields have a getter and a setter, and each accessor defers to
 * the static hook when the hook claims the call.
 */
package com.quarizo.comfind.ui.common;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class HomeExpandTagGroupBean extends BaseBean<HomeExpandTagGroupBean> {
	static DDIncementalChange $ddIncementalChange;
	@SerializedName("list")
	@Expose
	public List<HomeExpandTagItem> list;
	@SerializedName("intro")
	@Expose
	private HomeExpandTagItemIntro intro;

	public List<HomeExpandTagItem> getList() {
		// With the hook unset or declining, the stored list is returned as is and may be null if
		// the JSON had no list key.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
			return (List<HomeExpandTagItem>) $ddIncementalChange.accessDispatch(this, -2047486644);
		}
		return list;
	}

	public void setList(List<HomeExpandTagItem> list) {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[]{list})) {
			$ddIncementalChange.accessDispatch(this, -1018449000, list);
			return;
		}
		this.list = list;
	}

	public HomeExpandTagItemIntro getIntro() {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1292910950, new Object[0])) {
			return (HomeExpandTagItemIntro) $ddIncementalChange.accessDispatch(this, 1292910950);
		}
		return intro;
	}

	public void setIntro(HomeExpandTagItemIntro intro) {
		// The intro object is stored by reference, so later changes to it through getIntro are
		// visible on this bean.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1509801954, new Object[]{intro})) {
			$ddIncementalChange.accessDispatch(this, -1509801954, intro);
			return;
		}
		this.intro = intro;
	}
}
