/*
 * One entry of HelpBean's protocol list: name, url and param strings, each mapped by Gson from the
 * JSON key of the same name. Every getter and setter uses the same gate as HelpBean. If the static
 * hook is set and claims that method's id, accessDispatch handles the call instead of the field.
 */
package com.quarizo.libbase.bean.help;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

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

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2081023640, new Object[0])) {

			// A patched getter returns whatever the hook gives, cast to String, without reading
			// name.
			return (String) $ddIncementalChange.accessDispatch(this, 2081023640);

		}

		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */


	public void setName(String name) {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716376354, new Object[]{name})) {

			$ddIncementalChange.accessDispatch(this, -1716376354, name);

			// The early return skips the assignment below, so on the patched path this method
			// leaves name unwritten.
			return;

		}

		this.name = name;
	}

	/**
	 * @return the url
	 */


	public String getUrl() {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -561052064, new Object[0])) {

			return (String) $ddIncementalChange.accessDispatch(this, -561052064);

		}

		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */


	public void setUrl(String url) {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -505501570, new Object[]{url})) {

			$ddIncementalChange.accessDispatch(this, -505501570, url);

			return;

		}

		this.url = url;
	}


	public String getParam() {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1740116862, new Object[0])) {

			return (String) $ddIncementalChange.accessDispatch(this, -1740116862);

		}

		return param;
	}


	public void setParam(String param) {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 495860124, new Object[]{param})) {

			$ddIncementalChange.accessDispatch(this, 495860124, param);

			return;

		}

		this.param = param;
	}

	/**
	 * This hook is separate from HelpBean's; each class checks only its own static field.
	 */
	static DDIncementalChange $ddIncementalChange;
}
