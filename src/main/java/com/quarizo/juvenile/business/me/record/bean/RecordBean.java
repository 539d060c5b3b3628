/*
 * BaseItem subtype that declares no members and adds nothing to BaseItem.
 */
package com.quarizo.juvenile.business.me.record.bean;

import com.quarizo.libbase.BaseItem;

public class RecordBean extends BaseItem {
}
