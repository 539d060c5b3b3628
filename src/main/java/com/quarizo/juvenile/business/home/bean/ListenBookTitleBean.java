/*
 * Field-less item type that ListenBookTitleBeanViewBinder is typed on.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;

public class ListenBookTitleBean extends BaseItem {
}
