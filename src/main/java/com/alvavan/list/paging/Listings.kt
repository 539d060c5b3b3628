package com.alvavan.list.paging

import com.alvavan.list.IGCListConfig
import com.alvavan.list.Listing

/**
 * A paged list whose data sources this factory makes, each asked for pages of the list [params]
 * (the key its loads get; null when the list needs none), in pages of the app's configured size
 * (IGCListConfig). Nothing loads until a ListManager shows it (or it is refreshed).
 */
fun <K, V> DataSource.DataFactory<K, V>.createListing(params: K? = null): Listing<V> =
    Listing(this, params, IGCListConfig.getInstance().getPageConfig())

/** The same as [factory].createListing([params]). */
@JvmName("createListingOf")
fun <K, V> createListing(factory: DataSource.DataFactory<K, V>, params: K? = null): Listing<V> =
    factory.createListing(params)
