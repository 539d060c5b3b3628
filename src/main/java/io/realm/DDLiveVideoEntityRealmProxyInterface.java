/*
 * Gives getter and setter pairs for eight fields of a video record carrying user, course and
 * section identifiers; currentPosition is an int while duration and lastAccessTime are long, so an
 * int position tops out at 2147483647 and widens to long when compared with duration.
 */
package io.realm;

public interface DDLiveVideoEntityRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$coursePid();
    public void realmSet$coursePid(String value);
    public String realmGet$sectionPid();
    public void realmSet$sectionPid(String value);
    public int realmGet$videoType();
    public void realmSet$videoType(int value);
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public int realmGet$isListened();
    public void realmSet$isListened(int value);
    public long realmGet$lastAccessTime();
    public void realmSet$lastAccessTime(long value);
    public int realmGet$currentPosition();
    public void realmSet$currentPosition(int value);
}
