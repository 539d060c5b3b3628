/*
 * Shows a reading-plan ranking whose plan id and rank type arrive as fragment arguments from
 * newInstance and are read in onCreate. Once the view exists, the list is configured and the
 * fragment subscribes to the view model under the "key_api_rank" key before it requests the rank
 * with that key. A successful result goes to two places: the top three go to a header widget, and
 * the list is rebuilt as the user's own row, the entries after the top three, and a spacer. An
 * error shows an empty-state callback instead.
 */
package com.quarizo.readplan.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.libbase.baseui.multi.SpaceItemHeader
import com.quarizo.libbase.baseui.multi.SpaceItemHeaderViewBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanRankItemBean
import com.quarizo.readplan.view.callback.PlanRankEmptyCallback
import com.quarizo.readplan.view.viewbinder.ReadPlanRankItemViewBinder
import com.quarizo.readplan.view.viewbinder.ReadPlanRankMineBean
import com.quarizo.readplan.view.viewbinder.ReadPlanRankMineViewBinder
import com.quarizo.readplan.view.widget.IGCPlanRankTopWidget
import com.quarizo.readplan.viewmodel.ReadPlanRankViewModel
import com.quarizo.utils.getDp
import me.drakeet.multitype.MultiTypeAdapter

class ReadPlanRankFragment : LiveDataBaseFragment() {
    private var uuid: String? = null
    private var type: Int? = null

    /**
     * These are two backing lists for the adapter. setupRecyclerView binds one of them by type,
     * and the rank handler writes into that same list by the same test, so the other list stays
     * empty.
     */
    private val zeroTypeItems = mutableListOf<Any>()
    private val otherTypeItems = mutableListOf<Any>()
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId() = R.layout.fragment_read_plan_rank

    override fun onFirstVisible() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            uuid = args.getString("params_uuid")
            // Bundle.getInt returns 0 when the key is absent, so type becomes 0 rather than null
            // whenever arguments exist.
            type = args.getInt("params_type")

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        subscribeRankData()
        requestRank()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(hostContext)
        adapter.register(ReadPlanRankMineBean::class.java, ReadPlanRankMineViewBinder(type))
        adapter.register(ReadPlanRankItemBean::class.java, ReadPlanRankItemViewBinder(type))
        adapter.register(SpaceItemHeader::class.java, SpaceItemHeaderViewBinder())

        // The rank handler fills this bound list directly, and notifyDataSetChanged makes the
        // additions show up. This relies on type being set first, which onCreate does.
        adapter.items = if (type != 0) otherTypeItems else zeroTypeItems

        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = this@ReadPlanRankFragment.adapter
        }
    }

    private fun subscribeRankData() {
        viewModel.subscribe<List<ReadPlanRankItemBean>>("key_api_rank").subToMain { model ->
            when (model) {
                is SuccessModel<List<ReadPlanRankItemBean>> -> {
                    // Clearing the bound list makes a repeated result replace the rows instead of
                    // appending to them.
                    adapter.items.clear()
                    // This runs before any ranked rows are added, so the user's own row comes
                    // first.
                    addMineBean(model)
                    setTop3Data(model.data.take(3))

                    // With three or fewer entries, everything shows in the top widget and only the
                    // spacer goes below.
                    if (model.data.size > 3) {
                        //判断自己排序
                        val first = model.data.firstOrNull {
                            it.userId.toString() == UserManager.getCurrentPid()
                        }
                        // The elvis binds tighter than the comparison, so a user who is not found
                        // counts as rank 1001. For example, a user ranked 70, or not found, takes
                        // the filtering branch, while a user ranked 12 keeps an entry in the main
                        // list.
                        if (first?.no?.toInt() ?: 1001 > 50) {
                            val items = ArrayList<ReadPlanRankItemBean>()
                            model.data.forEach {
                                if (UserManager.getCurrentPid() != it.userId) {
                                    items.add(it)
                                }
                            }
                            if (type != 0) {
                                // Index 3 is counted in the filtered list, so its first three
                                // entries are dropped.
                                otherTypeItems.addAll(items.subList(3, items.size))
                            } else {
                                zeroTypeItems.addAll(items.subList(3, items.size))
                            }
                        } else {
                            if (type != 0) {
                                // Here the user, ranked 50 or better, appears both at their
                                // position and in their own row.
                                otherTypeItems.addAll(model.data.subList(3, model.data.size))
                            } else {
                                zeroTypeItems.addAll(model.data.subList(3, model.data.size))
                            }
                        }
                    }

                    if (type != 0) {
                        // A transparent 20dp spacer closes the list.
                        otherTypeItems.add(SpaceItemHeader(20.getDp(), "#00000000"))
                    } else {
                        zeroTypeItems.add(SpaceItemHeader(20.getDp(), "#00000000"))
                    }

                    adapter.notifyDataSetChanged()
                }
                is ErrorModel<*> -> {
                    statusLayout.let {
                        // The callback is registered with the status layout before it is shown by
                        // class.
                        it.putSyncStatus(PlanRankEmptyCallback(null, null))
                        it.showCallback(PlanRankEmptyCallback::class.java)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 插入自己排序
     */
    private fun addMineBean(model: SuccessModel<List<ReadPlanRankItemBean>>) {
        if (UserManager.instance.isPhoneLogin()) {
            val user = UserManager.instance.getCurrentUser()
            // If no entry matches the current user, no own row is added.
            val mineBean = model.data.firstOrNull { UserManager.getCurrentPid() == it.userId.toString() } ?: return

            // This writes the logged-in user's avatar and nickname onto the result entry itself,
            // so the same entry listed below carries these values too.
            mineBean.avator = user?.userHeadUrl
            mineBean.nickName = user?.nickName
            // The own row is labelled "我" rather than with the nickname.
            val rankMineBean =
                ReadPlanRankMineBean(mineBean.avator, mineBean.userId, mineBean.likeCount, "我", mineBean.no, mineBean.readCount, mineBean.time)
            if (type != 0) {
                otherTypeItems.add(rankMineBean)
            } else {
                zeroTypeItems.add(rankMineBean)
            }
        }
    }

    /**
     * 设置Top3
     */
    private fun setTop3Data(list: List<ReadPlanRankItemBean>) {
        view!!.findViewById<IGCPlanRankTopWidget>(R.id.planRankTopWidget).apply {
            setTop3(list, type)
        }
    }

    private fun requestRank() {
        // Local copies let the null check smart-cast the mutable properties. With either value
        // missing, no request is sent and the list stays empty.
        val type = type
        val uuid = uuid
        if (type == null || uuid == null) {
            return
        }
        viewModel.rank(type, uuid, "key_api_rank")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(uuid: String, type: Int) = ReadPlanRankFragment().apply {
            arguments = Bundle().apply {
                putString("params_uuid", uuid)
                putInt("params_type", type)
            }
        }
    }

    /**
     * Created on first use, which is the subscription made in onViewCreated.
     */
    private val viewModel by lazy { obtainViewModel(ReadPlanRankViewModel::class.java) }
}
