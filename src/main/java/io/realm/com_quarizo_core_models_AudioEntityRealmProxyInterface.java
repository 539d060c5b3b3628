package io.realm;

/**
 * Accessor contract of AudioEntity under the model's qualified name. It carries the accessors of
 * AudioEntityRealmProxyInterface, which the generated proxy casts to.
 */
public interface com_quarizo_core_models_AudioEntityRealmProxyInterface extends AudioEntityRealmProxyInterface {
}
