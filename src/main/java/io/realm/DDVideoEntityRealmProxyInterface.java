/*
 * Exposes realmGet$ and realmSet$ pairs for the twenty fields of a video record, each field read
 * and written by its own name with one fixed type.
 */
package io.realm;

public interface DDVideoEntityRealmProxyInterface {
    public String realmGet$videoId();
    public void realmSet$videoId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public int realmGet$videoStatus();
    public void realmSet$videoStatus(int value);
    public int realmGet$videoType();
    public void realmSet$videoType(int value);
    public String realmGet$startVideo();
    public void realmSet$startVideo(String value);
    public String realmGet$endVideo();
    public void realmSet$endVideo(String value);
    public String realmGet$logoUrl();
    public void realmSet$logoUrl(String value);
    public String realmGet$initPicture();
    public void realmSet$initPicture(String value);
    /**
     * ifBuy is an int rather than a boolean, so its type does not limit it to two values.
     */
    public int realmGet$ifBuy();
    public void realmSet$ifBuy(int value);
    public String realmGet$modulePid();
    public void realmSet$modulePid(String value);
    public String realmGet$sectionPid();
    public void realmSet$sectionPid(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * partnerId, serialNumber and duration are long while currentPosition is int; comparing a
     * position of 5000 with a duration of 120000 widens the int to long with no cast, but storing
     * a long into currentPosition needs an explicit narrowing cast.
     */
    public long realmGet$partnerId();
    public void realmSet$partnerId(long value);
    public long realmGet$serialNumber();
    public void realmSet$serialNumber(long value);
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public int realmGet$isListened();
    public void realmSet$isListened(int value);
    public int realmGet$currentPosition();
    public void realmSet$currentPosition(int value);
    public long realmGet$lastAccessTime();
    public void realmSet$lastAccessTime(long value);
    public String realmGet$moduleTitle();
    public void realmSet$moduleTitle(String value);
}
