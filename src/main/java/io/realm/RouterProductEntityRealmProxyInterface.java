/*
 * Accessor pairs for productId and hasBuy, through which the proxy's static copy and insert code
 * reads and writes fields.
 */
package io.realm;

public interface RouterProductEntityRealmProxyInterface {
    public String realmGet$productId();
    public void realmSet$productId(String value);
    public int realmGet$hasBuy();
    public void realmSet$hasBuy(int value);
}
