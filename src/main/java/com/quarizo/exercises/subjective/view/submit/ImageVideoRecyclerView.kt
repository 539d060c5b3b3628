/*
 * Horizontal list of image and video attachments backed by ImageVideoMultiTypeAdapter. init must
 * run once before the getters. It sets a horizontal, non-reversed layout manager, builds the
 * adapter on the list's own recycled view pool, stores it as the data collector and attaches it.
 * Unlike the audio list, no maximum count is set here. The remaining count and the collected items
 * both come from the adapter.
 */
package com.quarizo.exercises.subjective.view.submit

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.quarizo.exercises.subjective.model.bean.SubjectiveMediaItem
import com.quarizo.exercises.subjective.viewmodel.SubjectiveSubmitViewModel

class ImageVideoRecyclerView : RecyclerView, IGetDataCollector, IRemainderCount {
    /**
     * lateinit, so getDataCollector throws if called before init.
     */
    private lateinit var dataCollectorField: IDataCollector

    override fun getRemainderCount(): Int {
        // The cast fails unless init has already attached an ImageVideoMultiTypeAdapter.
        return (adapter as ImageVideoMultiTypeAdapter).remainderCount()
    }

    override fun getDataCollector(): IDataCollector {
        return dataCollectorField
    }

    fun getImageVideoWrapperData(): List<SubjectiveMediaItem>? {
        val supplier = adapter as ImageVideoMultiTypeAdapter
        return supplier.collector()
    }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun init(subjectiveSubmitActivity: SubjectiveSubmitActivity, viewModel: SubjectiveSubmitViewModel) {
        val linearLayoutManager = LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false)
        layoutManager = linearLayoutManager
        val recycledViewPool = getRecycledViewPool()
        val adp = ImageVideoMultiTypeAdapter(subjectiveSubmitActivity, recycledViewPool, viewModel, subjectiveSubmitActivity, "SUBJECTIVE_SELECT_IMAGE_VIDEO_RESOURCE")
        dataCollectorField = adp
        setAdapter(adp)
    }
}
