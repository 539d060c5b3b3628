/*
 * Binds downloaded-audio rows: this binder serves the downloaded lists, handing its handler's
 * onDelete and onItemSectionClick to bindDownloadedSection, which the album binder calls too.
 * bindDownloadedSection fills title and length, sets a click that hands over the audio's album,
 * and a long press that opens a confirm dialog before deleting.
 */
package com.quarizo.download.ui.already.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libdownload.model.DownloadAlbumModel
import com.quarizo.libdownload.model.albumObject
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

/**
 * One downloaded audio: title and length. A click hands the audio and its album to the handler
 * (to play it); a long press asks, and on confirm hands the audio to the handler to delete.
 */
class AlreadyDownSectionViewBinder(private val handler: IAlreadyDownSerctionHandler) :
    ItemViewBinder<AlreadyDownSectionBean, AlreadyDownSectionViewBinder.ViewHolder>() {

    interface IAlreadyDownSerctionHandler {
        fun onDelete(item: AlreadyDownSectionBean)
        fun onItemSectionClick(item: AlreadyDownSectionBean, albumInfo: DownloadAlbumModel)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_already_down_load_section, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: AlreadyDownSectionBean) {
        bindDownloadedSection(holder.itemView, item, { handler.onDelete(item) }) { album -> handler.onItemSectionClick(item, album) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/** Shared by the downloaded-audio rows of the lists and of an album. */
internal fun bindDownloadedSection(itemView: View, item: AlreadyDownSectionBean, onDelete: () -> Unit, onClick: (DownloadAlbumModel) -> Unit) {
    val model = item.alreadyDownSection
    val context = itemView.context
    itemView.findViewById<IGCTextView>(R.id.tvDownloadedTitle).text = model.audioTitle
    // The length text is a leading space and a fixed label before audioLength formatted as minutes
    // and seconds.
    itemView.findViewById<IGCTextView>(R.id.tvDownloadedLength).text = " 时长 " + FormatUtils.formatDurationMinSec(model.audioLength)
    // Listeners are set anew on each bind, replacing those of the earlier item when the view is
    // recycled.
    itemView.setOnClickListener {
        // A missing album becomes a new empty DownloadAlbumModel, so the callback never gets null.
        onClick(model.albumObject ?: DownloadAlbumModel())
    }
    itemView.setOnLongClickListener {
        DownLoadCommonDialog.show(context, context.getString(R.string.delete_single_data), context.getString(R.string.delete_cancel),
            context.getString(R.string.delete_confim), object : DownLoadCommonDialog.DownLoadClick {
                override fun cancel() {}
                override fun confirm() {
                    // Delete runs only on confirm; cancel leaves the row.
                    onDelete()
                }
            })
        // Returning true consumes the long press, so no click fires after it.
        true
    }
}
