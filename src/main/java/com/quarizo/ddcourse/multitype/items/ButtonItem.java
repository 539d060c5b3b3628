/*
 * A list item that carries a single content string given at construction.
 */
package com.quarizo.ddcourse.multitype.items;

import com.quarizo.libbase.BaseItem;

public class ButtonItem extends BaseItem {
	public String content;

	public ButtonItem(String content) {
		this.content = content;
	}
}
