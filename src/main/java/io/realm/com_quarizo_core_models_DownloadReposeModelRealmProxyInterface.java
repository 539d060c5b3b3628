package io.realm;

/**
 * Accessor contract of DownloadReposeModel under the model's qualified name. It carries the accessors of
 * DownloadReposeModelRealmProxyInterface, which the generated proxy casts to.
 */
public interface com_quarizo_core_models_DownloadReposeModelRealmProxyInterface extends DownloadReposeModelRealmProxyInterface {
}
