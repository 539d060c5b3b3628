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

	/**
	 * Null when the JSON has no param.
	 */
	public String getParam() {

		return param;
	}

	public void setParam(String param) {

		this.param = param;
	}

	/** 0: an entry that opens its url; 1: a switch (e.g. the class reminder). */
	@Expose
	@SerializedName("type")
	private int type;

	/** For a switch entry: 1 on, anything else off. */
	@Expose
	@SerializedName("switchStatus")
	private int switchStatus;

	/** For a switch entry: the line shown under it while on / while off. */
	@Expose
	@SerializedName("openSubTitle")
	private String openSubTitle;

	/**
	 * The off-state counterpart of openSubTitle. Null when the JSON omits it.
	 */
	@Expose
	@SerializedName("closeSubTitle")
	private String closeSubTitle;

	/**
	 * 0, the url entry, when the JSON has no type.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 0 when the JSON has no switchStatus, which reads as off.
	 */
	public int getSwitchStatus() {
		return switchStatus;
	}

	public void setSwitchStatus(int switchStatus) {
		this.switchStatus = switchStatus;
	}

	public String getOpenSubTitle() {
		return openSubTitle;
	}

	public void setOpenSubTitle(String openSubTitle) {
		this.openSubTitle = openSubTitle;
	}

	public String getCloseSubTitle() {
		return closeSubTitle;
	}

	public void setCloseSubTitle(String closeSubTitle) {
		this.closeSubTitle = closeSubTitle;
	}
}
