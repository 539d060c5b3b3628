/*
 * Gson model for a broadcast card that holds two ResultList groups of HomeBroadcastBean, free
 * stories and world news, each with its own title. It also holds a "more" label, a card title,
 * params_uuid and index.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libbase.net.ResultList;
import com.quarizo.libcard.card.base.BaseCardBean;
import com.quarizo.libcard.models.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardBroadcastCaptainBean extends BaseCardBean {
	@Expose
	@SerializedName("freeStoryList")
	private ResultList<HomeBroadcastBean> freeStoryList;

	/**
	 * Starts as an empty string and stays empty when the key is absent. The same holds for
	 * worldNewsTitle.
	 */
	@Expose
	@SerializedName("freeStoryTitle")
	private String freeStoryTitle = "";

	/**
	 * The lists have no initializer and are null when absent from the JSON.
	 */
	@Expose
	@SerializedName("worldNewsList")
	private ResultList<HomeBroadcastBean> worldNewsList;

	@Expose
	@SerializedName("worldNewsTitle")
	private String worldNewsTitle = "";


	@Expose
	@SerializedName("moreName")
	private String moreName;

	@SerializedName("params_uuid")
	public String params_uuid;

	@Expose
	@SerializedName("title")
	private String title;

	/**
	 * Stays 0 when not filled in from JSON.
	 */
	@SerializedName("index")
	public int index = 0;


	public String getFreeStoryTitle() {
		return freeStoryTitle;
	}

	public void setFreeStoryTitle(String freeStoryTitle) {
		this.freeStoryTitle = freeStoryTitle;
	}

	public String getWorldNewsTitle() {
		return worldNewsTitle;
	}

	public void setWorldNewsTitle(String worldNewsTitle) {
		this.worldNewsTitle = worldNewsTitle;
	}

	public ResultList<HomeBroadcastBean> getWorldNewsList() {
		return worldNewsList;
	}

	public void setWorldNewsList(ResultList<HomeBroadcastBean> worldNewsList) {
		this.worldNewsList = worldNewsList;
	}

	public String getMoreName() {
		return moreName;
	}

	public void setMoreName(String moreName) {
		this.moreName = moreName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ResultList<HomeBroadcastBean> getFreeStoryList() {
		return freeStoryList;
	}

	public void setFreeStoryList(ResultList<HomeBroadcastBean> freeStoryList) {
		this.freeStoryList = freeStoryList;
	}
}
