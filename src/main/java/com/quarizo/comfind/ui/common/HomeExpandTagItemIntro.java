/*
 * Holds a tag group's pid, name, intro, count and category cover URL, each read from the JSON key
 * of the same name. Only name, intro and the cover URL have getters, and each getter defers to the
 * static hook when it claims the call.
 */
package com.quarizo.comfind.ui.common;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class HomeExpandTagItemIntro extends BaseBean {
	static DDIncementalChange $ddIncementalChange;
	/**
	 * Every field starts as the empty string, so a getter returns empty rather than null when
	 * nothing has assigned the field.
	 */
	@SerializedName("pid")
	@Expose
	private String pid = "";
	@SerializedName("name")
	@Expose
	private String name = "";
	@SerializedName("intro")
	@Expose
	private String intro = "";
	@SerializedName("count")
	@Expose
	private String count = "";
	@SerializedName("categoryCoverUrl")
	private String categoryCoverUrl = "";

	public String getName() {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2081023640, new Object[0])) {
			return (String) $ddIncementalChange.accessDispatch(this, 2081023640);
		}
		return name;
	}

	public String getIntro() {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 874795011, new Object[0])) {
			return (String) $ddIncementalChange.accessDispatch(this, 874795011);
		}
		return intro;
	}

	public String getCategoryCoverUrl() {
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 418673069, new Object[0])) {
			return (String) $ddIncementalChange.accessDispatch(this, 418673069);
		}
		return categoryCoverUrl;
	}
}
