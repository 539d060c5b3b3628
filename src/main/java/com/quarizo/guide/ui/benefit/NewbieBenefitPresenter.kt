/*
 * Loads the newbie-benefit data through DdGuideService and turns it into a flat list of cards for
 * the MultiTypeAdapter that DdNewbieBenefitActivity shows. loadBenefitInfo shows loading, empties
 * the list and starts the request. On success bindBenefit refills the list and notifies the
 * adapter; on error the host shows the message and its error view. The activity has to call
 * createAdapter before a successful response is bound, because the adapter field is lateinit. As
 * in the activity, each method returns early when PatchProxy reports the call as supported.
 */
package com.quarizo.guide.ui.benefit

import com.quarizo.core.presenter.BaseActivityPresenter
import com.quarizo.guide.R
import com.quarizo.guide.net.DdGuideService
import com.quarizo.guide.ui.benefit.bean.BenefitBean
import com.quarizo.guide.ui.benefit.bean.BenefitChildBean
import com.quarizo.guide.ui.benefit.bean.BenefitsBean
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libbase.multitype.benefit.BenefitBottomCard
import com.quarizo.libbase.multitype.benefit.BenefitBottomCardViewBinder
import com.quarizo.libbase.multitype.benefit.BenefitCard
import com.quarizo.libbase.multitype.benefit.BenefitCardViewBinder
import com.quarizo.libbase.multitype.benefit.BenefitChildCard
import com.quarizo.libbase.multitype.home2.CardBalanceBean
import com.quarizo.libbase.multitype.home2.CardBalanceBeanViewBinder
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 新手福利页面
 */
class NewbieBenefitPresenter(host: DdNewbieBenefitActivity) :
        BaseActivityPresenter<DdNewbieBenefitActivity>(host) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built once per presenter against ApiConfig.BASE_URL; its benefitInfo() call supplies the
     * request that loadBenefitInfo subscribes to.
     */
    private val guideService: DdGuideService = ServiceFactory.create(DdGuideService::class.java, ApiConfig.BASE_URL)

    /**
     * The rows in display order; createAdapter passes this list to setData, and loadBenefitInfo
     * and bindBenefit change it and then call notifyDataSetChanged.
     */
    private val cards: CopyOnWriteArrayList<BaseCardBean> = CopyOnWriteArrayList()

    /**
     * Assigned only in createAdapter, which the activity calls from setupRecyclerView.
     */
    private lateinit var adapter: MultiTypeAdapter

    fun createAdapter(): MultiTypeAdapter {
        val patchProxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6436, arrayOfNulls(0), MultiTypeAdapter::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as MultiTypeAdapter
        }

        // Registers a binder for each of the three card types that bindBenefit adds to cards.
        // BenefitChildCard gets no binder here, because it only appears nested inside a
        // BenefitCard through setChildCards.
        adapter = MultiTypeAdapter()
        adapter.apply {
            register(CardBalanceBean::class.java, CardBalanceBeanViewBinder())
            register(BenefitCard::class.java, BenefitCardViewBinder())
            register(BenefitBottomCard::class.java, BenefitBottomCardViewBinder())
            setData(cards)
        }
        return adapter
    }

    fun loadBenefitInfo() {
        val patchProxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6437, arrayOfNulls(0), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        host.showLoading()
        // The list is cleared before the response arrives, and the adapter is told at once.
        cards.clear()
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
        // The subscription is handed to addDisposable so the base presenter keeps hold of it. The
        // success Consumer binds the body only when it is non-null, and it hides loading in both
        // cases, so a null body leaves an empty list on screen. The error listener shows the
        // message, hides loading and switches the status layout to ErrorCallback, the view that
        // onRetryClick later replaces.
        addDisposable(NetRequestUtils.request(host, guideService.benefitInfo(), Consumer {
            val patchProxy2 = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6439, arrayOf<Class<*>?>(BenefitBean::class.java), Void.TYPE)
            if (patchProxy2.isSupported) {
                return@Consumer
            }

            it?.apply {
                bindBenefit(this)
            }
            host.hideLoading()
        }, ErrorConsumer(host, object : CommonErrorListener() {
            override fun onCommonError(message: String) {
                val patchProxy3 = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 6440, arrayOf<Class<*>?>(String::class.java), Void.TYPE)
                if (patchProxy3.isSupported) {
                    return
                }

                host.showMessage(message)
                host.hideLoading()
                host.mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            }
        })))
    }

    private fun bindBenefit(benefitBean: BenefitBean) {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(benefitBean), this, changeQuickRedirect, false, 6438, arrayOf<Class<*>?>(BenefitBean::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        // Builds the rows in a fixed order: one balance card, then one BenefitCard for each
        // benefitCards entry in response order, then the bottom tip. With two benefit entries,
        // cards ends up holding four items.
        benefitBean.apply {
            //个人账户信息
            cards.add(CardBalanceBean(accountBalance))
            //福利卡片
            benefitCards.forEach {
                BenefitCard().apply {
                    setTitle(it.card)
                    setCount(it.type)
                    setSubtitle(it.name)
                    setImageUrl(it.introduction)
                    setActionUrl(it.coverUrl)
                    // Sized to the entry's list, so each child card is collected in order before
                    // setChildCards attaches the whole group to its parent card.
                    val children = ArrayList<BenefitChildCard>(it.list.size)
                    it.list.forEach {
                        BenefitChildCard().apply {
                            setSerialNo(it.type)
                            setTitle(it.pid)
                            setSubtitle(it.coverUrl)
                            setImageUrl(it.title)
                            setPrice(it.price)
                            setLessonCount(it.purchasedCount)
                            setSortIndex(it.ifBuy)
                            children.add(this)
                        }
                    }
                    setChildCards(children)
                    cards.add(this)
                }
            }
            //底部提示
            cards.add(BenefitBottomCard(host.getString(R.string.benefit_bottom_tip)))

            // This notify runs only on success, so it needs createAdapter to have run first, or
            // reading the lateinit adapter throws.
            adapter.notifyDataSetChanged()
        }
    }
}
