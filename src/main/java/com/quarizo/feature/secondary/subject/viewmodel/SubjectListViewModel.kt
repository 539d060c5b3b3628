/*
 * Asks the repository to load the topic list for a topic id and to report back through a callback
 * built from the key.
 */
package com.quarizo.feature.secondary.subject.viewmodel

import android.content.Context
import com.quarizo.feature.secondary.subject.model.SubjectListRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class SubjectListViewModel : LiveDataBaseViewModel<SubjectListRepository>() {

    fun obtainListView(context: Context, topicId: String, key: String) {
        // When mRepository is null, nothing loads and postCallBack is never called.
        mRepository?.loadTopicList(context, topicId, postCallBack(key))
    }

}
