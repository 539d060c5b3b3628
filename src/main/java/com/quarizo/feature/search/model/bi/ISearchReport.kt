/*
 * Declares a single callback that reports a search by product id and name.
 */
package com.quarizo.feature.search.model.bi

/**
 * 搜索BI
 */
interface ISearchReport {

    fun searchReport(productId: String, productName: String)

}
