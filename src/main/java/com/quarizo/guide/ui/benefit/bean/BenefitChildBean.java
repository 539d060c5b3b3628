package com.quarizo.guide.ui.benefit.bean;

import com.quarizo.libbase.BaseBean;

/**
 * One product of a benefit module: its kind (0: listen series book, 1: course), id, cover, title,
 * price in yuan, how many bought it, and whether the user has it (0: not bought, 1: bought).
 */
public class BenefitChildBean extends BaseBean {

    /**
     * The same codes as BenefitsBean's type: 0 listen series book, 1 course.
     */
    private int type;

    private String pid;

    private String coverUrl;

    private String title;

    private double price;

    private int purchasedCount;

    /**
     * An int flag, not a boolean: 0 not bought, 1 bought.
     */
    private int ifBuy;

    public int getType() {
        return type;
    }

    public String getPid() {
        return pid;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getPurchasedCount() {
        return purchasedCount;
    }

    public int getIfBuy() {
        return ifBuy;
    }
}
