package com.quarizo.guide.ui.benefit.bean;

import com.quarizo.libbase.BaseBean;

import java.util.List;

/**
 * One benefit module of the newbie benefit page: its card title, the kind of products it holds
 * (0: listen series book, 1: course, used to route a tap on a product), its name, introduction,
 * cover picture and products.
 */
public class BenefitsBean extends BaseBean {

    private String card;

    private int type;

    private String name;

    private String introduction;

    private String coverUrl;

    /**
     * May be null when a module has no products; read it through getList.
     */
    private List<BenefitChildBean> list;

    public String getCard() {
        return card;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Never null: a module without products gives an empty list.
     */
    public List<BenefitChildBean> getList() {
        // When the list is null, each call returns a new empty list, so anything added to it is
        // not kept in the bean.
        return list == null ? new java.util.ArrayList<BenefitChildBean>() : list;
    }
}
