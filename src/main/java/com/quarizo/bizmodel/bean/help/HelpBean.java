/*
 * Holds help page data as Gson reads it: a list of HelpProtocolBean entries plus a phone and an
 * email string, each behind a getter and setter.
 */
package com.quarizo.bizmodel.bean.help;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpBean extends BaseBean {
	
	/**
	 * protocol starts as null, so callers must check it before iterating whenever the JSON has no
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

		return protocol;
	}

	/**
	 * @param protocol the protocol to set
	 */

	public void setProtocol(List<HelpProtocolBean> protocol) {

		this.protocol = protocol;
	}

	public String getPhone() {

		return phone;
	}

	public void setPhone(String phone) {

		this.phone = phone;
	}

	public String getEmail() {

		return email;
	}

	public void setEmail(String email) {

		this.email = email;
	}
}
