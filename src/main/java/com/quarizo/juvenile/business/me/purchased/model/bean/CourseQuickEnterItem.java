/*
 * Gson-mapped list item for one quick-entry record: a tip title read from the JSON key title, user
 * and class types as ints, string ids for room, course, chapter, schedule and group, and display
 * fields for course and chapter titles, avatar, nickname and sign.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseQuickEnterItem extends BaseItem {

	@SerializedName("title")
	@Expose
	public String tipTitle;

	@SerializedName("userType")
	@Expose
	public int userType;

	@SerializedName("classType")
	@Expose
	public int classType;

	@SerializedName("roomId")
	@Expose
	public String roomId;

	@SerializedName("courseId")
	@Expose
	public String courseId;

	@SerializedName("courseTitle")
	@Expose
	public String courseTitle;

	@SerializedName("chapterTitle")
	@Expose
	public String chapterTitle;

	@SerializedName("chapterId")
	@Expose
	public String chapterId;

	@SerializedName("avatar")
	@Expose
	public String avatar;

	@SerializedName("scheduleId")
	@Expose
	public String scheduleId;

	@SerializedName("nickName")
	@Expose
	public String nickName;

	@SerializedName("sign")
	@Expose
	public String sign;

	@SerializedName("groupId")
	@Expose
	public String groupId;

	/**
	 * Read as a long, so values beyond int range still parse.
	 */
	@SerializedName("userNumber")
	@Expose
	public long userNumber;

}
