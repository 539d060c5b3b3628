/*
 * Gson model for a co-reading card: a title, a "more" label, a course category, a params_uuid
 * value and a ResultList of HomeCourseItem. Every field is @Expose, and each is null when its key
 * is absent.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libbase.net.ResultList;
import com.quarizo.libcard.card.base.BaseCardBean;
import com.quarizo.libcard.card.home.HomeCourseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 共读
 */
public class CardClassReadBean extends BaseCardBean {
	@Expose
	@SerializedName("moreName")
	private String moreName;

	/**
	 * The category is read as a nested CourseCategoryBean object.
	 */
	@Expose
	@SerializedName("category")
	private CourseCategoryBean category;

	/**
	 * The JSON key "params_uuid" maps to paramsUuid.
	 */
	@Expose
	@SerializedName("params_uuid")
	private String paramsUuid;

	/**
	 * The course entries are wrapped in ResultList rather than a plain List.
	 */
	@Expose
	@SerializedName("course")
	private ResultList<HomeCourseItem> course;

	@Expose
	@SerializedName("title")
	private String title;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoreName() {
		return moreName;
	}

	public void setMoreName(String moreName) {
		this.moreName = moreName;
	}

	public String getParamsUuid() {
		return paramsUuid;
	}

	public void setParamsUuid(String paramsUuid) {
		this.paramsUuid = paramsUuid;
	}

	public ResultList<HomeCourseItem> getCourse() {
		return course;
	}

	public void setCourse(ResultList<HomeCourseItem> course) {
		this.course = course;
	}

	public CourseCategoryBean getCategory() {
		return category;
	}

	public void setCategory(CourseCategoryBean category) {
		this.category = category;
	}
}
