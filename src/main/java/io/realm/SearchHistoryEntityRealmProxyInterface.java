/*
 * Declares getter and setter pairs for long fields timeStamp and historyId and for the String
 * field history.
 */
package io.realm;

public interface SearchHistoryEntityRealmProxyInterface {
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    public long realmGet$historyId();
    public void realmSet$historyId(long value);
    public String realmGet$history();
    public void realmSet$history(String value);
}
