/*
 * A course description list entry holding a pid, titles, image URLs and description text, which
 * can be created empty, through the chained Builder or from a Parcel. writeToParcel and the Parcel
 * constructor handle the same six strings in the same order, and the id inherited from BaseItem is
 * not among them. As a result, an instance rebuilt from a Parcel carries only those strings.
 */
package com.quarizo.ddcourse.multitype.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;

public class CourseDetailDescListBean extends BaseItem implements Parcelable {
	// 课程id
	public String pid;

	// 主标题
	public String title;
	// 副标题
	public String subTitle;
	// 图片url
	public String imgUrl;
	// 描述
	public String desc;
	// 介绍大图
	public String imgBigUrl;

	/**
	 * Copies every value set on the Builder, including id.
	 */
	private CourseDetailDescListBean(Builder builder) {
		id = builder.id;
		pid = builder.pid;
		title = builder.title;
		subTitle = builder.subTitle;
		imgUrl = builder.imgUrl;
		desc = builder.desc;
		imgBigUrl = builder.imgBigUrl;
	}

	/**
	 * Leaves every string field null; callers assign the public fields directly.
	 */
	public CourseDetailDescListBean() {
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor exactly, or values
		// land in the wrong fields; id is not written.
		dest.writeString(this.pid);
		dest.writeString(this.title);
		dest.writeString(this.subTitle);
		dest.writeString(this.imgUrl);
		dest.writeString(this.desc);
		dest.writeString(this.imgBigUrl);
	}

	protected CourseDetailDescListBean(Parcel in) {
		this.pid = in.readString();
		this.title = in.readString();
		this.subTitle = in.readString();
		this.imgUrl = in.readString();
		this.desc = in.readString();
		this.imgBigUrl = in.readString();
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<CourseDetailDescListBean> CREATOR =
			new Parcelable.Creator<CourseDetailDescListBean>() {
				@Override
				public CourseDetailDescListBean createFromParcel(Parcel source) {
					return new CourseDetailDescListBean(source);
				}

				@Override
				public CourseDetailDescListBean[] newArray(int size) {
					return new CourseDetailDescListBean[size];
				}
			};


	/**
	 * Each setter returns the builder so calls chain; fields never set stay null, or 0 for id, and
	 * build copies the current values into a new bean.
	 */
	public static final class Builder {
		private int id;
		private String pid;
		private String title;
		private String subTitle;
		private String imgUrl;
		private String desc;
		private String imgBigUrl;

		public Builder() {
		}

		public Builder id(int val) {
			id = val;
			return this;
		}

		public Builder pid(String val) {
			pid = val;
			return this;
		}

		public Builder title(String val) {
			title = val;
			return this;
		}

		public Builder subTitle(String val) {
			subTitle = val;
			return this;
		}

		public Builder imgUrl(String val) {
			imgUrl = val;
			return this;
		}

		public Builder desc(String val) {
			desc = val;
			return this;
		}

		public Builder imgBigUrl(String val) {
			imgBigUrl = val;
			return this;
		}

		public CourseDetailDescListBean build() {
			return new CourseDetailDescListBean(this);
		}
	}
}
