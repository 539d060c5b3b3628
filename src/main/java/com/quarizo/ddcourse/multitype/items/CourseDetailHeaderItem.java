/*
 * A header entry for the course detail list holding a uuid, a background image URL, titles, a
 * description and two counts. It can be created empty or restored from a Parcel. writeToParcel
 * writes the five strings and then the two ints, and the Parcel constructor reads them back in
 * that same order. The inherited id is not parceled.
 */
package com.quarizo.ddcourse.multitype.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;

/**
 * 课程详情列表的表头信息
 */

public class CourseDetailHeaderItem extends BaseItem implements Parcelable {
	public String uuid;     // id
	public String bgUrl;    // 顶部背景图
	public String title;    // 标题
	public String subTitle; // 子标题
	public String desc;     // 课程描述
	/**
	 * Plain ints, so an instance built with the no-arg constructor starts both counts at 0.
	 */
	public int learnCount;  // 学习历史人数
	public int courseCount; // 课程包含count

	private CourseDetailHeaderItem(Builder builder) {
		id = builder.id;
		uuid = builder.uuid;
		bgUrl = builder.bgUrl;
		title = builder.title;
		subTitle = builder.subTitle;
		desc = builder.desc;
		learnCount = builder.learnCount;
		courseCount = builder.courseCount;
	}


	/**
	 * Leaves the strings null and the counts 0; fields are then set directly.
	 */
	public CourseDetailHeaderItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of the strings followed by the ints must match the reads in the Parcel
		// constructor.
		dest.writeString(this.uuid);
		dest.writeString(this.bgUrl);
		dest.writeString(this.title);
		dest.writeString(this.subTitle);
		dest.writeString(this.desc);
		dest.writeInt(this.learnCount);
		dest.writeInt(this.courseCount);
	}

	protected CourseDetailHeaderItem(Parcel in) {
		this.uuid = in.readString();
		this.bgUrl = in.readString();
		this.title = in.readString();
		this.subTitle = in.readString();
		this.desc = in.readString();
		this.learnCount = in.readInt();
		this.courseCount = in.readInt();
	}

	/**
	 * Android finds this field by the name CREATOR when it unparcels the item.
	 */
	public static final Creator<CourseDetailHeaderItem> CREATOR = new Creator<CourseDetailHeaderItem>() {
		@Override
		public CourseDetailHeaderItem createFromParcel(Parcel source) {
			return new CourseDetailHeaderItem(source);
		}

		@Override
		public CourseDetailHeaderItem[] newArray(int size) {
			return new CourseDetailHeaderItem[size];
		}
	};

	/**
	 * {@code CourseDetailHeaderItem} builder static inner class.
	 */
	public static final class Builder {
		/**
		 * Boxed Integer, unlike the other builder fields, so it stays null when it is not set.
		 */
		private Integer id;
		private String uuid;
		private String bgUrl;
		private String title;
		private String subTitle;
		private String desc;
		private int learnCount;
		private int courseCount;

	}
}
