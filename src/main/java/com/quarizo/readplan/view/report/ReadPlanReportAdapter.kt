/*
 * Shows the pictures chosen for a report in a recycler list, followed by an EmptyResponse item
 * that acts as the add-picture tile. New data from the view model is inserted in front of that
 * last item, and the last item is removed once the list grows past 3 entries. Deleting a picture
 * appends the tile again if it is missing. After every change the last index is published through
 * selectedPosition, and its observer forwards it to block.
 */
package com.quarizo.readplan.view.report

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import com.quarizo.libbase.ListViewModelAdapter
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.readplan.R
import com.quarizo.readplan.model.repository.ReadPlanReportRepository
import com.quarizo.readplan.view.viewbinder.AddPictureBinder
import com.quarizo.readplan.view.viewbinder.ImageViewBinder
import com.quarizo.readplan.viewmodel.ReadPlanReportViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class ReadPlanReportAdapter(
        private val readPlanSubmitReportActivity: ReadPlanSubmitReportActivity,
        recycledViewPool: RecyclerView.RecycledViewPool,
        viewModel: ReadPlanReportViewModel,
        owner: LifecycleOwner,
        viewModelEvent: String,
        private val showDialog: () -> Unit,
        private val block: (Int) -> Unit)
    : ListViewModelAdapter<ReadPlanReportViewModel, ReadPlanReportRepository, List<Any>>(
        recycledViewPool, viewModel, owner, viewModelEvent) {
    /**
     * Always holds the index of the last item after an edit. It is only read by the observer set
     * up in init.
     */
    private val selectedPosition =  MutableLiveData<Int>()

    init {
        // The observer is attached to the activity's lifecycle, so values are delivered only while
        // the activity is active.
        dealSelectedPositionLiveData()
    }

    override fun onInitialize() {
        super.onInitialize()
        // LocalMedia items get preview and delete callbacks, and EmptyResponse items open the add
        // dialog.
        register(LocalMedia::class.java, ImageViewBinder(this::showPicture, this::delecteItem))
        register(EmptyResponse::class.java, AddPictureBinder { showAddPictureDialog() })
    }

    private fun showAddPictureDialog() {
        showDialog()
    }

    private fun showPicture(media: LocalMedia) {
        val selectedMedia = ArrayList<LocalMedia>()
        selectedMedia.add(media)
        // Previews just this one picture, starting at index 0 of a one-item list.
        PictureSelector.create(readPlanSubmitReportActivity)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(0,selectedMedia)
    }

    private fun delecteItem(position: Int) {
        items.removeAt(position)
        // Example: deleting from three pictures leaves two and no tile, so the tile is appended,
        // giving size 3.
        if (items[items.size -1 ] !is EmptyResponse) {
            items.add(EmptyResponse())
        }
        selectedPosition.value = items.size - 1
        notifyDataSetChanged()
    }

    //这个方法直接做追加操作，保持之前选择的图片；超过 3 项时移除末尾的添加项
    override fun onDataChanged(data: List<Any>) {
        super.onDataChanged(data)
        // Inserts before the current last item, so items must not be empty here. Example: [tile]
        // plus 3 pictures gives size 4, and then the tile is removed.
        items.addAll(items.size - 1, data)
        if (items.size > 3) {
            items.removeAt(items.size - 1)
        }
        notifyDataSetChanged()
        selectedPosition.value = items.size - 1
    }

    private fun dealSelectedPositionLiveData() {
        selectedPosition.observe(readPlanSubmitReportActivity, Observer {
            // A null value is passed on as 0.
            block(it ?: 0)
        })
    }
}
