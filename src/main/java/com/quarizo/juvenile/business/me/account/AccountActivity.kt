/*
 * Account screen. onCreate builds an AccountPresenter, sets up the toolbar, pull-to-refresh, a
 * three-column product grid, the pay button and the tip texts, then asks the presenter to load
 * data. The presenter is given this activity. The public methods update the screen: showBalance
 * and showPayTip fill the balance and the amount, payItem records the chosen product, and
 * completeRefreshOrLoad reveals the grid and ends the refresh. The pay button acts only on the
 * last item stored by payItem. initPresenter has to run before initToolbar, because the grid
 * adapter and the refresh listener read presenter.
 */
package com.quarizo.juvenile.business.me.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.account.bean.AccountHeaderPurchaseItem
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libdata.manager.ManagerRegistry
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.robinhood.ticker.TickerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.jetbrains.anko.backgroundColor

@RouteNode(path = "/go/account", desc = "我的账户 AccountActivity")
class AccountActivity : SwipeBackActivity() {
    companion object {
        /**
         * Patch redirect read by each PatchProxy.proxy guard in this activity; when a guard
         * reports isSupported, that method returns without running its own body.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned in initPresenter; reading it before then throws, since it is lateinit.
     */
    lateinit var presenter: AccountPresenter

    /**
     * Product stored by payItem; it stays null until then, and the pay button ignores taps while
     * it is null.
     */
    var item: AccountHeaderPurchaseItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 7206, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)

        // Order matters: initToolbar reads presenter.adapter and wires a listener that calls
        // presenter.loadData.
        initPresenter()
        initToolbar()
        presenter.loadData()
    }

    override fun onResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7207, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onResume()
        hideLoading()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7208, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The presenter is released before the activity's own teardown runs.
        presenter.destroy()
        super.onDestroy()
    }

    private fun initToolbar() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7209, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        parentToolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF)
        parentToolbar.backgroundColor = ContextCompat.getColor(this, R.color.dd_base_app)
        parentToolbar.setLeftIconOnClickListerner {
            finish()
        }
        parentToolbar.setMainTitle(getString(R.string.user_center_my_account))
        parentToolbar.setMainTitleColor(ContextCompat.getColor(this, R.color.white))
        parentToolbar.rightTitleText = getString(R.string.user_center_recharge_record)
        parentToolbar.setRightTitleColor(ContextCompat.getColor(this, R.color.white))
        parentToolbar.setRightTitleClickListener {
            // The right title opens the recharge record route.
            RouterHelper.openRoute(self(), "juvenile.dedao.app", "/go/recharge_record")
        }

        setSupportActionBar(parentToolbar)

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Pulling down reloads the same data as onCreate; the refresh indicator is ended in
        // completeRefreshOrLoad.
        refreshLayout.initConfig(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (PatchProxy.proxy(arrayOf(refreshLayout), this, changeQuickRedirect, false, 7220, arrayOf(RefreshLayout::class.java), Void.TYPE).isSupported) {
                    return
                }
                presenter.loadData()
            }

        }, null, true, false)
        val innerRecyclerView = findViewById<RecyclerView>(R.id.innerRecyclerView)
        // Three cells per row, filled by the presenter's adapter.
        innerRecyclerView.layoutManager = GridLayoutManager(self(), 3)
        innerRecyclerView.adapter = presenter.adapter
        // Each tap creates a new PayClickHandler around presenter and hands it the stored item.
        findViewById<Button>(R.id.btnPay).setOnClickListener {
            item?.let { item ->
                PayClickHandler(presenter).onPayClick(item)
            }
        }

        // sellTip keeps its layout text when the cached config returns no sell tips.
        ManagerRegistry.getCachedConfig(self()).getSellTips()?.let {
            val sellTip = findViewById<TextView>(R.id.sellTip)
            sellTip.text = it
        }
        try {
            // The hotline from the cached config fills the account_tip format string.
            val tip = String.format(getString(R.string.account_tip), ManagerRegistry.getCachedConfig(this).getCdkHotLine())
            val spannableStr = SpannableString(tip)
            // The link and color spans cover characters 117 to 128 (end 129 is exclusive), so the
            // hotline must sit at those offsets in the formatted text; a tel: link opens the
            // dialer when tapped.
            spannableStr.setSpan(URLSpan("tel:${ManagerRegistry.getCachedConfig(this).getCdkHotLine()}"), 117, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FF5F2E)), 117, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val tvTips = findViewById<TextView>(R.id.tvTips)
            // Without LinkMovementMethod the URLSpan would be drawn but taps would not follow it.
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvTips.text = spannableStr
        } catch (e: Exception) {
            // If building the config-based text throws, the same tip is rebuilt with the fixed
            // number 400-000-0000 at the same offsets.
            val tip = String.format(getString(R.string.account_tip), "400-000-0000")
            val spannableStr = SpannableString(tip)
            spannableStr.setSpan(URLSpan("tel:400-000-0000"), 117, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FF5F2E)), 117, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val tvTips = findViewById<TextView>(R.id.tvTips)
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvTips.text = spannableStr
        }
    }

    private fun initPresenter() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7210, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        presenter = AccountPresenter(this)
    }

    fun completeRefreshOrLoad() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 7211, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val innerRecyclerView = findViewById<RecyclerView>(R.id.innerRecyclerView)
        innerRecyclerView.visibility = View.VISIBLE
        // Shows the grid and ends the pull-to-refresh animation after a 20 ms delay.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(20)
    }

    fun showBalance(accountBalance: String) {
        if (PatchProxy.proxy(arrayOf(accountBalance), this, changeQuickRedirect, false, 7212, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Appends the yuan unit, so "12.50" is shown as "12.50元" on the TickerView.
        findViewById<TickerView>(R.id.tvBalance).text = accountBalance + "元"
    }

    fun showPayTip(productPrice: Int?) {
        if (PatchProxy.proxy(arrayOf(productPrice), this, changeQuickRedirect, false, 7213, arrayOf(Int::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        // String concatenation writes a null price as the word null: 30 gives "支付金额：30元", null
        // gives "支付金额：null元".
        findViewById<TextView>(R.id.tvCoast).text = "支付金额：" + productPrice + "元"
    }

    fun payItem(item: AccountHeaderPurchaseItem) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 7214, arrayOf(AccountHeaderPurchaseItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only stores the item; payment starts later, from the btnPay click.
        this.item = item

    }

    fun callPhone(phoneNum: String) {
        if (PatchProxy.proxy(arrayOf(phoneNum), this, changeQuickRedirect, false, 7215, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
        // "400-000-0000" becomes tel:400-000-0000.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:" + phoneNum)
        intent.data = data
        startActivity(intent)
    }
}
