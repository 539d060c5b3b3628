/*
 * Data bean for one child entry of a benefit card, holding serial number, title, subtitle, image
 * URL, price, lesson count and sort index, each with a getter and setter.
 */
package com.quarizo.libbase.multitype.benefit;

import com.quarizo.libbase.multitype.base.BaseCardBean;

public class BenefitChildCard extends BaseCardBean {

    private int serialNo;
    private String title;
    private String subtitle;
    private String imageUrl;
    /**
     * Held as a double, so decimal amounts such as 0.1 are stored as binary approximations.
     */
    private double price;
    private int lessonCount;
    /**
     * Only stored here; nothing in this class orders entries by it.
     */
    private int sortIndex;

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
