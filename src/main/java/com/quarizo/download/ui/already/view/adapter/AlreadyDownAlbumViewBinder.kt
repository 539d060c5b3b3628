/*
 * Binds one downloaded-album row in a multitype RecyclerView list. It shows the downloaded item
 * count, then parses the album's JSON info string into a DownloadAlbumModel to fill in the title,
 * subtitle and cover. Tapping the row opens the album's download route, passing its id, type and
 * title in a Bundle. A long press asks for confirmation, and only on confirm does it hand the bean
 * to the DownAlbumClickListener and post a PlaceholderEvent. Views are looked up by id on every
 * bind, and per-album state is reset before being reapplied so recycled holders stay consistent.
 */
package com.quarizo.download.ui.already.view.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownAlbumBean
import com.quarizo.libbase.event.PlaceholderEvent
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libdownload.model.DownloadAlbumModel
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import java.text.MessageFormat

class AlreadyDownAlbumViewBinder(val listener: DownAlbumClickListener) :
        ItemViewBinder<AlreadyDownAlbumBean, AlreadyDownAlbumViewBinder.ViewHolder>() {

    /**
     * The owner of the list supplies this listener; it is called only from the long-press dialog's
     * confirm branch, never on a plain tap.
     */
    interface DownAlbumClickListener {
        /**
         * 确认删除某一个专栏时回调
         *
         * @param albumBean [AlreadyDownAlbumBean]
         */
        fun onAlbumClick(albumBean: AlreadyDownAlbumBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AlreadyDownAlbumViewBinder.ViewHolder {
        // Inflating with attachToRoot set to false lets the row take layout params from the
        // RecyclerView while leaving the actual attachment to the RecyclerView.
        return ViewHolder(AutoPointInflater.from(parent.context).inflate(R.layout.item_already_down_load_album, parent, false))
    }

    override fun onBindViewHolder(holder: AlreadyDownAlbumViewBinder.ViewHolder, item: AlreadyDownAlbumBean) {
        val context: Context = holder.itemView.context
        // The count is passed as a string so MessageFormat inserts it unchanged; a size of 1200
        // gives 1200 rather than a grouped number such as 1,200.
        holder.itemView.findViewById<IGCTextView>(R.id.tvSectionCount).text = MessageFormat.format("下载{0}条", item.size.toString())
        val downLoadAlbum = item.alreadyDownAlbum.albumInfo

        // An empty info string yields null, which leaves the row blank and without click handlers
        // after the reset below.
        val albumInfo: DownloadAlbumModel? = if (TextUtils.isEmpty(downLoadAlbum)) {
            null
        } else {
            GsonHolder.gson().fromJson<DownloadAlbumModel>(downLoadAlbum, DownloadAlbumModel::class.java)

        }

        // The title, cover and listeners are cleared first, so when albumInfo is blank or fails to
        // parse to an object a recycled holder does not keep the previous album's text and handlers.
        holder.itemView.findViewById<IGCTextView>(R.id.tvAlbumTitle).text = null
        holder.itemView.findViewById<IGCTextView>(R.id.tvAlbumSlogon).text = null
        holder.itemView.findViewById<DDImageView>(R.id.ivAlbumCover).setImageUrl("")
        holder.itemView.setOnClickListener(null)
        holder.itemView.setOnLongClickListener(null)
        albumInfo?.let { info ->
            holder.itemView.findViewById<IGCTextView>(R.id.tvAlbumTitle).text = info.title
            holder.itemView.findViewById<IGCTextView>(R.id.tvAlbumSlogon).text = info.subHead
            holder.itemView.findViewById<DDImageView>(R.id.ivAlbumCover).setImageUrl(info.cover)
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.alreadyDownAlbum.albumId)
                bundle.putString("params_type", item.alreadyDownAlbum.audioType.toString())
                bundle.putString("params_title", info.title.toString())
                RouterHelper.openRouteWithBundle(
                        holder.itemView.context,
                        "juvenile.dedao.download",
                        "/download/album/all",
                        bundle)
            }
            holder.itemView.setOnLongClickListener {
                // Cancel does nothing; confirm first notifies the listener with the bound bean and
                // then posts the event, so subscribers receive it after the listener has run.
                DownLoadCommonDialog.show(context, context.getString(R.string.delete_alubm_all), context.getString(R.string.delete_cancel), context.getString(R.string.delete_confim), object : DownLoadCommonDialog.DownLoadClick {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        listener.onAlbumClick(item)
                        EventBus.getDefault().post(PlaceholderEvent())
                    }

                })
                // Returning true consumes the long click, so the normal click does not also fire.
                true
            }
        }
    }

    /**
     * Holds no view references; onBindViewHolder finds its views by id on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
