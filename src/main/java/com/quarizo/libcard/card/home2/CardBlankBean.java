/*
 * Blank spacer card. Its Builder collects top, bottom and line values, which are passed to the
 * BaseCardBean setters, plus optional bottomText.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libcard.card.base.BaseCardBean;

/**
 * 空白占位
 */
public class CardBlankBean extends BaseCardBean {
	public String bottomText;

	/**
	 * Private, so instances come only from Builder.build().
	 */
	private CardBlankBean(Builder builder) {
		bottomText = builder.bottomText;
		setTop(builder.top);
		setBottom(builder.bottom);
		setLine(builder.line);
	}

	/**
	 * Any value not set stays at 0, or null for bottomText. Each build() makes a new card from the
	 * current values.
	 */
	public static final class Builder {
		private int top;
		private int bottom;
		private int line;
		private String bottomText;

		public Builder() {
		}

		public Builder top(int val) {
			top = val;
			return this;
		}

		public Builder bottom(int val) {
			bottom = val;
			return this;
		}

		public Builder line(int val) {
			line = val;
			return this;
		}

		public Builder bottomText(String val) {
			bottomText = val;
			return this;
		}

		public CardBlankBean build() {
			return new CardBlankBean(this);
		}
	}
}
