/*
 * Holds a ListData of HomeCourseItem and a CourseCategoryBean, parsed from the JSON keys course
 * and category. Each getter and setter first asks the class's static hook whether to take over the
 * call, and otherwise reads or writes the field directly.
 */
package com.quarizo.comfind.ui.common;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.multitype.home2.CourseCategoryBean;
import com.quarizo.libbase.net.ListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class HomeAdvanceBeanWrap extends BaseBean<HomeAdvanceBeanWrap> {
	/**
	 * Each class here declares its own static hook, so setting it on this class has no effect on
	 * the matching accessors of HomeMethodBeanWrap.
	 */
	static DDIncementalChange $ddIncementalChange;
	@SerializedName("course")
	@Expose
	private ListData<HomeCourseItem> course;
	@SerializedName("category")
	@Expose
	private CourseCategoryBean category;

	public ListData<HomeCourseItem> getCourse() {
		// The cast only narrows the hook's Object result; a result of another type fails here with
		// a ClassCastException.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1930282409, new Object[0])) {
			return (ListData<HomeCourseItem>) $ddIncementalChange.accessDispatch(this, -1930282409);
		}
		return course;
	}

	public void setCourse(ListData<HomeCourseItem> course) {
		// On a claimed call the return comes right after dispatch, so the course field keeps its
		// previous value unless the hook changes it.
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
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 630026192, new Object[]{category})) {
			$ddIncementalChange.accessDispatch(this, 630026192, category);
			return;
		}
		this.category = category;
	}
}
