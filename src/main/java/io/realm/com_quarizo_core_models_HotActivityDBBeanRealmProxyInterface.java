package io.realm;

/**
 * Accessor contract of HotActivityDBBean under the model's qualified name. It carries the accessors of
 * HotActivityDBBeanRealmProxyInterface, which the generated proxy casts to, plus the fields added since.
 */
public interface com_quarizo_core_models_HotActivityDBBeanRealmProxyInterface extends HotActivityDBBeanRealmProxyInterface {
    /**
     * endTime is held as a String, not as a number.
     */
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
}
