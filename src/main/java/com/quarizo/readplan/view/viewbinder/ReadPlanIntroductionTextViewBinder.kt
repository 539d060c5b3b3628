/*
 * Binds a ReadPlanIntroductionBean to a text row by parsing its content as HTML and showing the
 * resulting styled text. The holder looks up the text view on every bind and picks the HTML
 * parsing call by platform level.
 */
package com.quarizo.readplan.view.viewbinder

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanIntroductionBean

class ReadPlanIntroductionTextViewBinder : IGCItemViewBinder<ReadPlanIntroductionBean, ReadPlanIntroductionTextViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_read_plan_sale_introduction_text, parent, false))
    }

    class Holder(view: View) : IGCViewHolder<ReadPlanIntroductionBean>(view) {

        override fun onBind(item: ReadPlanIntroductionBean) {
            val textView = itemView.findViewById<IGCTextView>(R.id.introductionTextView)
            // FROM_HTML_MODE_COMPACT and the two-argument fromHtml exist only from API 24 (N);
            // older devices fall back to the one-argument form.
            textView.text = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(item.content, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(item.content)
            }
        }
    }
}
