/*
 * Groups the data for one screen: entry items with their title, content items with their title, a
 * reading plan, and paging state. The two lists are private so that their setters can replace null
 * with an empty list.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean;

import com.quarizo.bizmodel.bean.course.CourseEnterItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public class CourseMergeBean {
	public static ChangeQuickRedirect changeQuickRedirect;

	private List<CourseEnterItem> courseEnterItems;
	private List<CourseContentItem> courseContentItems;

	public String enterTitle;   // 入口名称
	public String contentTitle;

	public ReadPlanBean readPlanBean;  // 阅读计划

	public int total;
	public boolean hasNextPage;
	public boolean isHiddenEnter; // 是否隐藏最上面的入口

	/**
	 * Returns null until setCourseEnterItems has been called, since the field has no initial
	 * value.
	 */
	public List<CourseEnterItem> getCourseEnterItems() {
		return courseEnterItems;
	}

	public void setCourseEnterItems(List<CourseEnterItem> items) {
		if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 7804, new Class[]{List.class}, Void.TYPE).isSupported)
			return;
		// A null argument becomes Collections.emptyList, which is immutable, so later add calls on
		// the returned list throw.
		this.courseEnterItems = items == null ? Collections.<CourseEnterItem>emptyList() : items;
	}

	public List<CourseContentItem> getCourseContentItems() {
		return courseContentItems;
	}

	public void setCourseContentItems(List<CourseContentItem> courseContentItems) {
		if (PatchProxy.proxy(new Object[]{courseContentItems}, this, changeQuickRedirect, false, 7805, new Class[]{List.class}, Void.TYPE).isSupported)
			return;
		this.courseContentItems = courseContentItems == null ? Collections.<CourseContentItem>emptyList() : courseContentItems;
	}
}
