/*
 * Renders coupon rows in two modes: a browsing list, where each CouponBean is drawn by one of
 * three binders picked from its status, and a picking list, where coupons are split by their
 * enable flag and an extra UnSelectableBean row stands apart from them. Both factories register
 * CouponBean with a class linker that returns a binder class, and the binder registered under that
 * class renders the item. All five CouponBean binders share one base that sizes the row from the
 * screen width and fills the common text fields before subclasses restyle them or add fields. In
 * picking mode, clicks report a coupon code, or "-1" from the extra row, through the callback
 * given to the factory.
 */
package com.quarizo.comppassport.ui.coupon

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.coupon.model.CouponBean
import com.quarizo.comppassport.ui.coupon.model.UnSelectableBean
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.setRepeatClick
import com.quarizo.utils.getColorByCompat
import com.quarizo.utils.getDp
import com.quarizo.utils.getScreenWidthPixels
import java.math.BigDecimal
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

class CouponAdapter : MultiTypeAdapter() {

    companion object {

        /**
         * Browsing mode with no callback; every class StatusClassLinker can return is registered
         * here, so each status resolves to a binder.
         */
        fun createAdapter(): CouponAdapter {
            return CouponAdapter().also {
                it.register(CouponBean::class.java).to(
                    UnusedCouponBinder(),
                    UsedCouponBinder(),
                    InvalidCouponBinder()).withClassLinker(StatusClassLinker)
            }
        }

        /**
         * Picking mode; returnFun receives the clicked coupon's discountCouponCode, or "-1" from
         * the UnSelectableBean row.
         */
        fun createAdapter(returnFun: (String) -> Unit): CouponAdapter {
            return CouponAdapter().also {
                it.register(CouponBean::class.java).to(
                    SelectableCouponBinder(returnFun),
                    UnavailableCouponBinder()).withClassLinker(EnableClassLinker)
                // UnSelectableBean has a single binder, so it needs no linker.
                it.register(UnSelectableBean::class.java, UnSelectableCouponViewBinder(returnFun))
            }
        }

        // Picks the binder for a coupon by its usage status
        object StatusClassLinker : ClassLinker<CouponBean> {
            /**
             * Status 1 maps to used and 2 to invalid; 0 or any other value falls through to the
             * unused binder.
             */
            override fun index(position: Int, t: CouponBean): Class<out ItemViewBinder<CouponBean, *>> {
                return when (t.status) {
                    1 -> UsedCouponBinder::class.java
                    2 -> InvalidCouponBinder::class.java
                    else -> UnusedCouponBinder::class.java
                }
            }
        }

        // Picks the binder for a coupon by whether it can be selected
        object EnableClassLinker : ClassLinker<CouponBean> {
            override fun index(position: Int, t: CouponBean): Class<out ItemViewBinder<CouponBean, *>> {
                // Only enable == 1 is selectable; 0 or any other value is shown as unavailable.
                return if (t.enable == 1) SelectableCouponBinder::class.java else UnavailableCouponBinder::class.java
            }
        }
    }

    /**
     * Subclasses supply the layout and extend bindHolder, calling super first so the shared fields
     * are set before they restyle them.
     */
    abstract class BaseCouponBinder : ItemViewBinder<CouponBean, CouponViewHolder>() {

        abstract fun getLayoutId(): Int

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder {
            val itemView = inflater.inflate(getLayoutId(), parent, false)
            val context = parent.context
            // Screen width minus 14dp, converted to pixels and truncated to an int.
            val width = (context.getScreenWidthPixels() - 14f.getDp()).toInt()
            // item height is 0.46 of its width
            val height = BigDecimal(width).multiply(BigDecimal(0.46)).toInt()
            // A fixed size replaces whatever size the inflated layout declares; a width of 1000 px
            // gives a height of about 460 px, with toInt dropping any fraction.
            itemView.layoutParams = RecyclerView.LayoutParams(width, height)
            return CouponViewHolder(itemView)
        }

        /**
         * Binding goes through the open bindHolder hook, so subclasses override that rather than
         * onBindViewHolder.
         */
        override fun onBindViewHolder(holder: CouponViewHolder, item: CouponBean) {

            bindHolder(holder, item)
        }

        /**
         * Every layout returned by getLayoutId must contain these four ids, or findViewById
         * returns null and the assignment fails.
         */
        open fun bindHolder(holder: CouponViewHolder, item: CouponBean) {
            holder.itemView.run {
                findViewById<TextView>(R.id.itemDesc).text = item.explain

                findViewById<TextView>(R.id.itemName).text = item.title

                findViewById<TextView>(R.id.itemValue).text = item.discount

                findViewById<TextView>(R.id.itemUnit).text = item.unit
            }
        }
    }

    class UnusedCouponBinder : BaseCouponBinder() {

        override fun getLayoutId() = R.layout.passport_item_coupon_unused


        override fun bindHolder(holder: CouponViewHolder, item: CouponBean) {
            super.bindHolder(holder, item)
            holder.itemView.run {
                // Only coupons with enable == 1 get the expiry styling and click handling; the
                // else branch disables them.
                findViewById<IGCTextView>(R.id.itemTimeValue).text = item.expiryDate
                if (item.enable == 1) {
                    // 是否过期
                    if (item.overdueFlag == 0) {
                        // A zero overdueFlag gives grey text and no warning icon; any other value
                        // gives orange text and shows the icon. The button stays enabled in both
                        // cases.
                        findViewById<TextView>(R.id.itemTimeValue).setTextColor(context.getColorByCompat(
                            R.color.color_898B94))
                        findViewById<View>(R.id.itemWarningIcon).visibility = View.GONE
                        findViewById<IGCCommonButton>(R.id.itemUseBtn).isEnabled = true
                    } else {
                        findViewById<TextView>(R.id.itemTimeValue).setTextColor(context.getColorByCompat(
                            R.color.color_FF9E0A))
                        findViewById<View>(R.id.itemWarningIcon).visibility = View.VISIBLE
                        findViewById<IGCCommonButton>(R.id.itemUseBtn).isEnabled = true
                    }
                    holder.itemView.setRepeatClick(block = ItemClickHandler(holder, item))
                    // The button forwards to the row's performClick, so both run the same
                    // ItemClickHandler.
                    findViewById<IGCCommonButton>(R.id.itemUseBtn).setRepeatClick {
                        holder.itemView.performClick()
                    }
                } else {
                    findViewById<TextView>(R.id.itemTimeValue).setTextColor(context.getColorByCompat(
                        R.color.color_898B94))
                    findViewById<View>(R.id.itemWarningIcon).visibility = View.GONE
                    findViewById<IGCCommonButton>(R.id.itemUseBtn).isEnabled = false
                    // Views are recycled, so a holder last bound to an enabled coupon would keep
                    // its click handler unless it is cleared here; the button is disabled instead.
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }

    class UsedCouponBinder : BaseCouponBinder() {

        override fun getLayoutId() = R.layout.passport_item_coupon_used


        override fun bindHolder(holder: CouponViewHolder, item: CouponBean) {
            super.bindHolder(holder, item)
            holder.itemView.run {
                // Used rows grey out the amount, unit and name, and the time field shows useDate
                // instead of expiryDate.
                findViewById<TextView>(R.id.itemValue).setTextColor(context.getColorByCompat(R.color.color_898B94))
                findViewById<TextView>(R.id.itemUnit).setTextColor(context.getColorByCompat(R.color.color_898B94))
                findViewById<TextView>(R.id.itemName).setTextColor(context.getColorByCompat(R.color.color_898B94))
                findViewById<IGCTextView>(R.id.itemTimeValue).text = item.useDate
            }
        }
    }

    class InvalidCouponBinder : BaseCouponBinder() {

        override fun getLayoutId() = R.layout.passport_item_coupon_invalid


        override fun bindHolder(holder: CouponViewHolder, item: CouponBean) {
            super.bindHolder(holder, item)
            holder.itemView.run {
                // Invalid rows use the lighter colour and also dim the description, while still
                // showing expiryDate.
                findViewById<TextView>(R.id.itemValue).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<TextView>(R.id.itemUnit).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<TextView>(R.id.itemName).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<TextView>(R.id.itemDesc).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<IGCTextView>(R.id.itemTimeValue).text = item.expiryDate
            }

        }
    }

    class SelectableCouponBinder(private val returnFun: (String) -> Unit) : BaseCouponBinder() {

        override fun getLayoutId() = R.layout.passport_item_coupon_selectable

        override fun bindHolder(holder: CouponViewHolder, item: CouponBean) {
            super.bindHolder(holder, item)
            holder.itemView.run {
                findViewById<IGCTextView>(R.id.itemTimeValue).text = item.expiryDate

                // The check icon follows defaultSelected on every bind, so a recycled view never
                // keeps a stale state.
                findViewById<View>(R.id.itemCheckLogo).setBackgroundResource(
                    if (item.defaultSelected) R.mipmap.icon_coupon_selected else R.mipmap.icon_coupon_unselected)
            }
            // The listener is replaced on each bind. A null discountCouponCode makes the click do
            // nothing.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    item.discountCouponCode?.let { returnFun(it) }
                }
            })
        }
    }

    class UnavailableCouponBinder : BaseCouponBinder() {

        override fun getLayoutId() = R.layout.passport_item_coupon_un_selectable

        /**
         * Unavailable rows are dimmed like invalid ones, show unavailableExplain in itemTip and
         * get no click listener.
         */
        override fun bindHolder(holder: CouponViewHolder, item: CouponBean) {
            super.bindHolder(holder, item)
            holder.itemView.run {
                findViewById<TextView>(R.id.itemValue).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<TextView>(R.id.itemUnit).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<TextView>(R.id.itemName).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<TextView>(R.id.itemDesc).setTextColor(context.getColorByCompat(R.color.color_C6C7CB))
                findViewById<IGCTextView>(R.id.itemTip).text = item.unavailableExplain
            }
        }
    }

    /**
     * Unlike the CouponBean binders, this does not extend BaseCouponBinder, so its row keeps the
     * layout's own size.
     */
    class UnSelectableCouponViewBinder(private val returnFun: (String) -> Unit) :
        ItemViewBinder<UnSelectableBean, CouponViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder {
            val itemView = inflater.inflate(R.layout.passport_item_coupon_un_selectable_coupon, parent, false)
            return CouponViewHolder(itemView)
        }


        override fun onBindViewHolder(holder: CouponViewHolder, item: UnSelectableBean) {
            // Reports the fixed string "-1" rather than a coupon code.
            holder.itemView.setRepeatClick {
                returnFun("-1")
            }
            holder.itemView.run {
                // The check icon follows item.check, set again on each bind.
                findViewById<View>(R.id.itemCheckLogo).setBackgroundResource(
                    if (item.check) R.mipmap.icon_coupon_selected else R.mipmap.icon_coupon_unselected)
            }
        }
    }

    /**
     * A bare holder that caches no views; binders look up views by id on every bind.
     */
    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
