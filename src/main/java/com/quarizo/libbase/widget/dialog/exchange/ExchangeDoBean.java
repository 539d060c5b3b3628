/*
 * Holds the result of a redeem request, filled by Gson from the JSON keys named in the
 * annotations; getters and setters only pass values through.
 */
package com.quarizo.libbase.widget.dialog.exchange;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an exchange (redeem code) request. mType tells what was redeemed: 0 content (a course
 * or book, opened through url), 1 money (price is credited to the balance).
 */
public class ExchangeDoBean {

    /**
     * Public and read directly, with no accessor; if the key is missing it stays 0, which reads as
     * the content case.
     */
    @SerializedName("type")
    public int mType;
    @SerializedName("title")
    private String title;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("bt_name")
    private String btName;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("url")
    private String url;
    /**
     * A primitive, so a missing or null price reads as 0.0 rather than null.
     */
    @SerializedName("price")
    private double price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
