/*
 * Binds favorite audio items to list rows and forwards row gestures to the screen through the
 * constructor callbacks. Each full bind reads isEditMode to show either the checkbox or the
 * download icon. In edit mode, a Bundle payload refreshes only the checkbox. Taps, download taps
 * and confirmed long-press deletes reach onItemChecked, onDownLoad and onItemDel.
 */
package com.quarizo.juvenile.business.me.myfavorites.view.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.onClick
import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libdownload.common.IGCAudioDownloader
import kotlinx.android.synthetic.main.item_my_favorites.view.*

class MyFavoritesBeanViewBinder(private val onItemChecked: (MyFavoritesBean, position: Int) -> Unit,
                                private val onItemDel: (MyFavoritesBean) -> Unit, private val onDownLoad: (MyFavoritesBean) -> Unit,
                                private val isEditMode: () -> Boolean)
    : IGCItemViewBinder<MyFavoritesBean, MyFavoritesBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_my_favorites, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MyFavoritesBean, payloads: MutableList<Any>) {
        // Only the first payload is read, as a Bundle whose missing isChecked flag unchecks the
        // box; with no payload or outside edit mode the row is fully rebound.
        if (!payloads.isNullOrEmpty() && isEditMode()) {
            payloads[0].let {
                val bundle = it as Bundle
                holder.itemView.cbCheck.isChecked = bundle.getBoolean("isChecked", false)
            }
        } else {
            super.onBindViewHolder(holder, item)
        }
    }

    inner class ViewHolder(itemView: View) : IGCViewHolder<MyFavoritesBean>(itemView) {
        override fun onBind(item: MyFavoritesBean) {
            // The mode is captured once per bind, so the click handlers keep the mode the row was
            // bound with until it is rebound.
            val isEdit = isEditMode()
            itemView.cbCheck.visibility = if (isEdit) View.VISIBLE else View.GONE
            itemView.cbCheck.isChecked = item.isChecked
            itemView.ivDownload.visibility = if (isEdit) View.GONE else View.VISIBLE
            itemView.ivImage.setImageUrl(item.audioCoverUrl)
            itemView.tvTitle.text = item.audioTitle
            itemView.tvTitle.setTextColor(itemView.context.resources.getColor(R.color.color_41414D))
            // The title takes the highlight color only when the player's current audio id equals
            // this item's audioPid as text; otherwise the default color stays.
            PlayerManager.getInstance().currentAudio?.run {
                if (strAudioId == "${item.audioPid}") {//标题变色
                    itemView.tvTitle.setTextColor(itemView.context.resources.getColor(R.color.color_FF5E2E))
                }
            }
            itemView.tvSubTitle.text = item.audioSubtitle
            // The study count is shown only when audioStudyCountCopy is non-empty, yet the number
            // printed comes from audioStudyCount.
            if (item.audioStudyCountCopy.isNullOrEmpty()) {
                itemView.tvVoiceInfo.text = "${formatDuration(item.audioDuration)}"
            } else {
                itemView.tvVoiceInfo.text = "${formatDuration(item.audioDuration)} | ${item.audioStudyCount}人已学习"
            }
            // In edit mode a tap flips both the model flag and the checkbox before notifying;
            // otherwise it only reports the tap with its position.
            itemView.onClick {
                if (isEdit) {
                    item.isChecked = !item.isChecked
                    itemView.cbCheck.isChecked = item.isChecked
                }
                onItemChecked(item, adapterPosition)
            }
            // The download state is looked up by strAudioId, falling back to audioPid when that is
            // null.
            itemView.ivDownload.setState(IGCAudioDownloader.getAudioStatus(item.strAudioId ?: item.audioPid, item.audioType))
            itemView.ivDownload.onClick {
                onDownLoad(item)
            }

            // In edit mode the long press is not consumed; otherwise it asks for confirmation, and
            // onItemDel runs only on confirm.
            itemView.setOnLongClickListener {
                if (isEdit) {
                    return@setOnLongClickListener false
                }
                DownLoadCommonDialog.show(itemView.context, itemView.context.getString(R.string.delete_all_select_favorites),
                        itemView.context.getString(R.string.delete_cancel),
                        itemView.context.getString(R.string.delete_confim),
                        object : DownLoadCommonDialog.DownLoadClick {
                            override fun confirm() {
                                onItemDel(item)
                            }

                            override fun cancel() {
                            }
                        })
                return@setOnLongClickListener true
            }
            // The divider is hidden only on the last row: with 5 items, position 4 shows no line.
            itemView.line.visibility = if (adapter.items.size - 1 != adapterPosition) View.VISIBLE else View.GONE
        }
    }

    // Splits the value by 60 into the 分 and 秒 parts, so 125 gives "2分5秒".
    private fun formatDuration(duration: Int): String {
        val h = duration / 60
        val m = duration % 60
        return "${h}分${m}秒"
    }
}
