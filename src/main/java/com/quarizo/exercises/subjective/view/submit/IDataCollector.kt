/*
 * Supplies the current list of media items, which may be null.
 */
package com.quarizo.exercises.subjective.view.submit

import com.quarizo.exercises.subjective.model.bean.SubjectiveMediaItem

interface IDataCollector {
    fun collector(): List<SubjectiveMediaItem>?
}
