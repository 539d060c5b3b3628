package com.quarizo.complive.view.paid.fragment.viewbinder;

/**
 * The guide card above a paid live course's schedule: either one picture (imageUrl) or a
 * certification block (icon, name, note); a tap opens jumpUrl. Built by TipCardInjector from the
 * course tip bean.
 */
public class TipCard {

    public String certificationName;
    public String certificationNote;
    public String certificationIcon;
    public String jumpUrl;
    public String imageUrl;

    /**
     * Each field is copied once from the builder. Any field never set stays null, so a card may
     * carry only an image or only the certification block.
     */
    private TipCard(Builder builder) {
        certificationName = builder.name;
        certificationNote = builder.note;
        certificationIcon = builder.icon;
        jumpUrl = builder.route;
        imageUrl = builder.image;
    }

    public static final class Builder {
        private String name;
        private String note;
        private String icon;
        private String route;
        private String image;

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder note(String val) {
            note = val;
            return this;
        }

        public Builder icon(String val) {
            icon = val;
            return this;
        }

        public Builder route(String val) {
            route = val;
            return this;
        }

        public Builder image(String val) {
            image = val;
            return this;
        }

        /**
         * build() checks nothing, so any mix of fields, even none, gives a card.
         */
        public TipCard build() {
            return new TipCard(this);
        }
    }
}
