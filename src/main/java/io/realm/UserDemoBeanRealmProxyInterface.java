package io.realm;

/**
 * Accessor contract of UserDemoBean: one realmGet$/realmSet$ pair per persisted field.
 */
public interface UserDemoBeanRealmProxyInterface {
    /**
     * The proxy implements exactly these realmGet$/realmSet$ names, so none may be renamed.
     */
    public int realmGet$id();
    public String realmGet$name();
    public String realmGet$phone();
    public void realmSet$id(int value);
    public void realmSet$name(String value);
    public void realmSet$phone(String value);
}
