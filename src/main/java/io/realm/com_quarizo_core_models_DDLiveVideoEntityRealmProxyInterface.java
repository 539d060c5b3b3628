package io.realm;

/**
 * Accessor contract of DDLiveVideoEntity under the model's qualified name. It carries the accessors of
 * DDLiveVideoEntityRealmProxyInterface, which the generated proxy casts to.
 */
public interface com_quarizo_core_models_DDLiveVideoEntityRealmProxyInterface extends DDLiveVideoEntityRealmProxyInterface {
}
