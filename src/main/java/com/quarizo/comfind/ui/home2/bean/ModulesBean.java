/*
 * A Gson-mapped card model holding a module's title, "more" label, card string, list payload, url
 * and bottom text, with plain getters and setters, plus accessors for an index it inherits.
 */
package com.quarizo.comfind.ui.home2.bean;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.google.gson.annotations.SerializedName;

public class ModulesBean extends BaseCardBean {

	/**
	 * title and moreName start as empty strings; the other fields start as null.
	 */
	@SerializedName("title")
	private String title = "";
	@SerializedName("moreName")
	private String moreName = "";
	@SerializedName("card")
	private String card;
	/**
	 * Typed as Object, so Gson fills it with generic maps, lists, strings, numbers or booleans;
	 * readers must cast or convert it themselves.
	 */
	@SerializedName("dList")
	private Object dList;
	@SerializedName("url")
	private String url;

	@SerializedName("bottomText")
	private String bottomText;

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

	/**
	 * index comes from the superclass and is not declared in this class.
	 */
	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	public Object getdList() {
		return dList;
	}

	public void setdList(Object dList) {
		this.dList = dList;
	}

	public String getBottomText() {
		return bottomText;
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
	}
}
