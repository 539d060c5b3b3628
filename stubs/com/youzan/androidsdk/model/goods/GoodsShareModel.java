// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.model.goods.GoodsShareModel, not
// served): what a shop page shares: title, description, picture and link.
package com.youzan.androidsdk.model.goods;

import com.google.gson.Gson;

public class GoodsShareModel {

    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public GoodsShareModel() {
    }

    public GoodsShareModel(String title, String desc, String imgUrl, String link) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
