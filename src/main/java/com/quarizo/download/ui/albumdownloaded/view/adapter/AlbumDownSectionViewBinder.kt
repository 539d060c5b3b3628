/*
 * Binds one downloaded-audio row in an album's list by reusing bindDownloadedSection, passing the
 * delete step and routing a click to the handler's onAlbumSectionClick with the row's album.
 * Layout, click and long-press behave as in the downloaded lists; only the handler's click
 * callback differs.
 */
package com.quarizo.download.ui.albumdownloaded.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.download.ui.already.view.adapter.bindDownloadedSection
import com.quarizo.libdownload.model.DownloadAlbumModel
import me.drakeet.multitype.ItemViewBinder

/**
 * One downloaded audio of an album: a click plays it within its album, a confirmed long press
 * deletes it.
 */
class AlbumDownSectionViewBinder(private val handler: IAlreadyDownSerctionHandler) :
    ItemViewBinder<AlreadyDownSectionBean, AlbumDownSectionViewBinder.ViewHolder>() {

    interface IAlreadyDownSerctionHandler {
        fun onDelete(item: AlreadyDownSectionBean)
        fun onAlbumSectionClick(item: AlreadyDownSectionBean, albumInfo: DownloadAlbumModel)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_already_down_load_section, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: AlreadyDownSectionBean) {
        // The trailing lambda gets the album bindDownloadedSection resolves, an empty
        // DownloadAlbumModel when the audio has none.
        bindDownloadedSection(holder.itemView, item, { handler.onDelete(item) }) { album -> handler.onAlbumSectionClick(item, album) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
