/*
 * Gson model for the top banner card: a list of Banner entries plus a params_uuid value and an
 * index. Fields marked @Expose are read when Gson is set to expose-only mode. index has no
 * @Expose, so in that mode it stays 0.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libcard.card.base.BaseCardBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 顶部banner
 */
public class CardBannerTopBean extends BaseCardBean {
	@Expose
	@SerializedName("banner")
	private List<Banner> banner = null;

	@Expose
	@SerializedName("params_uuid")
	private String params_uuid = "";

	@SerializedName("index")
	public int index = 0;

	public List<Banner> getBanner() {
		return banner;
	}

	public void setBanner(List<Banner> banner) {
		this.banner = banner;
	}

	public String getParams_uuid() {
		return params_uuid;
	}

	public void setParams_uuid(String params_uuid) {
		this.params_uuid = params_uuid;
	}

	/**
	 * One banner: its image URL, link URL, name and activityPid, all null unless present in the
	 * JSON.
	 */
	public static class Banner extends BaseCardBean {
		@Expose
		@SerializedName("bannerUrl")
		private String bannerUrl;

		@Expose
		@SerializedName("linkUrl")
		private String linkUrl;

		@Expose
		@SerializedName("name")
		private String name;

		@Expose
		@SerializedName("activityPid")
		private String activityPid;

		public String getBannerUrl() {
			return bannerUrl;
		}

		public void setBannerUrl(String bannerUrl) {
			this.bannerUrl = bannerUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getActivityPid() {
			return activityPid;
		}

		public void setActivityPid(String activityPid) {
			this.activityPid = activityPid;
		}
	}
}
