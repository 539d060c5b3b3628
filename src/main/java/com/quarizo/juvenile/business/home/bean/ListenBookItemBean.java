/*
 * Field-less item type that ListenBookItemBeanViewBinder is typed on.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;

public class ListenBookItemBean extends BaseItem {
}
