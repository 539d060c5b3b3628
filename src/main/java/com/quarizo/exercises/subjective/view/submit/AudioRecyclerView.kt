/*
 * Vertical list of audio attachments backed by AudioMultiTypeAdapter. init must run once before
 * any other method. It sets the layout manager, builds the adapter on the list's recycled view
 * pool, keeps the adapter as the data collector and attaches it. The remaining count and the
 * collected items are both answered by that adapter.
 */
package com.quarizo.exercises.subjective.view.submit

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.quarizo.exercises.subjective.model.bean.SubjectiveMediaItem
import com.quarizo.exercises.subjective.viewmodel.SubjectiveSubmitViewModel

class AudioRecyclerView : RecyclerView, IGetDataCollector, IRemainderCount {
    /**
     * Casts the attached adapter, so this fails if init has not set an AudioMultiTypeAdapter yet.
     */
    override fun getRemainderCount(): Int {
        return (adapter as AudioMultiTypeAdapter).remainderCount()
    }

    override fun getDataCollector(): IDataCollector {
        return dataCollectorField
    }

    /**
     * lateinit, so reading it before init throws.
     */
    private lateinit var dataCollectorField: IDataCollector
    fun getAudioWrapperData(): List<SubjectiveMediaItem>? {
        val supplier = adapter as AudioMultiTypeAdapter
        return supplier.collector()
    }
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet,
                defStyleAttr: Int): super(context, attrs, defStyleAttr)
    fun init(subjectiveSubmitActivity: SubjectiveSubmitActivity, viewModel: SubjectiveSubmitViewModel, limitType: Int) {
        val linearLayoutManager = LinearLayoutManager(context)
        layoutManager = linearLayoutManager
        val recycledViewPool = getRecycledViewPool()
        // The activity is passed twice, filling two separate constructor parameters.
        val adp = AudioMultiTypeAdapter(subjectiveSubmitActivity, recycledViewPool, viewModel, subjectiveSubmitActivity, "SUBJECTIVE_SELECT_AUDIO_RESOURCE")
        dataCollectorField = adp
        // limit type 1 allows only a single audio item
        if (limitType == 1) {
            adp.setMaxCount(1)
        }
        setAdapter(adp)
    }
}
