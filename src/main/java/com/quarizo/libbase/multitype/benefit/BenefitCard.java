/*
 * Data bean for a benefit card, holding a title, a count, a subtitle, an image URL, an action URL
 * and a list of child cards on top of the BaseCardBean fields.
 */
package com.quarizo.libbase.multitype.benefit;

import com.quarizo.libbase.multitype.base.BaseCardBean;

import java.util.List;

public class BenefitCard extends BaseCardBean {

    private String title;

    private int count;

    private String subtitle;

    private String imageUrl;

    private String actionUrl;

    /**
     * Stored by reference exactly as passed to setChildCards; the getter returns that same list,
     * or null until it has been set.
     */
    private List<BenefitChildCard> childCards;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public List<BenefitChildCard> getChildCards() {
        return childCards;
    }

    public void setChildCards(List<BenefitChildCard> childCards) {
        this.childCards = childCards;
    }
}
