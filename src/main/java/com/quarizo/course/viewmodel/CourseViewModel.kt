/*
 * Drives a course or book detail screen for CourseDetailActivity. initIntent reads the item id,
 * title, audioType and paid/free flags from the intent; registerSubscribe attaches observers to
 * three request keys; loadData asks the repository for a course detail (types 200 and 203) or a
 * book detail (type 100) under those keys, and the loaded beans are handed to dealData or
 * dealBookData, which fill the header, tags, toolbar, tab pager and buy bar. The purchase and free
 * flags, audioType and the fragment SparseArray are shared state that tracking, sharing, checkout
 * and the mini-bar margin all read. Most methods first call PatchProxy.proxy and, when it reports
 * isSupported, return its result instead of running their own body.
 */
package com.quarizo.course.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.quarizo.course.R
import com.quarizo.course.model.callback.CourseRepository
import com.quarizo.course.view.CourseCatalogFragment
import com.quarizo.course.view.CourseDetailActivity
import com.quarizo.course.view.CourseIntroFragment
import com.quarizo.course.view.CourseRecommendFragment
import com.quarizo.course.view.CourseTabPagerAdapter
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.net.util.BooleanParser
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportViewAudioChapterList
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.statistics.report.sensors.ReportViewAppPage
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.IGCTagsView
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.libwidget.tag.TagLayout
import com.quarizo.libwidget.textview.IGCIconFontTextView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libwidget.viewpager.IGCViewPager
import com.quarizo.models.course.BookDetailBean
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.utils.getDp
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.alvavan.reporter.Reporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

class CourseViewModel : LiveDataBaseViewModel<CourseRepository>() {

    /**
     * Start of the visit for the impression report; initIntent sets it again, and updateViewLog
     * measures elapsed seconds from it.
     */
    var enterTime = System.currentTimeMillis()

    /**
     * Item id from the intent; while it is null, loadData, readPlanVerify and onClickShare send
     * nothing.
     */
    var coursePid: String? = null
    internal var courseTitle: String? = null
    /**
     * Selects the item kind throughout: 200 and 203 load a course detail, 100 loads a book detail;
     * 203 also switches the try button to play and hides sharing when free. Defaults to 200 when
     * the intent has no value.
     */
    var audioType = 200

    /**
     * First taken from the intent, then replaced by the loaded bean (ifBuy or havePurchased equal
     * to 1).
     */
    private var isPurchased = false
    /**
     * Taken from the intent; dealData replaces it only when the bean carries a non-null free
     * value.
     */
    private var isFree = false//是否免费

    private var pagerAdapter: CourseTabPagerAdapter? = null

    /**
     * Tab fragments by position: 0 intro, 1 catalog, 2 recommend (present only for courses with
     * recommendFlag 1). Its size sets the pager's offscreen limit and tells onClickBuy whether a
     * recommend tab exists.
     */
    private val fragmentList = SparseArray<Fragment>(3)
    private var introFragment: CourseIntroFragment? = null
    var catalogFragment: CourseCatalogFragment? = null
    private var recommendFragment: CourseRecommendFragment? = null

    //商品详情数据
    var courseDetail: CourseDetailBean? = null
    /**
     * Set only by dealBookData; trackViewPage needs this or courseDetail to be non-null.
     */
    private var bookDetail: BookDetailBean? = null

    ///////////////////////////// track /////////////////////////////////////////////////////////////

    @Throws(JSONException::class)
    fun getTrackProperties(properties: JSONObject): JSONObject {
        // Writes four properties into the given object and returns that same object; the two flags
        // go in as the strings "1" or "0", and audioType as its decimal text.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(properties), this, changeQuickRedirect, false, 3600, arrayOf<Class<*>>(JSONObject::class.java), JSONObject::class.java)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as JSONObject
        } else {
            properties.put("PARAMS_IS_PAID", if (isPurchased) "1" else "0")
            properties.put("free", if (isFree) "1" else "0")
            properties.put("audioType", audioType.toString())
            properties.put("PageName", getPageName())
            return properties
        }
    }

    /**
     * Does nothing until a course or book detail has been stored, so it only reports once dealData
     * or dealBookData has run.
     */
    fun trackViewPage(activity: CourseDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3601, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return
        if (courseDetail == null && bookDetail == null) return
        Reporter.get(ReportViewAppPage::class.java).reportViewAppPage(
            getPageName(), courseTitle, activity.getScreenUrl()
        )
    }

    /**
     * Maps audioType, then isPurchased, to the page name used by view, purchase and share reports;
     * types other than 200, 100 and 203 take the else branch.
     */
    private fun getPageName(): String {
        return when (audioType) {
            200 -> {
                if (isPurchased) "" else ""
            }

            100 -> {
                if (isPurchased) "\u8bfe\u7a0b\u8be6\u60c5\u9875_\u6709\u58f0\u4e66_\u8d2d\u4e70\u540e" else "\u8bfe\u7a0b\u8be6\u60c5\u9875_\u6709\u58f0\u4e66_\u8d2d\u4e70\u524d"
            }

            203 -> {
                if (isPurchased) "" else ""
            }

            else -> {
                if (isPurchased) "" else ""
            }
        }
    }

    ///////////////////////////// 课程详情 /////////////////////////////////////////////////////////////

    fun loadData(activity: CourseDetailActivity) {
        // The loading state is shown before the id check, so with a null coursePid or an unlisted
        // audioType no request is made and nothing here ends that state. Results are posted under
        // the key whose observer later calls dealData or dealBookData.
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3602, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return
        activity.showPageLoading()
        coursePid?.let { pid ->
            when (audioType) {
                200 -> {
                    mRepository?.loadCourseDetail(pid, 0, postCallBack(KEY_REQUEST_COURSE_DETAIL))
                }

                203 -> {
                    mRepository?.loadCourseDetail(pid, 3, postCallBack(KEY_REQUEST_COURSE_DETAIL))
                }

                100 -> {
                    mRepository?.loadBookDetail(pid, postCallBack(KEY_REQUEST_BOOK_DETAIL))
                }

                else -> {
                }
            }
        }
    }

    /**
     * 读书计划校验
     */
    fun readPlanVerify() {
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 3603, arrayOfNulls<Class<*>>(0), Void.TYPE
            ).isSupported
        ) return
        // Splits the recommend tab's comma-separated selection and drops empty pieces, so "a,,b,"
        // becomes [a, b]; the course id is then appended last. With a null coursePid no request is
        // sent, whatever was selected.
        val list = mutableListOf<String>()
        recommendFragment?.getSelectedIds()?.let {
            it.split(",").forEach {
                if (it.isNotEmpty()) list.add(it)
            }
        }
        coursePid?.let {
            list.add(it)
            mRepository?.loadReadPlanVerify(list, postCallBack(KEY_REQUEST_READ_PLAN_VERIFY))
        }
    }

    fun registerSubscribe(activity: CourseDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3604, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return

        // Each request key gets its own observer; these keys must match the ones passed to
        // postCallBack in loadData and readPlanVerify.
        activity.subToMain(subscribe(KEY_REQUEST_COURSE_DETAIL), CourseDetailObserver(activity, this, activity))
        activity.subToMain(subscribe(KEY_REQUEST_BOOK_DETAIL), BookDetailObserver(activity, this, activity))
        activity.subToMain(subscribe(KEY_REQUEST_READ_PLAN_VERIFY), ReadPlanVerifyObserver(activity, this, activity))
    }

    ///////////////////////////// 初始化 /////////////////////////////////////////////////////////////

    fun initIntent(intent: Intent) {
        if (PatchProxy.proxy(arrayOf<Any?>(intent), this, changeQuickRedirect, false, 3605, arrayOf<Class<*>>(Intent::class.java), Void.TYPE).isSupported) return
        enterTime = System.currentTimeMillis()
        coursePid = intent.getStringExtra("params_uuid")
        courseTitle = intent.getStringExtra("params_title")
        // A missing extra becomes 200; a present but non-numeric string makes toInt throw
        // NumberFormatException.
        audioType = (intent.getStringExtra("audioType") ?: "200").toInt()

        isFree = BooleanParser.parse(intent.getStringExtra("free"))
        isPurchased = BooleanParser.parse(intent.getStringExtra("PARAMS_IS_PAID"))

        // Reports the entry with the title and id just read; pageSource falls back to "2" when
        // absent.
        Reporter.get(ReportViewAudioChapterList::class.java).report(courseTitle, coursePid, intent.getStringExtra("pageSource") ?: "2")
    }

    fun initViews(activity: CourseDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3606, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return
        // Puts the screen in its pre-data state: collapsed-toolbar views hidden at alpha 0 and the
        // buy bar hidden until updatePurchased decides on it.
        setToolbarAlpha(activity, 0.0f)
        activity.findViewById<IGCTextView>(R.id.headTitle).text = courseTitle
        activity.findViewById<IGCTextView>(R.id.toolbarTitle).text = courseTitle
        activity.findViewById<View>(R.id.bottomLay).visibility = View.GONE
        activity.findViewById<IGCTextView>(R.id.noticeView).visibility = View.GONE
        activity.findViewById<FrameLayout>(R.id.backToLastListen).visibility = View.GONE
        activity.findViewById<IGCTextView>(R.id.freeTryBtn).setText(if (audioType == 203) R.string.try_play else R.string.try_listen)
        // Sharing is hidden only for a free item of type 203; dealData repeats this check because
        // the loaded bean can change isFree.
        activity.findViewById<IGCIconFontTextView>(R.id.btnShare).visibility = if (audioType == 203 && isFree) View.GONE else View.VISIBLE
    }

    /**
     * Any alpha above 0 makes the toolbar image, title and description visible; 0 or below removes
     * them with GONE. The alpha is then applied to all three, so 0.5 shows them half transparent.
     */
    fun setToolbarAlpha(activity: CourseDetailActivity, alpha: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, alpha), this, changeQuickRedirect, false, 3607, arrayOf<Class<*>>(CourseDetailActivity::class.java, Float::class.java), Void.TYPE).isSupported) {
            return
        }
        if (alpha > 0) {
            activity.findViewById<DDCoreImageView>(R.id.toolbarImage).visibility = View.VISIBLE
            activity.findViewById<IGCTextView>(R.id.toolbarTitle).visibility = View.VISIBLE
            activity.findViewById<IGCTextView>(R.id.toolbarDesc).visibility = View.VISIBLE
        } else {
            activity.findViewById<DDCoreImageView>(R.id.toolbarImage).visibility = View.GONE
            activity.findViewById<IGCTextView>(R.id.toolbarTitle).visibility = View.GONE
            activity.findViewById<IGCTextView>(R.id.toolbarDesc).visibility = View.GONE
        }

        activity.findViewById<DDCoreImageView>(R.id.toolbarImage).alpha = alpha
        activity.findViewById<IGCTextView>(R.id.toolbarTitle).alpha = alpha
        activity.findViewById<IGCTextView>(R.id.toolbarDesc).alpha = alpha
    }

    ///////////////////////////// 合成分享数据 /////////////////////////////////////////////////////////////

    fun onClickShare(activity: CourseDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3608, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return
        // Routes by audioType to the matching share builder; without an id, or with any other
        // type, nothing happens.
        coursePid?.let {
            when (audioType) {
                200 -> {
                    onShareCourse(activity)
                }

                100 -> {
                    onShareBook(activity)
                }

                203 -> {
                    onShareVideo(activity)
                }
            }
        }
    }

    ///////////////////////////// 购买相关 /////////////////////////////////////////////////////////////

    fun onClickBuy(activity: CourseDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3609, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return
        Reporter.get(ReportPurchaseBtn::class.java).report()
        val bundle = Bundle()
        bundle.putString("params_uuid", coursePid)
        bundle.putString("params_type", audioType.toString())
        //附带推荐列表中选中的 id
        if (audioType != 100 && fragmentList.size() >= 3) {
            recommendFragment?.getSelectedIds()?.let {
                if (!TextUtils.isEmpty(it)) {
                    bundle.putString("recommendList", it)
                }
            }
        }
        // Opens checkout with the id, the type as text and, when present, the recommend selection.
        RouterHelper.openRouteWithBundle(activity, "juvenile.dedao.passport", "/passport/checkout", bundle)

        Reporter.get(ReportHome::class.java).reportWithDefaults(
            artId = "", titleType = "", title = getPageName(), remark = courseTitle
        )
    }

    ///////////////////////////// 分享 /////////////////////////////////////////////////////////////

    private fun onShareVideo(activity: CourseDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3610, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return
        // The event name depends on whether the loaded course has ifBuy 1; with no courseDetail
        // the ifBuy field becomes the string "null", because Kotlin's toString on a null value
        // gives that text.
        val data = DDShareBuryPointData.Builder()
            .event(
                if (courseDetail?.ifBuy == 1) {
                    "sndd_postpurchase_demandcourse_detail_share"
                } else {
                    "sndd_prepurchase_demandcourse_detail_share"
                }
            )
            .courseId(coursePid)
            .type(203.toString())
            .ifBuy(courseDetail?.ifBuy.toString())
            .flag("1")
            .build()

        // The callback reports the share with the returned share URL; when requestShare returns a
        // non-null handle it is added to the activity's disposables so it ends with the screen.
        activity.shareCenter.requestShare(data.getId(), 1, Gson().toJson(data)) { shareBean ->
            Reporter.get(ReportHome::class.java).reportWithDefaults(
                artId = "", titleType = "", linkUrl = shareBean.shareUrl, title = getPageName(), remark = courseTitle
            )
        }?.let {
            activity.addDispose(it)
        }
    }

    private fun onShareBook(activity: CourseDetailActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3611, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return
        coursePid?.let {
            val data = DDShareBuryPointData.Builder()
                .event("sndd_book_detail_share")
                .courseId(it)
                .type(100.toString())
                .ifBuy(bookDetail?.havePurchased.toString())
                .build()
            // Unlike the course and video shares, the book share passes the id itself and 0 as the
            // first two arguments instead of data.getId() and 1.
            activity.shareCenter.requestShare(it, 0, Gson().toJson(data)) { shareBean ->
                Reporter.get(ReportHome::class.java).reportWithDefaults(
                    artId = "", titleType = "", linkUrl = shareBean.shareUrl, title = getPageName(), remark = courseTitle
                )
            }?.let { activity.addDispose(it) }
        }
    }


    private fun onShareCourse(activity: CourseDetailActivity) {

        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 3612, arrayOf<Class<*>>(CourseDetailActivity::class.java), Void.TYPE).isSupported) return

        // Uses the current audioType as the type, which is 200 whenever onClickShare reaches this
        // method.
        val data = DDShareBuryPointData.Builder()
            .event("sndd_course_detail_share")
            .courseId(coursePid)
            .type(audioType.toString())
            .ifBuy(courseDetail?.ifBuy.toString())
            .build()
        activity.shareCenter.requestShare(data.getId(), 1, Gson().toJson(data)) { shareBean ->
            Reporter.get(ReportHome::class.java).reportWithDefaults(
                artId = "", titleType = "", linkUrl = shareBean.shareUrl, title = getPageName(), remark = courseTitle
            )
        }?.let {
            activity.addDispose(it)
        }
    }

    /////////////////////////////  数据处理  /////////////////////////////////////////////////////////////

    @SuppressLint("")
    fun dealData(activity: CourseDetailActivity, bean: CourseDetailBean) {
        if (PatchProxy.proxy(arrayOf<Any>(activity, bean), this, changeQuickRedirect, false, 3613, arrayOf<Class<*>>(CourseDetailActivity::class.java, CourseDetailBean::class.java), Void.TYPE).isSupported) return
        activity.showPageSuccess()

        // True only while no course detail has been stored, so a reload keeps the user's tab;
        // updatePurchased switches tabs only when this is true.
        val isFirstLoading = courseDetail == null //判断是不是第一次加载

        courseDetail = bean

        // Leaves the intent's free flag in place when the bean has no free value.
        bean.free?.apply {
            isFree = this == 1
        }
        isPurchased = bean.ifBuy == 1
        // Switches the status layout to its success view, which reveals the content filled in
        // below.
        activity.mStatusFrameLayout.showCallback(SuccessCallback::class.java)

        activity.findViewById<IGCTextView>(R.id.headTitle).text = bean.courseTitle
        activity.findViewById<IGCTextView>(R.id.headDesc).text = bean.courseSubhead
        if (TextUtils.isEmpty(bean.tellerInfo)) {
            activity.findViewById<IGCTextView>(R.id.headTeller).visibility = View.GONE
        } else {
            activity.findViewById<IGCTextView>(R.id.headTeller).visibility = View.VISIBLE
            activity.findViewById<IGCTextView>(R.id.headTeller).text = bean.tellerInfo
        }
        activity.findViewById<IGCTextView>(R.id.headCount).text = bean.studyNumCopy
        activity.findViewById<DDCoreImageView>(R.id.headImage).setImageUrl(bean.productCoverUrl)
        activity.findViewById<IGCIconFontTextView>(R.id.btnShare).visibility = if (audioType == 203 && isFree) View.GONE else View.VISIBLE

        setHeaderBgColor(activity, bean.indexMainHue)
        updateTags(activity, bean.tags)
        activity.findViewById<DDCoreImageView>(R.id.toolbarImage).setImageUrl(bean.productCoverUrl)
        activity.findViewById<IGCTextView>(R.id.toolbarTitle).text = bean.courseTitle
        // Joins the two texts with nothing between them, so "12 lessons" and " · 300 learners"
        // give "12 lessons · 300 learners"; a null courseNumber sets the text to null.
        activity.findViewById<IGCTextView>(R.id.toolbarDesc).text = bean.courseNumber?.let { "${it}${bean.studyNumCopy}" }

        // New fragments are made on every load and replace positions 0 and 1; the fields keep
        // references for later calls such as getSelectedIds.
        fragmentList.put(0, CourseIntroFragment.newInstance(bean, audioType).also { introFragment = it })
        fragmentList.put(1, CourseCatalogFragment.newInstance(bean, audioType).also { catalogFragment = it })

        // Removing position 2 when no recommendation is wanted stops a tab from an earlier load
        // from being carried into the new adapter.
        if (bean.recommendFlag == 1) {
            fragmentList.put(2, CourseRecommendFragment.newInstance(coursePid, isPurchased, audioType).also { recommendFragment = it })
        } else {
            fragmentList.remove(2)
        }

        // The limit equals the tab count, so every tab stays alive while the user swipes between
        // them.
        activity.findViewById<IGCViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size()
        // The adapter receives a clone of the SparseArray, so later put or remove calls do not
        // reach it; three titles are passed even when only two fragments exist.
        pagerAdapter = CourseTabPagerAdapter(
            activity.supportFragmentManager, fragmentList.clone(), mutableListOf(activity.getString(R.string.introduction), activity.getString(R.string.catalog), activity.getString(R.string.recommend))
        )
        activity.findViewById<IGCViewPager>(R.id.viewPager).adapter = pagerAdapter
        activity.findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(activity.findViewById<IGCViewPager>(R.id.viewPager))

        activity.findViewById<IGCTextView>(R.id.buyBtn).text = activity.getString(R.string.buy_now_price, "${bean.coursePrice}")

        // Free counts as owned here, so a free course hides the buy bar and opens on the catalog
        // at first load.
        updatePurchased(activity, isPurchased || isFree, isFirstLoading)

        // 60 dp when the item is neither bought nor free, otherwise 0; the back-to-listen button
        // is then set 27 dp above that.
        val minibarDp = miniBarBottomMarginDp()
        MiniBarManager.updateBottomMargin(minibarDp)
        resetBackToListenBottomMargin(activity, minibarDp)

        trackViewPage(activity)
        // For an unowned, non-free course of type 200, a cached default tab of 1 moves the pager
        // to the catalog, overriding tab 0 chosen by updatePurchased.
        if (audioType == 200 && !isPurchased && !isFree && ManagerRegistry.getCached(activity).getDetailDefaultTab() == 1) {
            activity.findViewById<IGCViewPager>(R.id.viewPager).setCurrentItem(1)
        }
    }

    /**
     * Book counterpart of dealData: fills the same header, toolbar and pager from a
     * BookDetailBean, always with two tabs, and leaves isFree as the intent set it.
     */
    fun dealBookData(activity: CourseDetailActivity, bean: BookDetailBean) {
        if (PatchProxy.proxy(arrayOf<Any>(activity, bean), this, changeQuickRedirect, false, 3614, arrayOf<Class<*>>(CourseDetailActivity::class.java, BookDetailBean::class.java), Void.TYPE).isSupported) return
        activity.showPageSuccess()

        val isFirstLoading = courseDetail == null //判断是不是第一次加载

        bookDetail = bean

        // Replaces the intent's paid flag with the book's own purchase state.
        isPurchased = bean.havePurchased == 1
        activity.mStatusFrameLayout.showCallback(SuccessCallback::class.java)

        activity.findViewById<IGCTextView>(R.id.headTitle).text = bean.bookTitle
        activity.findViewById<IGCTextView>(R.id.headDesc).text = bean.bookIntroduction
        if (TextUtils.isEmpty(bean.tellerInfo)) {
            activity.findViewById<IGCTextView>(R.id.headTeller).visibility = View.GONE
        } else {
            activity.findViewById<IGCTextView>(R.id.headTeller).visibility = View.VISIBLE
            activity.findViewById<IGCTextView>(R.id.headTeller).text = bean.tellerInfo
        }
        activity.findViewById<IGCTextView>(R.id.headCount).text = bean.studyNumCopy
        activity.findViewById<DDCoreImageView>(R.id.headImage).setImageUrl(bean.bookCoverUrl)

        setHeaderBgColor(activity, bean.indexMainHue)
        updateTags(activity, bean.tags)
        activity.findViewById<DDCoreImageView>(R.id.toolbarImage).setImageUrl(bean.bookCoverUrl)
        activity.findViewById<IGCTextView>(R.id.toolbarTitle).text = bean.bookTitle
        // Joins section and study count text directly; a null section sets the text to null.
        activity.findViewById<IGCTextView>(R.id.toolbarDesc).text = bean.section?.let { "${it}${bean.studyNumCopy}" }

        fragmentList.put(0, CourseIntroFragment.newInstance(bean).also { introFragment = CourseIntroFragment.newInstance(bean) })
        // Position 1 is the catalog built from the book bean; catalogFragment keeps a reference to
        // it.
        fragmentList.put(1, CourseCatalogFragment.newInstance(bean).also { catalogFragment = it })
        // A book has no recommend tab; one left by a course shown before (a new intent) goes.
        fragmentList.remove(2)
        recommendFragment = null

        // With position 2 removed the limit here is 2, matching the two titles passed to the
        // adapter.
        activity.findViewById<IGCViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size()
        pagerAdapter = CourseTabPagerAdapter(
            activity.supportFragmentManager, fragmentList.clone(), mutableListOf(activity.getString(R.string.introduction), activity.getString(R.string.catalog))
        )
        activity.findViewById<IGCViewPager>(R.id.viewPager).adapter = pagerAdapter
        activity.findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(activity.findViewById<IGCViewPager>(R.id.viewPager))

        activity.findViewById<IGCTextView>(R.id.buyBtn).text = activity.getString(R.string.buy_now_price, "${bean.bookPrice}")

        // Only the purchase flag decides the buy bar for books.
        updatePurchased(activity, isPurchased, isFirstLoading)

        val minibarDp = miniBarBottomMarginDp()
        MiniBarManager.updateBottomMargin(minibarDp)
        resetBackToListenBottomMargin(activity, minibarDp)

        trackViewPage(activity)
        // Unlike the course path, this check does not look at audioType.
        if (!isPurchased && !isFree && ManagerRegistry.getCached(activity).getDetailDefaultTab() == 1) {
            activity.findViewById<IGCViewPager>(R.id.viewPager).setCurrentItem(1)
        }
    }

    /**
     * Sets the back-to-listen button's bottom margin to minibarDp plus 27, converted with getDp; a
     * 60 dp mini-bar gives 87 dp, none gives 27 dp.
     */
    private fun resetBackToListenBottomMargin(activity: CourseDetailActivity, minibarDp: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, minibarDp), this, changeQuickRedirect, false, 3615, arrayOf<Class<*>>(CourseDetailActivity::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) return
        val backToListenView = activity.findViewById<FrameLayout>(R.id.backToLastListen)
        (backToListenView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = getDp(minibarDp + 27)
    }

    /**
     * Clears the tag row before adding, so repeated loads do not stack tags; null tags leave the
     * row empty.
     */
    private fun updateTags(activity: CourseDetailActivity, tags: List<IGCTagsView.TagDelegate>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, tags), this, changeQuickRedirect, false, 3616, arrayOf<Class<*>>(CourseDetailActivity::class.java, MutableList::class.java), Void.TYPE).isSupported) return
        activity.findViewById<TagLayout>(R.id.headTags).removeAllViews()
        tags?.forEach {
            activity.findViewById<TagLayout>(R.id.headTags).addTagItem(it.tagName, R.layout.item_tag_white_border)
        }
    }

    /**
     * Bottom space in dp reserved for the mini-bar, and used by both detail paths to place the
     * back-to-listen button.
     */
    fun miniBarBottomMarginDp(): Int {
        return if (!isPurchased && !isFree) 60 else 0
    }

    /**
     * Parses indexMainHue; a null or malformed string makes parseColor throw, and the catch falls
     * back to the color_6D6D80 resource. The result is blended 6 percent toward black, so #FF8000
     * gives about #EF7800 (255×0.94 ≈ 239, 128×0.94 ≈ 120), and that color fills the toolbar, its
     * scrim and the container.
     */
    private fun setHeaderBgColor(activity: CourseDetailActivity, indexMainHue: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, indexMainHue), this, changeQuickRedirect, false, 3617, arrayOf<Class<*>>(CourseDetailActivity::class.java, String::class.java), Void.TYPE).isSupported) return
        val start = try {
            Color.parseColor(indexMainHue)
        } catch (e: Exception) {
            ContextCompat.getColor(
                activity, R.color.color_6D6D80
            )
        }
        val end = Color.parseColor("#000000")
        val argb = ColorUtils.blendARGB(start, end, 0.06F)

        activity.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(argb)
        activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setContentScrimColor(argb)
        activity.findViewById<LinearLayout>(R.id.container).setBackgroundColor(argb)
    }


    /**
     * Owned hides the buy bar and drops the pager's bottom margin to 0; not owned shows the bar
     * and keeps 56 dp clear for it. Only on first load does it pick a tab: catalog (1) when owned,
     * intro (0) otherwise, set on both the tab layout and the pager so they agree.
     */
    private fun updatePurchased(activity: CourseDetailActivity, purchase: Boolean, isFirstLoading: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, purchase, isFirstLoading), this, changeQuickRedirect, false, 3618, arrayOf<Class<*>>(CourseDetailActivity::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.java), Void.TYPE).isSupported) return
        if (purchase) {
            activity.findViewById<View>(R.id.bottomLay).visibility = View.GONE
            activity.findViewById<IGCViewPager>(R.id.viewPager).run {
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            }
            if (isFirstLoading) {
                activity.findViewById<SlidingTabLayout>(R.id.tabLayout).currentTab = 1
                activity.findViewById<IGCViewPager>(R.id.viewPager).setCurrentItem(1)
            }
        } else {
            activity.findViewById<View>(R.id.bottomLay).visibility = View.VISIBLE
            activity.findViewById<IGCViewPager>(R.id.viewPager).run {
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = getDp(56)
            }
            if (isFirstLoading) {
                activity.findViewById<SlidingTabLayout>(R.id.tabLayout).currentTab = 0
                activity.findViewById<IGCViewPager>(R.id.viewPager).setCurrentItem(0)
            }
        }
    }

    /**
     * Reports the id, the type "200", the purchase flag and whole seconds since enterTime (125430
     * ms gives 125 through integer division), then returns the current time; enterTime itself is
     * not reset here.
     */
    fun updateViewLog(): Long {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 3619, arrayOfNulls<Class<*>>(0), java.lang.Long.TYPE)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Long
        } else {
            Reporter.get(ReportCourseDetailImpression::class.java).report(
                coursePid, "200", if (isPurchased) 1 else 0, (System.currentTimeMillis() - enterTime) / 1000
            )
            return System.currentTimeMillis()
        }
    }

    fun requestReadPlanVerify() {}


    companion object {
        /**
         * Static and shared by every instance; each PatchProxy.proxy call in this class passes it
         * along.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These strings connect postCallBack in the request methods with subscribe in
         * registerSubscribe; changing one side alone leaves the result without an observer.
         */
        const val KEY_REQUEST_COURSE_DETAIL = "KEY_REQUEST_COURSE_DETAIL"
        const val KEY_REQUEST_BOOK_DETAIL = "KEY_REQUEST_BOOK_DETAIL"
        const val KEY_REQUEST_READ_PLAN_VERIFY = "KEY_REQUEST_READ_PLAN_VERIFY"

    }
}
