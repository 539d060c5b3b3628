/*
 * Describes a blank spacer card that can only be built through Builder, because the constructor is
 * private.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;

/**
 * 空白占位
 */
public class CardBlankBean extends BaseCardBean {

    /**
     * Public and mutable, while the other values go into the top, bottom and line fields inherited
     * from BaseCardBean.
     */
    public String bottomText;

    /**
     * Copies each Builder value; a value never set on the Builder stays 0 for the ints and null
     * for bottomText.
     */
    private CardBlankBean(Builder builder) {
        this.top = builder.top;
        this.bottom = builder.bottom;
        this.line = builder.line;
        this.bottomText = builder.bottomText;
    }

    public static final class Builder {
        private int top;
        private int bottom;
        private int line;
        private String bottomText;

        public Builder top(int top) {
            this.top = top;
            return this;
        }

        public Builder bottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder line(int line) {
            this.line = line;
            return this;
        }

        public Builder bottomText(String bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        /**
         * Each call makes a new bean, so one Builder can produce several beans with the same
         * values.
         */
        public CardBlankBean build() {
            return new CardBlankBean(this);
        }
    }
}
