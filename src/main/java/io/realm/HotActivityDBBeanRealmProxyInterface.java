/*
 * Provides getter and setter pairs for eight fields of an activity entry with title, content,
 * button text, image and jump URLs, keeping createTime as a String alongside a separate long time
 * value.
 */
package io.realm;

public interface HotActivityDBBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$buttonContent();
    public void realmSet$buttonContent(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$jumpUrl();
    public void realmSet$jumpUrl(String value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
}
