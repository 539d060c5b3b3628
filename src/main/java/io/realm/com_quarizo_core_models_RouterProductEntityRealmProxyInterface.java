package io.realm;

/**
 * Accessor contract of RouterProductEntity under the model's qualified name. It carries the accessors of
 * RouterProductEntityRealmProxyInterface, which the generated proxy casts to.
 */
public interface com_quarizo_core_models_RouterProductEntityRealmProxyInterface extends RouterProductEntityRealmProxyInterface {
}
