/*
 * Builds a four-tab report screen for one reading plan. Each tab hosts a ReadReportChildFragment
 * that is given its tab index and the plan id. A CommonTabLayout shows the titles in the plan
 * theme's colour, and a ViewPager pages between the children. onViewCreated calls
 * setupTabsAndPager, which fills the shared fragment and tab-entity lists, links tab taps and page
 * swipes so each moves the other, and then selects the starting tab from the arguments. Every
 * non-trivial method first asks PatchProxy whether a patch is registered and, if so, runs that
 * instead of its own body.
 */
package com.quarizo.readplan.view.report

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.readplan.R
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReadReportFragment : LiveDataBaseFragment() {
    companion object {
        /**
         * Shared by every PatchProxy check in this class, including the ones inside the anonymous
         * listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The bundle becomes the fragment's arguments, so it should carry "planId", "themeId" and
         * optionally "params_target", the keys read later in this class.
         */
        fun newInstance(bundle: Bundle): ReadReportFragment {
            if (PatchProxy.isSupport(arrayOf<Any>(bundle), this, changeQuickRedirect, false, 14295, arrayOf<Class<*>>(Bundle::class.java), ReadReportFragment::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(bundle), this, changeQuickRedirect, false, 14295, arrayOf<Class<*>>(Bundle::class.java), ReadReportFragment::class.java) as ReadReportFragment
            }
            val fragment = ReadReportFragment()
            fragment.arguments = bundle
            return fragment
        }


    }


    /**
     * The position of a title here is the report type its child receives as KEY_REPORT_TYPE, from
     * 0 to 3.
     */
    private val tabTitles = arrayOf("最新", "精选", "我写的", "我赞的")
    /**
     * Holds one child per title, in tab order; the pager adapter receives this same list.
     */
    private val fragments = ArrayList<Fragment>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_read_report
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 14291, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 14291, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE)
            return
        }
        super.onViewCreated(view, savedInstanceState)

        setupTabsAndPager()


    }


    /**
     * Must run after the view exists, since every step reads it with a non-null assertion. It
     * clears and refills fragments and the tab list, so calling it again rebuilds the same tabs.
     */
    private fun setupTabsAndPager() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 14292, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 14292, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        // Clearing first keeps a repeated call from doubling the pages and tabs.
        fragments.clear()
        getMTabEntities().clear()
        for ((index, title) in tabTitles.withIndex()) {
            // Each child gets its own Bundle. For example, the third tab receives KEY_REPORT_TYPE
            // 2 plus the plan id, which is empty when the arguments lack one.
            fragments.add(ReadReportChildFragment.newInstance(Bundle().apply {
                putInt("KEY_REPORT_TYPE", index)
                putString("planId", getPlanId())
            }))
            getMTabEntities().add(TabTitleEntity(title))
        }



        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(getMTabEntities())
        // The indicator and the unselected text both use the theme's bgColor3; the theme is looked
        // up on first use through getThemeBean.
        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).indicatorColor = getThemeBean().bgColor3
        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).setTextUnselectColor(getThemeBean().bgColor3)

        // The pages are hosted through childFragmentManager, so the children belong to this
        // fragment rather than to the activity.
        view!!.findViewById<ViewPager>(R.id.viewPager).adapter = ReadPlanReportPagerAdapter(fragments, tabTitles, childFragmentManager)

        // Four tabs can have at most three off-screen pages, so a limit of 4 keeps every child
        // alive once it is created.
        view!!.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 4
        view!!.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (PatchProxy.isSupport(arrayOf<Any>(position), this, changeQuickRedirect, false, 14296, arrayOf<Class<*>>(Int::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, 14296, arrayOf<Class<*>>(Int::class.java), Void.TYPE)
                    return
                }
                // Swipes update the tab strip, and the tab listener below moves the pager, so the
                // two controls stay in step.
                view!!.findViewById<CommonTabLayout>(R.id.tabLayout).currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (PatchProxy.isSupport(arrayOf<Any>(position), this, changeQuickRedirect, false, 14297, arrayOf<Class<*>>(Int::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, 14297, arrayOf<Class<*>>(Int::class.java), Void.TYPE)
                    return
                }

                view!!.findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // The start tab comes from "params_target" and defaults to "0" when the arguments or the
        // key are missing.
        selectedTab = arguments?.getString("params_target") ?: "0"
        try {
            // A value above 3 resets the selection to the first tab; so does text that is not a
            // number, since for example "abc" throws and lands in the catch.
            if (Integer.parseInt(selectedTab) > 3) {
                selectedTab = "0"
            }
        } catch (e: Exception) {
            selectedTab = "0"
        }
        // Both controls are set explicitly so they agree on the starting tab.
        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).currentTab = (Integer.parseInt(selectedTab))//默认
        view!!.findViewById<ViewPager>(R.id.viewPager).currentItem = Integer.parseInt(selectedTab)

    }


    /**
     * 下方标题数据
     */
    class TabTitleEntity(private val title: String) : CustomTabEntity {
        override fun getTabTitle(): String {
            return title
        }

        /**
         * Both icon ids are 0, so the entries carry no icon resource.
         */
        override fun getTabSelectedIcon(): Int {
            return 0
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }
    }


    /**
     * Held as a string so it can keep the raw argument before validation; setupTabsAndPager
     * overwrites it on each call.
     */
    private var selectedTab = "0"


    override fun onFirstVisible() {


    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    /**
     * 下部数据 延迟加载
     */
    private val tabEntities: Lazy<ArrayList<CustomTabEntity>> = lazy {
        arrayListOf<CustomTabEntity>()
    }



    /**
     * Returns the same list on every call, created on first access; setupTabsAndPager changes it
     * in place before handing it to setTabData.
     */
    private fun getMTabEntities(): ArrayList<CustomTabEntity> {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 14287, arrayOf<Class<*>>(), ArrayList::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 14287, arrayOf<Class<*>>(), ArrayList::class.java) as ArrayList<CustomTabEntity>
        }
        return tabEntities.value
    }



    /**
     * planId 延迟加载
     */
    private val planIdLazy = lazy { arguments?.getString("planId") ?: "" }
    /**
     * Returns an empty string when the arguments or "planId" are absent; the first value read is
     * cached for the fragment's lifetime.
     */
    private fun getPlanId(): String {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 14288, arrayOf<Class<*>>(), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 14288, arrayOf<Class<*>>(), String::class.java) as String
        }
        return planIdLazy.value
    }


    /**
     * themeId 延迟加载
     */
    private val themeIdLazy = lazy { arguments?.getString("themeId") ?: "" }
    /**
     * Uses the same lazy pattern for "themeId", whose value selects the theme in getThemeBean.
     */
    private fun getThemeId(): String {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 14289, arrayOf<Class<*>>(), String::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 14289, arrayOf<Class<*>>(), String::class.java) as String
        }
        return themeIdLazy.value
    }

    /**
     * themeBean 延迟加载
     */
    private val themeBeanLazy = lazy { PlanThemeHolder.getTheme(getThemeId()) }
    /**
     * The theme is fetched from PlanThemeHolder by theme id once and then reused, even if the
     * arguments change later.
     */
    private fun getThemeBean(): ReadPlanThemeBean {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 14290, arrayOf<Class<*>>(), ReadPlanThemeBean::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 14290, arrayOf<Class<*>>(), ReadPlanThemeBean::class.java) as ReadPlanThemeBean
        }
        return themeBeanLazy.value
    }




}
