/*
 * Stores one activity record in Realm, keyed by id. It holds image and jump URLs, button text, a
 * title, a note, a numeric time, and start and end times kept as strings. The fields are public
 * and have no getters or setters of their own. The realmGet$/realmSet$ pairs only return or assign
 * the field on a plain instance, while a managed Realm proxy overrides them. No method in this
 * class consults PatchProxy.
 */
package com.quarizo.core.models;

import com.meituan.robust.ChangeQuickRedirect;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_quarizo_core_models_HotActivityDBBeanRealmProxyInterface;
import io.realm.internal.Keep;
import io.realm.internal.RealmObjectProxy;

/**
 * 活动数据库bean
 */
@Keep
public class HotActivityDBBean extends RealmObject implements com_quarizo_core_models_HotActivityDBBeanRealmProxyInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 主键
     */
    @PrimaryKey
    public String id;

    /**
     * 时间戳
     */
    public long time;

    /**
     * 活动图片URL
     */
    public String imageUrl;

    /**
     * 跳转地址
     */
    public String jumpUrl;

    /**
     * 按钮上的文案
     */
    public String buttonContent;

    /**
     * 活动标题
     */
    public String title;

    /**
     * 备注
     */
    public String content;

    /**
     * 活动开始时间
     */
    public String createTime;

    /**
     * 活动结束时间
     */
    public String endTime;

    /**
     * Injects the Realm context only when this is a managed proxy. A plain instance starts with
     * null strings and a time of 0.
     */
    public HotActivityDBBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$buttonContent() {
        return buttonContent;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$jumpUrl() {
        return jumpUrl;
    }

    /**
     * time is a primitive long, so it reads 0 until it is set, whereas the String fields read
     * null.
     */
    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$buttonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * On a managed object Realm rejects any change to a primary key, so id has to be set before
     * the object is copied into the Realm.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$jumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

}
