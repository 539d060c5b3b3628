/*
 * Drives an exchange-code screen: it keeps one list of cards (one code-entry card, record cards
 * and at most one empty placeholder) that is shared with a MultiTypeAdapter, and fills that list
 * from DDService calls. Record loading is paged: refreshRecords restarts at page 1 and rebuilds
 * the record cards, while loadMoreRecords appends the next page. Submitting a code through the
 * entry card calls exchangeDo, resets the entry card, reloads the records and shows a result
 * dialog. A code can also be taken from the clipboard, verified and written into the entry card,
 * but only while the user has typed nothing.
 */
package com.quarizo.juvenile.business.me.exchange

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import com.quarizo.core.base.BasePagePresenter
import com.quarizo.juvenile.business.me.exchange.bean.ExchangeRecordBean
import com.quarizo.juvenile.business.me.exchange.bean.ExchangeVerifyBean
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.event.RechargeEvent
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libbase.multitype.exchange.ExchangeCard
import com.quarizo.libbase.multitype.exchange.ExchangeCardViewBinder
import com.quarizo.libbase.multitype.exchange.ExchangeEmptyCard
import com.quarizo.libbase.multitype.exchange.ExchangeEmptyCardViewBinder
import com.quarizo.libbase.multitype.exchange.ExchangeRecordCard
import com.quarizo.libbase.multitype.exchange.ExchangeRecordCardViewBinder
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.widget.dialog.DialogFactory
import com.quarizo.libbase.widget.dialog.exchange.ExchangeContentDialog
import com.quarizo.libbase.widget.dialog.exchange.ExchangeMoneyDialog
import com.quarizo.libbase.widget.dialog.exchange.ExchangeDoBean
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.alvavan.reporter.Reporter

import io.reactivex.functions.Consumer

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Acts as the click listener for both the entry-card binder and the empty-card binder, so clicks
 * on those cards come back into this class.
 */
class ExchangePresenter(host: DdExchangeCenterActivity) :
    BasePagePresenter<DdExchangeCenterActivity>(host),
    ExchangeCardViewBinder.OnExchangeClickListener,
    ExchangeEmptyCardViewBinder.OnRefreshClickListener {

    /**
     * Assigned in the init block at the bottom of the class. It is used for every request made
     * here.
     */
    private val ddService: DDService

    private val pageSize = 20
    /**
     * Holds the last page that loaded successfully. refreshRecords sets it back to 1.
     */
    private var currentPage = 1

    private var adapter: MultiTypeAdapter? = null

    /**
     * Creates the adapter on first read. Every read registers the three binders again and sets
     * items to the same cards list, so changes to cards show up after the notify calls made in
     * this class.
     */
    val multiTypeAdapter: MultiTypeAdapter?
        get() {
            if (adapter == null) {
                adapter = MultiTypeAdapter()
            }
            adapter?.run {
                register(ExchangeCard::class.java, ExchangeCardViewBinder(this@ExchangePresenter))
                register(ExchangeEmptyCard::class.java, ExchangeEmptyCardViewBinder(this@ExchangePresenter))
                register(ExchangeRecordCard::class.java, ExchangeRecordCardViewBinder())
                items = cards
            }

            return adapter
        }

    /**
     * Record and placeholder removals run during or after forEach loops over this list. A
     * copy-on-write list iterates over a snapshot, so those changes never break an ongoing loop.
     */
    private val cards: CopyOnWriteArrayList<BaseCardBean> = CopyOnWriteArrayList()

    /**
     * When cards starts empty, this leaves [ExchangeCard, ExchangeEmptyCard(0)], so the
     * placeholder comes after the entry card.
     */
    fun addExchangeCard() {
        cards.add(ExchangeCard())
        replaceEmptyCard(0)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Updated by onEditTextChange. While it is true, verifyClipboardCdk sends no request, so typed
     * text is never overwritten.
     */
    private var hasInput: Boolean = false

    fun verifyClipboardCdk() {
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads only the first clip item. A missing clip or item gives null, and isEmpty treats
        // null as empty.
        val cdk = clipboard.primaryClip?.getItemAt(0)?.text
        if (!TextUtils.isEmpty(cdk) && !hasInput) {
            addDisposable(NetRequestUtils.request(host, ddService.verifyCDK(cdk.toString()),
                Consumer<ExchangeVerifyBean> { response ->
                    var neededRefreshIndex: Int? = null
                    // The loop does not stop at the first match, so the index that is kept belongs
                    // to the last ExchangeCard in the list.
                    cards.forEachIndexed { index, entity ->
                        val element = entity as BaseCardBean
                        if (element is ExchangeCard) {
                            neededRefreshIndex = index
                            element.cdk = response.cdk
                        }
                    }
                    neededRefreshIndex?.let {
                        adapter?.notifyItemChanged(it)
                        //上报
                        Reporter
                            .create(ReportExchangeAutoInput::class.java)
                            .report()
                    }
                    // The clipboard is cleared only after a successful verify, so the same code is
                    // not filled in again later. On error it stays in place.
                    clearClipboard()
                }, ErrorConsumer(host, ExchangeErrorListener())
            ))

        }
    }

    fun refreshRecords() {
        currentPage = 1
        // The previous page count does not matter here; page 1 is always requested.
        addDisposable(NetRequestUtils.request(host, ddService.exchangeRecord(pageSize, currentPage),
            Consumer { t ->
                host.onRefreshComplete()

                //清空记录
                cards.filterIsInstance<ExchangeRecordCard>().toList().apply {
                    cards.removeAll(this)
                }

                //清除空占位符
                var emptyCardIndex: Int? = null
                // Only the index of the last placeholder is remembered, and that single card is
                // removed.
                cards.forEachIndexed { index, baseCardBean ->
                    if (baseCardBean is ExchangeEmptyCard) {
                        emptyCardIndex = index
                    }
                }
                emptyCardIndex?.let {
                    cards.removeAt(it)
                }

                //添加进来
                with(t.list) {
                    forEach {
                        cards.add(buildRecordCard(it))
                    }
                }
                //刷新进来
                adapter?.notifyDataSetChanged()
            },
            ErrorConsumer(host, object : CommonErrorListener() {
                // No data shows placeholder type 0. A network error shows the status layout's
                // error view. Other errors show placeholder type 1, end the refresh animation and
                // turn off load more.
                override fun errorNoData() {
                    super.errorNoData()
                    replaceEmptyCard(0)
                }

                override fun errorNet() {
                    super.errorNet()
                    host.mStatusFrameLayout.showCallback(ErrorCallback::class.java)
                }

                override fun onCommonError(message: String?) {
                    super.onCommonError(message)
                    replaceEmptyCard(1)
                    host.onRefreshComplete()
                    host.setEnableLoadMore(false)
                }
            })
        ))
    }

    fun loadMoreRecords() {
        // The page counter is raised only after the page loads, so a failed load retries the same
        // page on the next try.
        val page = currentPage + 1
        addDisposable(NetRequestUtils.request(host, ddService.exchangeRecord(pageSize, page),
            Consumer { t ->
                host.onRefreshComplete()
                // Example: when currentPage is 3, page 4 is requested, and currentPage becomes 4
                // only in this success branch.
                currentPage = page
                //判断是否最后一页
                if (t.lastPage == true) {
                    // Called only when the response marks the page as the last one.
                    host.loadMoreEnable()
                }
                //添加进来
                with(t.list) {
                    forEach {
                        cards.add(buildRecordCard(it))
                    }
                }
                //刷新进来
                adapter?.notifyDataSetChanged()
            },
            ErrorConsumer(host,
                object : CommonErrorListener() {
                    override fun onCommonError(message: String?) {
                        super.onCommonError(message)
                        // Only ends the loading state. currentPage stays the same.
                        host.onRefreshComplete()
                    }
                })))
    }

    override fun onExchangeClick(cdk: String) {
        // On success the entry card is cleared, the records reload from page 1, and focus goes
        // back to the view, all before any dialog is shown.
        addDisposable(NetRequestUtils.request(host, ddService.exchangeDo(cdk), Consumer<ExchangeDoBean> { t ->
            updateExchangeCard("", "", false)
            refreshRecords()
            host.focusView()
            //展示兑换成功弹框
            when (t.mType) {
                // mType 0 shows the dialog from factory key 40000 and posts a PayEvent. mType 1
                // shows the dialog from key 50000 and posts a RechargeEvent with currentEvent
                // 1000. Any other mType shows no dialog and posts no event.
                0 -> {
                    val dialog = DialogFactory().create(40000) as ExchangeContentDialog
                    dialog.show(host.supportFragmentManager, 40000.toString())
                    // The bean is handed over after show is called.
                    dialog.setExchangeBean(t)
                    //发送兑换的event
                    EventBus.getDefault().post(PayEvent(host.javaClass))
                }
                1 -> {
                    val dialog = DialogFactory().create(50000) as ExchangeMoneyDialog
                    dialog.show(host.supportFragmentManager, 50000.toString())
                    dialog.setExchangeBean(t)
                    EventBus.getDefault().post(RechargeEvent(host.javaClass).apply {
                        currentEvent = 1000
                    })
                }
            }
        },
            ErrorConsumer(host, object : CommonErrorListener() {
                override fun onCommonError(message: String?) {
                    super.onCommonError(message)
                    // Puts the submitted code back with the server message, with the error flag
                    // not set.
                    updateExchangeCard(cdk, message!!, false)
                }

                override fun errorExchangeError(message: String) {
                    // Same as the common error, but selected is true, which marks the failure as
                    // an exchange error.
                    updateExchangeCard(cdk, message, true)
                }

            })
        ))
    }

    override fun onClearClick() {
        // Clearing the field resets the code, the message and the error flag together.
        updateExchangeCard("", "", false)
    }

    override fun onEditTextChange(notNull: Boolean) {
        hasInput = notNull
    }

    override fun onRefreshClick() {
        refreshRecords()
    }

    /**
     * Removes every placeholder and then appends one, so at most one exists and it is always last.
     * For example, [ExchangeCard, Record, Empty(0)] with type 1 becomes [ExchangeCard, Record,
     * Empty(1)].
     */
    private fun replaceEmptyCard(type: Int) {
        cards.filterIsInstance<ExchangeEmptyCard>().toList().apply {
            cards.removeAll(this)
        }
        cards.add(ExchangeEmptyCard(type))
        adapter?.notifyDataSetChanged()
    }

    class ExchangeErrorListener : CommonErrorListener()

    private fun clearClipboard() {
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        /**
         * Replaces the clip with empty plain text that has no label.
         */
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
    }

    /**
     * Unlike verifyClipboardCdk, this stops at the first ExchangeCard. It writes all three fields
     * and then redraws only that position.
     */
    private fun updateExchangeCard(cdk: String, error: String, selectedError: Boolean) {
        var index = -1
        for ((position, item) in cards.withIndex()) {
            if (item is ExchangeCard) {
                index = position
                break
            }
        }
        with(cards[index] as ExchangeCard) {
            this.cdk = cdk
            errorMessage = error
            selected = selectedError
        }
        adapter?.notifyItemChanged(index)
    }

    /**
     * Copies cdk, price, title and time from the response bean into a new record card.
     */
    private fun buildRecordCard(it: ExchangeRecordBean): ExchangeRecordCard {
        return ExchangeRecordCard().apply {
            setCdk(it.cdk)
            setPrice(it.price)
            setTitle(it.title)
            setTime(it.time)
        }
    }

    init {
        // The init block comes after the property initializers, so it runs after they do. The !!
        // throws if the factory returns null.
        ddService = ServiceFactory.create(DDService::class.java, ApiConfig.BASE_URL)!!
    }
}
