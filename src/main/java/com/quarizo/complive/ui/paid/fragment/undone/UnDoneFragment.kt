/*
 * Shows a paged list of live sessions that are not yet finished, with an optional tip card on top
 * and a load-more footer at the end. onViewCreated reads the arguments set by newInstance, builds
 * the RecyclerView, then creates UnDonePresenter and asks it for the first page. showUndoneList
 * appends each page to the shared cards list and shows it through notifyDataSetChanged on
 * loadMoreWrapper. refresh is the only place that empties cards. Scrolling to the end asks the
 * presenter for the next page, and addLoadMoreCard closes the list with a footer card.
 */
package com.quarizo.complive.ui.paid.fragment.undone

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.quarizo.complive.AppResourceIds
import com.quarizo.complive.ui.paid.bean.LiveUnDoneListBean
import com.quarizo.complive.ui.paid.fragment.viewbinder.TipCard
import com.quarizo.complive.ui.paid.fragment.viewbinder.TipCardViewBinder
import com.quarizo.complive.ui.paid.fragment.viewbinder.UnDoneNormalCard
import com.quarizo.complive.ui.paid.fragment.viewbinder.UnDoneNormalCardViewBinder
import com.quarizo.complive.ui.paid.fragment.viewbinder.UnDoneSpecialCard
import com.quarizo.complive.ui.paid.fragment.viewbinder.UnDoneSpecialCardViewBinder
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.baseui.BaseFragment
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCard
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCardViewBinder
import com.quarizo.libbase.net.ListWrapper
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_un_done.*

class UnDoneFragment : BaseFragment() {

    // Backing list for the adapter. Every change to it is followed by notifyDataSetChanged on
    // loadMoreWrapper rather than by another setItems call.
    private val cards: MutableList<BaseCardBean> = ArrayList()

    private var uuid: String? = null
    private var tipTitle: String? = null
    private var tipSubtitle: String? = null

    // Readable from outside but assigned only in createAdapter, so it stays null until
    // onViewCreated has run.
    var loadMoreWrapper: DdLoadMoreWrapper<MultiTypeAdapter>? = null
        private set

    private var presenter: UnDonePresenter? = null

    // Countdown values taken from type-1 entries of a first page; see showUndoneList.
    private var endTimeMillis: Long = 0
    private var countDown: Long? = null
    private var preStartTime = 0

    private var countDownDisposable: Disposable? = null

    companion object {
        /**
         * The three bundle keys must match the keys read in onViewCreated; any of the values may
         * be null.
         */
        fun newInstance(uuid: String?, tipTitle: String?, tipSubTitle: String?): UnDoneFragment {
            val fragment = UnDoneFragment()
            val bundle = Bundle()
            bundle.putString("params_uuid", uuid)
            bundle.putString("params_1", tipTitle)
            bundle.putString("params_2", tipSubTitle)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Switches the status layout to its loading state, then reloads from the first page.
    fun showLoadingState() {
        statusLayout.showCallback(LoadingCallback::class.java)
        refresh()
    }


    override fun getLayoutId(): Int {
        return AppResourceIds.LayoutIds.fragment_un_done
    }

    // Left empty because loading starts in onViewCreated through initPresenter rather than on
    // first visibility.
    override fun onFirstVisible() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uuid = arguments?.getString("params_uuid")
        tipTitle = arguments?.getString("params_1")
        tipSubtitle = arguments?.getString("params_2")
        // A missing or empty uuid shows an error toast and finishes the host activity.
        if (TextUtils.isEmpty(uuid)) {
            showToast("遇到错误请稍后再试")
            activity?.finish()
        }
        // initRecyclerView runs first so that loadMoreWrapper is already set when initPresenter
        // starts the first load.
        initRecyclerView()
        initPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every item each time the fragment returns to the foreground.
        loadMoreWrapper?.notifyDataSetChanged() // refresh item
    }

    private fun initPresenter() {
        presenter = UnDonePresenter(this)
        presenter?.setUuid(uuid)
        refresh()
    }

    // Clearing before loadFirstPage means the first page replaces what is shown instead of
    // extending it.
    fun refresh() {
        cards.clear()
        presenter?.loadFirstPage()
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(self())
        recyclerView.adapter = createAdapter()
    }

    private fun createAdapter(): DdLoadMoreWrapper<MultiTypeAdapter> {
        val adapter = MultiTypeAdapter()
        adapter.register(TipCard::class.java, TipCardViewBinder())
        adapter.register(UnDoneNormalCard::class.java, UnDoneNormalCardViewBinder())
        // The special-card binder is the field instance, so onDestroy calls destroy on the same
        // binder the adapter uses.
        adapter.register(UnDoneSpecialCard::class.java, this@UnDoneFragment.specialCardBinder)
        adapter.register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        adapter.setItems(cards)
        val loadMoreWrapper = DdLoadMoreWrapper(adapter)
        this.loadMoreWrapper = loadMoreWrapper
        // The footer view is inflated through AutoPointInflater with recyclerView as its parent
        // but is not attached to it.
        loadMoreWrapper.setLoadMoreView(AutoPointInflater.wrap(LayoutInflater.from(recyclerView.context)).inflate(AppResourceIds.LayoutIds.layout_item_load_more, recyclerView, false))
        loadMoreWrapper.setLoadMoreEnabled(true)
        // Each load-more signal from the wrapper asks the presenter for the next page.
        loadMoreWrapper.setOnLoadMoreListener {
            presenter?.loadNextPage()
        }
        return loadMoreWrapper
    }

    // Appends the cards built from this page and refreshes the list. On a first page it also
    // records countdown data from type-1 entries; if several entries have type 1, the last one's
    // values remain. Example: a countDown of 90 gives an endTimeMillis 90,000 ms after the current
    // time, so countDown is treated as seconds.
    fun showUndoneList(undoneList: ListWrapper<LiveUnDoneListBean>, isFirstPageLoad: Boolean) {
        buildCards(undoneList.list)
        loadMoreWrapper?.notifyDataSetChanged()
       if(isFirstPageLoad) {
           for(bean in undoneList.list) {
               if(bean.type == 1) {
                   endTimeMillis = bean.countDown * 1000 + System.currentTimeMillis()
                   countDown = bean.countDown
                   preStartTime = bean.preStartTime
                   // Any earlier countdown subscription is disposed and cleared whenever new
                   // countdown data is recorded.
                   countDownDisposable?.dispose()
                   countDownDisposable = null
               }
           }
       }
    }

    // Maps each bean to a card by type: type 1 becomes an UnDoneSpecialCard and every other type
    // an UnDoneNormalCard, both copying the same fields. On each call the tip card, when present,
    // is added ahead of that page's cards.
    private fun buildCards(list: MutableList<LiveUnDoneListBean>) {
        addTipCard()
        for(bean in list) {
            if(bean.type == 1) {
                val card = UnDoneSpecialCard()
                card.videoPid = bean.videoPid
                card.videoTitle = bean.videoTitle
                card.setVideoUrl(bean.videoUrl)
                card.videoLiveTime = bean.videoLiveTime
                card.coursePid = bean.coursePid
                card.setType(bean.type)
                card.setCountDown(bean.countDown)
                card.liveStartTime = bean.liveStartTime
                card.preStartTime = bean.preStartTime
                card.videoImageUrl = bean.videoImageUrl
                card.liveTimeMessage = bean.liveTimeMessage
                card.setVideoStatus(bean.videoStatus)
                card.setLiveStatus(bean.liveStatus)
                card.defaultLiveText = bean.defaultLiveText
                cards.add(card)
            } else {
                val card = UnDoneNormalCard()
                card.setVideoPid(bean.videoPid)
                card.videoTitle = bean.videoTitle
                card.setVideoUrl(bean.videoUrl)
                card.videoLiveTime = bean.videoLiveTime
                card.setCoursePid(bean.coursePid)
                card.setType(bean.type)
                card.setCountDown(bean.countDown)
                card.setLiveStartTime(bean.liveStartTime)
                card.setPreStartTime(bean.preStartTime)
                card.setVideoImageUrl(bean.videoImageUrl)
                card.liveTimeMessage = bean.liveTimeMessage
                card.setVideoStatus(bean.videoStatus)
                card.setLiveStatus(bean.liveStatus)
                card.setDefaultLiveText(bean.defaultLiveText)
                cards.add(card)
            }
        }
    }

    // Kept as a field because it needs an explicit destroy call in onDestroy.
    private val specialCardBinder = UnDoneSpecialCardViewBinder()

    private fun addTipCard() {
        // Even with the non-short-circuit or, the tip shows only when both texts are non-empty; a
        // title with an empty subtitle gives no tip card.
        val hasTip = !(TextUtils.isEmpty(tipTitle) or TextUtils.isEmpty(tipSubtitle))
        if (!hasTip) {
            return
        }
        // TipCardViewBinder loads the card's title as an image URL and opens its content as a
        // link, so tipTitle and tipSubtitle are used that way through this builder.
        cards.add(
            TipCard.Builder()
                .setContent(tipSubtitle)
                .setTitle(tipTitle)
                .build()
        )
    }


    // Appends a footer card after the last page. Its tip is replaced with the cached config text
    // only when that text is non-empty; otherwise the card keeps its own default.
    fun addLoadMoreCard() {
        val loadMoreCard = CommonLoadMoreCard()
        val noMoreTip = ManagerRegistry.getCachedConfig(self()).getLoadMoreFinishText()
        if(!TextUtils.isEmpty(noMoreTip)) loadMoreCard.tip = noMoreTip
        cards.add(loadMoreCard)
        loadMoreWrapper?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the presenter and the special-card binder before the base class runs its own
        // teardown.
        presenter?.release()
        specialCardBinder.destroy()
        super.onDestroy()
    }
}
