/*
 * Field-less bean that extends BaseBean, unlike the listen beans built on BaseItem.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseBean;

public class ListenTitleBean extends BaseBean {
}
