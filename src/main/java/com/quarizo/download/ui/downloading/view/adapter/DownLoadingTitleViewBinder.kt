/*
 * Binds the single header row of the downloading list, which offers a clear-all action and one
 * button that toggles between start-all and pause-all. On each bind, the holder first scans the
 * adapter's items to set the isAllStart flag. The button's icon and text are then drawn from that
 * flag. Clicks go out through DownLoadingClick: clear-all only after the user confirms a dialog,
 * start or pause right away, with the button relabelled by hand. isAllStart lives on the binder,
 * not the holder, so every holder this binder binds shares it.
 */
package com.quarizo.download.ui.downloading.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.download.ui.downloading.model.DownLoadingTitleBean
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

/**
 * 下载中列表的标题：全部开始/全部暂停和清空
 */
class DownLoadingTitleViewBinder(val downLoadingClick:DownLoadingClick) : ItemViewBinder<DownLoadingTitleBean, DownLoadingTitleViewBinder.ViewHolder>() {
    /**
     * True when no listed section is in STATUS_DOWNLOADING; only checkHaveDownLoading sets it, so
     * clicks that relabel the button leave it unchanged until the next bind.
     */
    private var isAllStart = true
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root: View = inflater.inflate(R.layout.item_downloading_title, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DownLoadingTitleBean) {
        val context:Context= holder.itemView.context
        holder.itemView.findViewById<RelativeLayout>(R.id.rlContainClear).apply {
            setOnClickListener {
                // confirm() is the only path to clearAll; cancel() does nothing, so dismissing the
                // dialog leaves the list untouched.
                DownLoadCommonDialog.show(context,context.getString(R.string.clear_all_down_load),context.getString(R.string.delete_cancel),context.getString(R.string.delete_confim),object:DownLoadCommonDialog.DownLoadClick{
                    override fun confirm() {
                        downLoadingClick.clearAll()
                    }
                    override fun cancel() {
                    }
                })
            }
        }

        // Must run before the branches below, because they and the click listener read the flag it
        // sets.
        holder.checkHaveDownLoading()

        if (isAllStart) {
            holder.itemView.findViewById<DDImageView>(R.id.ivTaskPasue).setImageResource(R.mipmap.icon_down_loading_all_start)
            holder.itemView.findViewById<IGCTextView>(R.id.tvTaskPause).apply {
                text=context.resources.getText(R.string.already_down_loading_all_start)
            }
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvTaskPause).apply {
                text=context.resources.getText(R.string.already_down_loading_all_pause)
            }
            holder.itemView.findViewById<DDImageView>(R.id.ivTaskPasue).setImageResource(R.mipmap.icon_down_loading_all_pause)
        }
        // Reads the flag as it stood at the last bind: false (something downloading) calls
        // allPause and gives the button its start-all look; true calls allStart and gives it the
        // pause-all look.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlContainPause).setOnClickListener {
            if (isAllStart) {
                downLoadingClick.allStart()
                holder.itemView.findViewById<IGCTextView>(R.id.tvTaskPause).apply {
                    setText(context.resources.getText(R.string.already_down_loading_all_pause))
                }
                holder.itemView.findViewById<DDImageView>(R.id.ivTaskPasue).setImageResource(R.mipmap.icon_down_loading_all_pause)
            } else {
                downLoadingClick.allPause()
                holder.itemView.findViewById<DDImageView>(R.id.ivTaskPasue).setImageResource(R.mipmap.icon_down_loading_all_start)
                holder.itemView.findViewById<IGCTextView>(R.id.tvTaskPause).apply {
                    setText(context.resources.getText(R.string.already_down_loading_all_start))
                }
            }
        }
    }

    interface DownLoadingClick{
        fun clearAll()
        fun allPause()
        fun allStart()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun checkHaveDownLoading(){
            // Rescans the whole adapter list on every bind; one section with status STATUS_DOWNLOADING is enough
            // to show the pause-all state, otherwise start-all is shown. Items that are not
            // AlreadyDownSectionBean are ignored.
            adapter.items.forEach {
                if(it is AlreadyDownSectionBean&&it.alreadyDownSection.status==SnddDownloadManager.STATUS_DOWNLOADING){
                    isAllStart=false
                    return
                }
            }
            // Reached only when no item matched, which includes an empty adapter list.
            isAllStart=true
        }
    }

}
