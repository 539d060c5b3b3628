package io.realm;

/**
 * Accessor contract of DDVideoEntity under the model's qualified name. It carries the accessors of
 * DDVideoEntityRealmProxyInterface, which the generated proxy casts to.
 */
public interface com_quarizo_core_models_DDVideoEntityRealmProxyInterface extends DDVideoEntityRealmProxyInterface {
}
