/*
 * A presenter that fills a multi-type list for the score screen. The first row is a MyScoreBean
 * carrying the current user's integral amount. The rows after it are score config entries fetched
 * from the "score" config. The adapter is bound once to the items list, so any change to items
 * shows only after notifyDataSetChanged, which the host's finishRefresh calls.
 */
package com.quarizo.juvenile.business.me.myscores

import com.quarizo.juvenile.business.me.myscores.beans.MyScoreBean
import com.quarizo.juvenile.business.me.myscores.beans.MyScoreBeanViewBinder
import com.quarizo.juvenile.business.me.myscores.beans.ScoreTipsBeanViewBinder
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.config.bean.ScoreConfigBean
import com.quarizo.libbase.utils.config.bean.config.ConfigBean
import com.quarizo.core.presenter.BaseActivityPresenter
import io.reactivex.functions.Consumer

/**
 * @Description 积分Presenter
 */
@Deprecated("3.2.0版本废弃")
class ScorePresenter(host: UserScoreActivity?) : BaseActivityPresenter<UserScoreActivity>(host) {
    private val adapter = MultiTypeAdapter()
    private val items = arrayListOf<Any>()
    private val service = ServiceFactory.createService(DDBaseService::class.java, ApiConfig.BASE_URL)

    init {
        adapter.registerBinder(MyScoreBean::class.java, MyScoreBeanViewBinder())
        adapter.registerBinder(ScoreConfigBean::class.java, ScoreTipsBeanViewBinder())
        // The adapter keeps this same list instance, and items is a val that is never reassigned,
        // so editing items changes the adapter's data.
        adapter.setData(items)
    }

    fun getAdapter() = adapter

    fun loadScore() {
        /**
         * 每次刷新页面 先清除掉当前数据
         */
        items.clear()
        // Notifying right after clearing makes the view drop the old rows before new ones are
        // added.
        adapter.notifyDataSetChanged()

        val myScoreBean = MyScoreBean()
        // If there is no current user or the amount is null, the bean keeps its default score.
        UserManager.instance.getCurrentUser()?.integralAmount?.let { myScoreBean.setmScore(it) }
        // Added before the request starts, so the score row always comes before the config rows.
        items.add(myScoreBean)
        /**
         * 从config 中获取积分获取和积分使用方式的文案
         */
        addDisposable(NetRequestUtils.request(hostActivity, service.configObtain("score"),
                Consumer<ConfigBean> { onConfig(it) },
                ErrorConsumer(hostActivity, object : CommonErrorListener() {
                    // On a common error the message is shown and the list keeps only the score
                    // row.
                    override fun onCommonError(message: String?) {
                        super.onCommonError(message)
                        hostActivity.showMessage(message)
                        hostActivity.finishRefresh()
                    }

                    // A network error also ends the refresh, so the spinner never stays on.
                    override fun errorNet() {
                        super.errorNet()
                        hostActivity.finishRefresh()
                    }
                })))
    }

    private fun onConfig(bean: ConfigBean) {
        // A null score or config list adds nothing, leaving just the score row.
        bean.score?.scoreConfigList?.let { items.addAll(it) }
        hostActivity.finishRefresh()
    }


    fun getRecyclerAdapter(): MultiTypeAdapter {
        return adapter
    }
}
