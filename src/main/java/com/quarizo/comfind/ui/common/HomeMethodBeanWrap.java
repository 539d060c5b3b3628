/*
 * Holds a ListData of HomeMethodItem plus a CourseCategoryBean, read from the JSON keys course and
 * category. Each accessor checks the static hook first and runs its own body only when the hook is
 * unset or declines the call.
 */
package com.quarizo.comfind.ui.common;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.multitype.home2.CourseCategoryBean;
import com.quarizo.libbase.net.ListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class HomeMethodBeanWrap extends BaseBean<HomeMethodBeanWrap> {
	/**
	 * Hook for this class alone; it is separate from the one in HomeAdvanceBeanWrap even though
	 * both classes pass the same constants for the same accessor names.
	 */
	static DDIncementalChange $ddIncementalChange;
	@SerializedName("course")
	@Expose
	private ListData<HomeMethodItem> course;
	@SerializedName("category")
	@Expose
	private CourseCategoryBean category;

	public ListData<HomeMethodItem> getCourse() {
		// The hook's Object result is cast unchecked to the generic list type, so a mismatched
		// element type surfaces only when the list is used.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1930282409, new Object[0])) {
			return (ListData<HomeMethodItem>) $ddIncementalChange.accessDispatch(this, -1930282409);
		}
		return course;
	}

	public void setCourse(ListData<HomeMethodItem> course) {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2064049795, new Object[]{course})) {
			$ddIncementalChange.accessDispatch(this, -2064049795, course);
			return;
		}
		this.course = course;
	}

	public CourseCategoryBean getCategory() {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -211937788, new Object[0])) {
			return (CourseCategoryBean) $ddIncementalChange.accessDispatch(this, -211937788);
		}
		return category;
	}

	public void setCategory(CourseCategoryBean category) {
		// After accessDispatch the method returns at once, leaving the category field to whatever
		// the hook does with the passed value.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 630026192, new Object[]{category})) {
			$ddIncementalChange.accessDispatch(this, 630026192, category);
			return;
		}
		this.category = category;
	}
}
