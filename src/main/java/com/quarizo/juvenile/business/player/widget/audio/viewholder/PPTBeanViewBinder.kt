/*
 * Renders each PPTBean as a list row. onBind loads the slide image, sets row margins from the
 * row's position, writes a play-state label and wires two taps. Tapping the label either resumes
 * paused audio or seeks AudioPlayerManager to a position taken from the previous slide's sec.
 * Tapping the image opens PhotoPagerActivity over every PPTBean in the adapter. Binding stops
 * early when pptUrl is null or the view's context is not a live Activity.
 */
package com.quarizo.juvenile.business.player.widget.audio.viewholder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.click
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.glide.GlideApp
import com.quarizo.utils.dp

class PPTBeanViewBinder : IGCItemViewBinder<PPTBean, PPTBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val view = inflater.inflate(R.layout.widget_audio_ppt, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<PPTBean>(view), View.OnClickListener {
        override fun onBind(item: PPTBean) {

            // With a null pptUrl nothing below runs, so a recycled row keeps its earlier image,
            // label and click handlers.
            item.pptUrl?.let { pptUrl ->
                if (!checkContext(view.context)) {
                    return
                }

                // A url containing "gif" anywhere is decoded as an animated GIF with the
                // pic_bs_load error image; other urls get the same 16dp transformed load as the
                // cover rows.
                if (pptUrl.contains("gif")) {
                    GlideApp.with(view.context)
                            .asGif()
                            .load(item.pptUrl)
                            .placeholder(R.drawable.pic_bs_pla)
                            .error(R.drawable.pic_bs_load)
                            .into(view.findViewById<ImageView>(R.id.ivCover))
                } else {
                    DdImageUtils
                            .loadTransformedSized(
                                    view.context,
                                    view.findViewById(R.id.ivCover),
                                    item.pptUrl,
                                    R.drawable.pic_bs_pla,
                                    16.dp
                            )
                }




                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Both margins are reset to 12dp first because rows are recycled; the first
                    // row then gets a 48dp start and the last a 48dp end, while a single-row list
                    // only gets the 48dp start, since the else-if is skipped.
                    marginStart = SizeUtils.dp2px(12f)
                    marginEnd = SizeUtils.dp2px(12f)

                    if (adapterPosition == 0) {
                        marginStart = SizeUtils.dp2px(48f)
                    } else if (adapterPosition == adapter.items.size - 1) {
                        marginEnd = SizeUtils.dp2px(48f)
                    }
                }

                // The index is 1-based over all adapter items, so position 2 of 5 shows "(3 /5页)".
                view.findViewById<TextView>(R.id.tvIndex).text =
                        "${if (item.isPlaying && item.audioPlaying) "播放中" else "播放"}(${adapterPosition + 1} /${adapter.items.size}页)"

                view.findViewById<TextView>(R.id.tvIndex).click {
                    // 如果是暂停
                    if (item.isPlaying && !item.audioPlaying) {
                        // notifyDataSetChanged rebinds every row so each label is recomputed from
                        // its bean's flags.
                        AudioPlayerManager.getInstance().resume()
                        adapter.notifyDataSetChanged()
                    } else {
                        // 音频播放
                        val slides = adapter.items
                                .filterIsInstance<PPTBean>()
                        // indexOf counts only PPTBean items and uses data-class equality, so it
                        // finds the first bean with equal fields.
                        slides.indexOf(item)
                                .let { position ->
                                    // 从头播放
                                    if (position == 0) {
                                        seekAndPlay(0)
                                    } else {
                                        // Example: with sec values 0, 30 and 75, tapping the third
                                        // slide gives index 1 and seeks to 31.
                                        val index = position - 1
                                        // 未找到时取第一张
                                        val previousSlide = slides[if (index < 0) 0 else index]
                                        // 距离前一张pptSec +1
                                        seekAndPlay(previousSlide.sec + 1)
                                    }
                                }
                    }
                }

                view.findViewById<View>(R.id.ivCover).click {
                    // The pager opens at adapterPosition over the PPTBean-only list, so the
                    // selected page matches only while every adapter item is a PPTBean.
                    val list = adapter.items.filterIsInstance<PPTBean>()
                    val bean =
                            BigImageBean.Builder().selectedIndex(adapterPosition).data(convertList(list)).id(null).audioType(null)
                                    .isNeedQRCode(false).setHideDown(true).setHideShare(true).build()
                    PhotoPagerActivity.start(view.context, bean)
                }
            }

        }

        private fun checkContext(context: Context): Boolean {
            val activity = context as? Activity
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        /**
         * The taps are handled by the click lambdas set in onBind.
         */
        override fun onClick(v: View?) {}

        /**
         * Produces one entry per bean in the same order, passing pptUrl even when it is null.
         */
        fun convertList(images: List<PPTBean>): List<BigImageItemData> {
            val list = ArrayList<BigImageItemData>()
            for (bean in images) {
                list.add(BigImageItemData(bean.pptUrl))
            }
            return list
        }

        /**
         * Only moves the player position; no row is rebound here.
         */
        fun seekAndPlay(sec: Int) {
            AudioPlayerManager.getInstance().seekTo(sec)
        }

    }
}
