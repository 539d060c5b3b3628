/*
 * Gson model for an extended book card: a title, a "more" label, a params_uuid value and a list of
 * BookEntity. Getters and setters only pass values through.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libcard.card.base.BaseCardBean;
import com.quarizo.libcard.models.BookEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 扩展书籍
 */

public class CardBookExtendBean extends BaseCardBean {
	@Expose
	@SerializedName("moreName")
	private String moreName;

	/**
	 * The JSON key "params_uuid" maps to the camel-case field paramsUuid.
	 */
	@Expose
	@SerializedName("params_uuid")
	private String paramsUuid;

	@Expose
	@SerializedName("list")
	private List<BookEntity> list = null;

	@Expose
	@SerializedName("title")
	private String title;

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

	public List<BookEntity> getList() {
		return list;
	}

	public void setList(List<BookEntity> list) {
		this.list = list;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
