/*
 * Renders one long-term Chinese class entry from an inflated layout: cover, title, class time,
 * sign-up count, prices, tags and an "enter study" label. The isBuy flag picks between showing the
 * price block and the enter-study label. It also picks the click target, either the paid-live page
 * for bought classes or the item's own link. Clicks on the whole row also send a statistics event
 * when a zone name is present.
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
import android.widget.TextView
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.utils.LinkRouter
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.item_chineseclass_longtime_layout.view.*
import org.jetbrains.anko.topPadding

class ChineseClassLongTimeItemViewBinder : IGCItemViewBinder<ChineseClassItemBean,
        ChineseClassLongTimeItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_longtime_layout
            , parent, false))

    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassItemBean>(view) {

        @SuppressLint("SetTextI18n")
        override fun onBind(item: ChineseClassItemBean) {
            //封面图
            itemView.ivCover.setImageUrl(item.imgUrl)

            //标题，多行时去掉顶部留白
            itemView.tvTitle.run {
                this.text = item.title

                // lineCount is only known after layout, so the padding is chosen in a posted
                // runnable. A one-line title gets 6 dp of top padding and a wrapped title gets
                // none.
                post {
                    if (lineCount > 1) {
                        topPadding = 0
                    } else {
                        topPadding = 6.getDp()
                    }
                }
            }

            //上课时间
            itemView.tvSubTitle.text = "上课时间：${item.time}"

            //报名人数
            itemView.tvCount.visibility = if (item.isShowPayNum == 1) View.VISIBLE else View.GONE
            // The count text is set even when the view is hidden because isShowPayNum is not 1.
            itemView.tvCount.text = item.num.toString() + "人已报名"

            //原价
            itemView.tvOriginPrice.text = "${item.originPrice}元"
            // Assigning the flags puts the strike-through on the whole original price, for example
            // "299元".
            itemView.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            //现价
            val string = SpannableString("${item.currentPrice}元")
            // The true argument makes 18 a dip size. The span covers only the currentPrice
            // characters, so in "199元" indexes 0 to 3 are enlarged and "元" keeps the default size.
            val ras = AbsoluteSizeSpan(18, true)
            string.setSpan(ras, 0, item.currentPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemView.tvCurrentPrice.text = string


            //备注 概要
            itemView.tvEnterStudy.text = item.note
            //isBuy == 1 显示进入学习并隐藏价格；否则显示价格
            if (item.isBuy == 1) {
                itemView.priceContainer.visibility = View.GONE
                itemView.tvEnterStudy.visibility = View.VISIBLE
            } else {
                itemView.priceContainer.visibility = View.VISIBLE
                itemView.tvEnterStudy.visibility = View.GONE
            }


            //tag
            if (!item.tags.contains("${item.section}讲")) {
                item.tags.add(0, "${item.section}讲")
            }
            itemView.tags.adapter = object : TagAdapter<String>(item.tags) {
                override fun getView(parent: FlowLayout?, position: Int, tagName: String?): View {
                    val inflater = LayoutInflater.from(parent!!.context)
                    val tv = inflater.inflate(R.layout.item_tag_normal, parent, false) as TextView
                    // A null or empty tag name shows as an empty chip instead of the text "null".
                    tv.text = if (TextUtils.isEmpty(tagName)) "" else tagName
                    return tv
                }
            }


            //点击事件
            this.itemView.setOnClickListener {
                // The row click uses the same isBuy rule as the layout: bought classes go to the
                // paid page and others follow jumpType and linkUrl through LinkRouter.
                if (item.isBuy == 1) {
                    jumpLivePaid(it.context, item.id, item.title)
                } else {
                    LinkRouter.openLink(it.context, item.jumpType, item.linkUrl)
                }

                //TA：语文课title、位置、坑位name、绑定内容（如有）、绑定链接（如有）
                if (!item.zoneName.isNullOrEmpty()) {
                    Reporter.get(ReportHome::class.java).reportWithDefaults(item.zoneName
                            + "_" + "语文课"
                            , adapterPosition.toString()
                            , item.title, item.linkUrl, "语文课")
                }

            }

            //底部进入学习点击跳转
            itemView.tvEnterStudy.setOnClickListener {
                jumpLivePaid(it.context, item.id, item.title)
            }


        }

        /**
         * The bundle carries the id as params_uuid, the title, and PARAMS_IS_PAID set to "1". It
         * opens "/live/paid" on the live host.
         */
        private fun jumpLivePaid(context: Context, uuid: String?, title: String?) {
            //跳转直播已购买详情
            var bundle = Bundle()
            bundle.putString("params_uuid", uuid)
            //跳我已购买页面
            bundle.putString("PARAMS_IS_PAID", "1")
            bundle.putString("params_title", title)
            RouterHelper.openRouteWithBundle(context,
                "juvenile.dedao.live",
                "/live/paid",
                bundle)
        }

    }

}
