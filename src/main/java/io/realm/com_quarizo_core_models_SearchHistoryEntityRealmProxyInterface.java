package io.realm;

/**
 * Accessor contract of SearchHistoryEntity under the model's qualified name. It carries the accessors of
 * SearchHistoryEntityRealmProxyInterface, which the generated proxy casts to.
 */
public interface com_quarizo_core_models_SearchHistoryEntityRealmProxyInterface extends SearchHistoryEntityRealmProxyInterface {
}
