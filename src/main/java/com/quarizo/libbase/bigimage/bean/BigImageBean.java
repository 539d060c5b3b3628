/*
 * Holds everything the big image viewer is opened with in one Serializable object, so it can
 * travel as an Intent extra. The constructor is private and there are no setters, so callers make
 * one through Builder, which fills the fields of a single instance that build() then returns.
 */
package com.quarizo.libbase.bigimage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What PhotoPagerActivity shows: the images, the page to open on, the share/track ids and which
 * buttons are hidden. Built with {@link Builder}.
 */
public class BigImageBean implements Serializable {

    private int selectedIndex;
    /**
     * Starts empty, and data() always swaps in a new list, so getData() returns an empty list
     * rather than null when no images are given, including after data(null).
     */
    private ArrayList<BigImageItemData> data = new ArrayList<>();
    private String id;
    private String audioType;
    private boolean needQRCode;
    private boolean hideDown;
    private boolean hideShare;

    private BigImageBean() {
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<BigImageItemData> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getAudioType() {
        return audioType;
    }

    public boolean isNeedQRCode() {
        return needQRCode;
    }

    public boolean isHideDown() {
        return hideDown;
    }

    public boolean isHideShare() {
        return hideShare;
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance and build() returns it without copying, so a
         * second build() gives the same object and a setter called later changes a bean already
         * handed out.
         */
        private final BigImageBean bean = new BigImageBean();

        public Builder selectedIndex(int index) {
            bean.selectedIndex = index;
            return this;
        }

        public Builder data(List<? extends BigImageItemData> data) {
            bean.data = new ArrayList<>();
            if (data != null) {
                bean.data.addAll(data);
            }
            return this;
        }

        public Builder id(String id) {
            bean.id = id;
            return this;
        }

        public Builder audioType(String audioType) {
            bean.audioType = audioType;
            return this;
        }

        public Builder isNeedQRCode(boolean needQRCode) {
            bean.needQRCode = needQRCode;
            return this;
        }

        public Builder setHideDown(boolean hideDown) {
            bean.hideDown = hideDown;
            return this;
        }

        public Builder setHideShare(boolean hideShare) {
            bean.hideShare = hideShare;
            return this;
        }

        public BigImageBean build() {
            return bean;
        }
    }
}
