/*
 * Card with a title and content, created only through Builder because the constructor is private.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder;

import com.quarizo.libbase.multitype.base.BaseCardBean;

public class TipCard extends BaseCardBean {

    public String title;
    public String content;

    private TipCard(Builder builder) {
        title = builder.title;
        content = builder.content;
    }


    public static final class Builder {
        private String title;
        private String content;

        public Builder() {
        }

        /**
         * Setters return the builder for chaining, and each build call makes a new TipCard from
         * the current values, so values left unset stay null.
         */
        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setContent(String val) {
            content = val;
            return this;
        }

        public TipCard build() {
            return new TipCard(this);
        }
    }
}
