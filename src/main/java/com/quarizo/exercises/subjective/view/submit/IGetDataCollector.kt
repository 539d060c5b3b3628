/*
 * Exposes a view's IDataCollector so callers can read items without knowing the adapter.
 */
package com.quarizo.exercises.subjective.view.submit

interface IGetDataCollector {
    fun getDataCollector(): IDataCollector
}
