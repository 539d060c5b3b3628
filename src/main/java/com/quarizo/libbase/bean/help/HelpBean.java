/*
 * Holds help data that Gson maps from the JSON keys protocol, phone and email: a list of
 * HelpProtocolBean entries plus two strings. Each getter and setter first checks the static
 * $ddIncementalChange hook with a fixed int id for that method. When the hook is set and reports a
 * patch, its accessDispatch result is used and the field is left alone.
 */
package com.quarizo.libbase.bean.help;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class HelpBean extends BaseBean {
	
	/**
	 * Starts as null, so getProtocol returns null until setProtocol runs or the JSON holds a
	 * protocol key.
	 */
	@Expose
	@SerializedName("protocol")
	private List<HelpProtocolBean> protocol = null;
	@Expose
	@SerializedName("phone")
	private String phone;

	@Expose
	@SerializedName("email")
	private String email;
	/**
	 * @return the protocol
	 */


	public List<HelpProtocolBean> getProtocol() {

		// The hook's result is cast to a raw List, so its element type is not checked here.
		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -328385518, new Object[0])) {

			return (List) $ddIncementalChange.accessDispatch(this, -328385518);

		}

		return protocol;
	}

	/**
	 * @param protocol the protocol to set
	 */


	public void setProtocol(List<HelpProtocolBean> protocol) {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1994243986, new Object[]{protocol})) {

			// Returns at once after dispatch, so this method does not write the field.
			$ddIncementalChange.accessDispatch(this, 1994243986, protocol);

			return;

		}

		this.protocol = protocol;
	}

	public String getPhone() {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -773042623, new Object[0])) {

			return (String) $ddIncementalChange.accessDispatch(this, -773042623);

		}

		return phone;
	}

	public void setPhone(String phone) {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 410390461, new Object[]{phone})) {

			$ddIncementalChange.accessDispatch(this, 410390461, phone);

			return;

		}

		this.phone = phone;
	}

	public String getEmail() {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -987658029, new Object[0])) {

			return (String) $ddIncementalChange.accessDispatch(this, -987658029);

		}

		return email;
	}

	public void setEmail(String email) {

		if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1947719829, new Object[]{email})) {

			$ddIncementalChange.accessDispatch(this, -1947719829, email);

			return;

		}

		this.email = email;
	}

	/**
	 * Static and shared by every instance; while it is null, each accessor takes the plain path.
	 */
	static DDIncementalChange $ddIncementalChange;
}
