/*
 * Binds an exchange card row in a MultiType list, where the row's EditText holds the card's cdk. A
 * per-bind TextWatcher reports each edit to the OnExchangeClickListener and toggles the exchange
 * button, clear icon and error tip through state() and btnState(). onBindViewHolder first swaps
 * the watcher and the click listeners. It then writes the item's text, which the watcher may react
 * to, and only afterwards applies the item's error state, so that state is what stays on screen.
 * Clear and exchange taps go to the listener, and phone taps go to the dialer.
 */
package com.quarizo.libbase.multitype.exchange

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.PhoneUtils
import com.quarizo.libbase.R
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libdata.manager.ManagerRegistry
import com.orhanobut.logger.Logger

import me.drakeet.multitype.ItemViewBinder

/**
 * description :兑换卡viewbinder
 */
class ExchangeCardViewBinder(val listener: OnExchangeClickListener) :
        ItemViewBinder<ExchangeCard, ExchangeCardViewBinder.ViewHolder>() {
    /**
     * Inflated without attaching to the parent, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_exchange_card, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, exchangeCard: ExchangeCard) {
        val context = holder.itemView.context
        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // holder keeps a single watcher.
        holder.watcher?.let { holder.etExchange.removeTextChangedListener(it) }
        val watcher = textWatcher(holder, context)
        holder.watcher = watcher
        holder.etExchange.addTextChangedListener(watcher)
        // Click listeners are set again on each bind, and each setOnClickListener replaces the
        // previous one, so they do not pile up on recycled holders.
        initListener(holder)

        // True only when cdk has at least one character; with an empty cdk the bind stops early
        // with the button disabled and the clear icon hidden.
        val isIvVisible = if (!TextUtils.isEmpty(exchangeCard.cdk) && exchangeCard.cdk.isNotEmpty()) true else false
        val hasError = TextUtils.isEmpty(exchangeCard.errorMessage)
        val isShowPhone = exchangeCard.selected
        holder.tvPhone.text = ManagerRegistry.getCachedG(holder.itemView.context).getPhone()
        // The watcher is already attached, so this setText can run state(), which blanks the error
        // tip; the item's error text is therefore written after this line.
        holder.etExchange.setText(exchangeCard.cdk)
        if (!isIvVisible) {
            btnState(holder, context, false)
            holder.ivClear.visibility = View.GONE
            return
        }
        // Moves the cursor to the end of the restored code.
        holder.etExchange.setSelection(holder.etExchange.text.length)
        holder.ivClear.visibility = View.VISIBLE
        btnState(holder, context, true)
        // Taken when errorMessage is empty: the tip stays blank and the button enabled. With a
        // non-empty message, the button is disabled again, the message is shown, and the phone
        // view is shown only if the card is selected.
        if (hasError) {
            holder.tvErrorTip.text = ""
        } else {
            btnState(holder, context, false)
            holder.tvErrorTip.text = exchangeCard.errorMessage
            holder.tvPhone.visibility = if (isShowPhone) View.VISIBLE else View.GONE
        }

    }


    /**
     * 暴露item中的控件点击事件
     */
    private fun initListener(holder: ViewHolder) {
        /**
         * 当用户点击清除按钮时调用
         */
        holder.ivClear.setOnClickListener {
            listener.onClearClick()
        }

        /**
         * 当用户点击兑换按钮的时候调用
         */
        holder.btnExchange.setOnClickListener {
            // Passes the typed text with surrounding whitespace trimmed, e.g. " AB12 " is passed
            // as "AB12".
            listener.onExchangeClick(holder.etExchange.text.toString().trim())
        }

        /**
         * 当用户点击电话号码时拨号
         */
        holder.tvPhone.setOnClickListener {
            // Dialing failures are caught and logged, so the tap does not propagate an exception.
            try {
                PhoneUtils.dial(holder.tvPhone.text.toString())
            } catch (e: Exception) {
                Logger.e(e, "无法打开电话拨号")
            }
        }
    }

    private fun textWatcher(holder: ViewHolder, context: Context): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            /**
             * Runs on every edit, including setText during bind. It passes true when the text is
             * non-empty; e.g. deleting the last character passes false, which disables the button
             * and hides the clear icon.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return
                listener.onEditTextChange(s.length > 0)
                state(holder, s.length > 0, context)
            }
        }
    }

    private fun state(holder: ViewHolder, isEnable: Boolean, context: Context) {
        btnState(holder, context, isEnable)
        //如果有文字的话就显示关闭按钮，否者就不显示
        holder.ivClear.visibility = if (isEnable) View.VISIBLE else View.GONE
        //重新输入的话会认为又有新文字了，所以每次清除错误提示
        holder.tvErrorTip.text = ""
    }

    /**
     * Keeps the enabled flag, background and text color in step: enabled uses the normal
     * background and white text, disabled uses the disable background and the sub text color.
     */
    private fun btnState(holder: ViewHolder, context: Context, isEnable: Boolean) {
        holder.btnExchange.isEnabled = isEnable
        holder.btnExchange.setBackgroundResource(if (isEnable) R.drawable.btn_bg_big_normal else R.drawable.btn_bg_big_disable)
        holder.btnExchange.setTextColor(ContextCompat.getColor(context, if (isEnable) R.color.white
        else R.color.dd_base_text_sub))
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val etExchange: EditText = itemView.findViewById(R.id.et_exchange)
        val ivClear: DDImageView = itemView.findViewById(R.id.etClear)
        val btnExchange: Button = itemView.findViewById(R.id.btn_exchange)
        val tvErrorTip: TextView = itemView.findViewById(R.id.tv_error_tip)
        val tvPhone:TextView = itemView.findViewById(R.id.tv_phone)
        val llParent:LinearLayout = itemView.findViewById(R.id.llParent)
        /**
         * Watcher attached by the last bind, kept so the next bind can remove it.
         */
        var watcher: TextWatcher? = null
    }

    interface OnExchangeClickListener {

        /**
         * Receives the trimmed EditText content.
         */
        fun onExchangeClick(cdk: String)

        /**
         * Receives true when the text is non-empty.
         */
        fun onEditTextChange(isNull: Boolean)

        fun onClearClick()
    }
}
