/*
 * Binds one Chinese class course item into a list row showing the cover, title, class time, tag
 * chips, sign-up count and either a price or an enter-study button. onCreateViewHolder inflates
 * the row layout, and ViewHolder.onBind fills every view from the ChineseClassItemBean each time
 * the row is bound. The bean's isBuy flag picks between the price block and the enter-study
 * button. It also decides where a tap on the row leads: bought courses open the paid live page
 * through jumpLivePaid, and others go through LinkRouter with the item's jump type and link.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.LinkRouter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import org.jetbrains.anko.topPadding

class ChineseClassTopicItemViewBinder : IGCItemViewBinder<ChineseClassItemBean, ChineseClassTopicItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_topic_layout, parent, false))
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassItemBean>(view) {
        @SuppressLint("SetTextI18n")
        override fun onBind(item: ChineseClassItemBean) {
            itemView.findViewById<DDImageView>(R.id.ivCover).setImageUrl(item.imgUrl)
            val titleView = itemView.findViewById<IGCTextView>(R.id.tvTitle)
            titleView.text = item.title
            // lineCount is only known after the text has been laid out, so the padding is set in a
            // posted runnable. A one-line title gets 10dp of top padding and a longer title gets
            // none.
            titleView?.post {
                //当前行数
                //标题不足两行
                titleView.topPadding = if (titleView.lineCount > 1) {
                    0
                } else {
                    10.getDp()
                }
            }
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).text = "上课时间：${item.time}"
            // Only isBuy == 1 counts as bought; any other value shows the price block and hides
            // the enter-study button.
            if (item.isBuy == 1) {
                itemView.findViewById<RelativeLayout>(R.id.rlPrice).visibility = View.GONE
                itemView.findViewById<IGCTextView>(R.id.tvEnterStudy).visibility = View.VISIBLE
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rlPrice).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.tvEnterStudy).visibility = View.GONE
            }
            // The section label, for example "12讲" for section 12, is inserted at the front of the
            // bean's own tag list. The contains check keeps a rebind of the same item from adding
            // it twice.
            if (!item.tags.contains("${item.section}讲")) {
                item.tags.add(0, "${item.section}讲")
            }
            val tagsLayout = itemView.findViewById<TagFlowLayout>(R.id.tags)
            tagsLayout.adapter = object : TagAdapter<String>(item.tags) {

                // Inflates a fresh tag view for each position; a null or empty tag name is shown
                // as empty text.
                override fun getView(parent: FlowLayout?, position: Int, tagName: String?): View {
                    if (parent == null) {
                        throw NullPointerException()
                    }
                    val textView = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_normal, parent, false) as TextView
                    val name: CharSequence?
                    name = if (TextUtils.isEmpty(tagName)) {
                        ""
                    } else {
                        tagName
                    }
                    textView.text = name

                    return textView
                }
            }
            itemView.findViewById<IGCTextView>(R.id.tvEnterStudy).setText(item.note)
            val tvCount = itemView.findViewById<IGCTextView>(R.id.tvCount).also {
                it.visibility = if (item.isShowPayNum == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            tvCount.text = "${item.num}人已报名"
            itemView.findViewById<IGCTextView>(R.id.tvOriginPrice).also {
                it.text = "${item.originPrice}元"
                val paint = it.paint
                // Draws the original price struck through, next to the current price.
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
            val currentPrice = SpannableString("${item.currentPrice}元")
            // 第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同样获得的字体大小单位也不同，前面为dip后面就为px
            currentPrice.setSpan(AbsoluteSizeSpan(24, true), 0, item.currentPrice.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            itemView.findViewById<IGCTextView>(R.id.tvCurrentPrice).setText(currentPrice)
            // The row tap uses the same isBuy rule as the visibility switch above, so a bought
            // course always goes to the paid live page.
            itemView.setOnClickListener {
                if (item.isBuy == 1) {
                    jumpLivePaid(it.context, item.id, item.title)
                } else {
                    LinkRouter.openLink(it.context, item.jumpType, item.linkUrl)
                }
            }
            // The enter-study button is visible only for bought items, so it always goes to the
            // paid live page.
            itemView.findViewById<IGCTextView>(R.id.tvEnterStudy).setOnClickListener {
                jumpLivePaid(it.context, item.id, item.title)
            }
        }

        /**
         * Opens the /live/paid route with the course id, a paid flag of "1" and the title in the
         * bundle keys that page reads.
         */
        private fun jumpLivePaid(context: Context, id: String?, title: String?) {
            val bundle = Bundle()
            bundle.putString("params_uuid", id)
            bundle.putString("PARAMS_IS_PAID", "1")
            bundle.putString("params_title", title)
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/live/paid", bundle)
        }
    }
}
