package com.quarizo.bizmodel.bean.help;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the protocol array in HelpBean, mapped by Gson from name, url and param.
 */
public class HelpProtocolBean extends BaseItem{
	
	@Expose
	@SerializedName("name")
	private String name;
	
	@Expose
	@SerializedName("url")
	private String url;

	@Expose
	@SerializedName("param")
	private String param;

	/**
	 * @return the name
	 */

	public String getName() {

		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */

	public void setName(String name) {

		this.name = name;
	}

	/**
	 * @return the url
	 */

	public String getUrl() {

		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */

	public void setUrl(String url) {

		this.url = url;
	}

	public String getParam() {

		return param;
	}

	public void setParam(String param) {

		this.param = param;
	}
}
