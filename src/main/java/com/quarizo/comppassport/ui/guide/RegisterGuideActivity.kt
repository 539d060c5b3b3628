/*
 * Runs the registration guide screen, where the user picks a sex by tapping one of two views and a
 * grade from a vertical picker list. The presenter is created first, because data loading,
 * submitting, opening the agreement and release all go through it. The fields sex, grade and
 * currentGradePos are shared by the click handlers, the picker callback and state restore, and
 * refreshConfirmButton recomputes the button's look from them. The activity is registered on
 * EventBus between onCreate and onDestroy, so the InfoGuideFinishEvent that openMain posts also
 * reaches this instance and closes it.
 */
package com.quarizo.comppassport.ui.guide

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.guide.bean.AgeAndGradeBean
import com.quarizo.comppassport.ui.guide.bean.LogGuideBean
import com.quarizo.comppassport.ui.guide.bean.RegisterConfigBean
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.event.InfoGuideFinishEvent
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libbase.multitype.pick.PickItem
import com.quarizo.libbase.multitype.pick.PickItemViewBinder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.recyclerview.decoration.PickerItemDecoration
import com.quarizo.libwidget.recyclerview.layoutmanager.PickerLayoutManager
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_register_guide.*
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述:注册引导流程 <br></br>
 * see [com.luojilab.router.facade.annotation.RouteNode] <br></br>
 */
@RouteNode(path = "/register/step_1", desc = "注册引导流程 RegisterGuideActivity")
class RegisterGuideActivity : BaseActivity() {
    /**
     * Assigned in initPresenter; touching it before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter:GuidePresenter//P层

    private var sex:String?=null //用户性别
    /**
     * Holds a key from dataGradeConfig rather than the label shown in the picker, and that key is
     * what gets submitted.
     */
    private var grade:String?=null //用户年级（用于提交）
    /**
     * Stays null until fillWheel runs; position 0 is treated as not selectable by
     * refreshConfirmButton.
     */
    private var currentGradePos:Int?=null //当前年级的索引

    /**
     * Copies sex and grade so the data bound to btn_confirm below matches the current selection.
     */
    private var logGuideBean = LogGuideBean()
    private val unenableKey:String = "-1" //不可用年级key值

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        hideToolbar()
        setContentView(R.layout.activity_register_guide)
        initStatusAndNavigationBar(0, null)
        initPresenter()

        // Runs after initPresenter, since it needs the presenter and the intent it has already
        // handled.
        presenter.loadData()//页面数据初始化

        bindListeners()
        // At startup sex is null, so the button shows its disabled look. Taps are still accepted
        // and are checked in the click handler.
        refreshConfirmButton()
        AutoPointHelper2.bindPointData(R.id.btn_confirm , logGuideBean)
    }

    override fun onDestroy() {
        presenter.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initPresenter() {
        presenter = GuidePresenter(this)
        val intent = intent
        presenter.handleIntent(intent)
    }

    private fun bindListeners() {
        viewLeft.setOnClickListener {
            sex = "1"//性别：1-男；0-女
            updateSexView(it, R.mipmap.ic_sex_selection_boy)
            logGuideBean.sex = sex
            AutoPointHelper2.trackEvent("sndd_sex_male" , null)
        }
        viewRight.setOnClickListener {
            sex = "0"//性别：1-男；0-女
            logGuideBean.sex = sex
            AutoPointHelper2.trackEvent("sndd_sex_female" , null)
            updateSexView(it, R.mipmap.ic_sex_selection_girl)
        }
        btnConfirm.setOnClickListener {
            if (TextUtils.isEmpty(sex)) {
                showMessage("请选择性别")
                return@setOnClickListener
            }

            // Rejects a null, empty or "-1" key, which the non-null assertions on the submit line
            // rely on.
            if (TextUtils.isEmpty(grade) || unenableKey.equals(grade)){
                showMessage("请选择年级")
                return@setOnClickListener
            }
            presenter.submitRegister(sex!!, grade!!)
        }
        //注册协议 - 跳转
        tvRegisterAgreement.setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(view: View) {
                presenter.openAgreement()
            }
        })
        //导航返回按钮
        backButton.setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View) {
                finish()
            }
        })

    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // These two keys are read back in onRestoreInstanceState. Grade is written only when it is
        // non-empty, so restore gets null otherwise.
        outState!!.putString("params_user_sex", sex)
        if (!TextUtils.isEmpty(grade)) {
            outState.putString("params_user_grade", grade)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // currentGradePos is not saved, so it keeps whatever value it has had since onCreate.
        sex = savedInstanceState.getString("params_user_sex")
        grade = savedInstanceState.getString("params_user_grade")
        logGuideBean.sex = sex
        logGuideBean.grade = grade
        //更新UI
        if ("0" == sex) {
            ivSex.setImageResource(R.mipmap.ic_sex_selection_girl)
        }
        if ("1" == sex) {
            ivSex.setImageResource(R.mipmap.ic_sex_selection_boy)
        }

        refreshConfirmButton() //根據（wheel的位置 + 性別）判斷是否可以點擊

    }

    //根據（wheel的位置 + 性別）判斷是否可以點擊
    private fun refreshConfirmButton() {
        // Shows the disabled look if any check matches. For example, sex "1" with grade "3" at
        // position 2 shows the normal look, but the same key at position 0 shows the disabled
        // look. A null position passes the position check.
        if (TextUtils.isEmpty(sex)
            || TextUtils.isEmpty(grade)
            || unenableKey.equals(grade)
            || currentGradePos == 0) {
            btnConfirm.setBackgroundResource(R.drawable.btn_bg_big_disable)
            btnConfirm.setTextColor(ContextCompat.getColor(self(), R.color.dd_base_text_sub))
        } else {
            btnConfirm.setBackgroundResource(R.drawable.btn_bg_big_normal)
            btnConfirm.setTextColor(ContextCompat.getColor(self(), R.color.white))
        }
    }

    private fun updateSexView(view: View, imageResId: Int) {
        ivSex.setImageResource(imageResId)
        KeyboardUtils.hideSoftInput(view)
        refreshConfirmButton()
    }

    /**
     * dataGrade holds the labels and dataGradeConfig the keys, both indexed by the same picker
     * position.
     */
    fun fillWheel(dataGrade: MutableList<String>, dataGradeConfig: List<RegisterConfigBean>, mUserInfoBean: AgeAndGradeBean) {
        //匹配当前默认值 和 选中位置.
        val gradeDefaultKey = mUserInfoBean.gradeDefaultKey
        // A null result skips the default selection below, leaving grade unset.
        currentGradePos = presenter.getGradePosition(gradeDefaultKey)
        val manager = PickerLayoutManager(self(), recyclerView, PickerLayoutManager.VERTICAL, false, 5, 0.6f, true)

        recyclerView.layoutManager = manager

        recyclerView.adapter = createAdapter(dataGrade)

        //设置itemDecoration
        recyclerView.addItemDecoration(PickerItemDecoration(self()))

        /**
         * OnSelectedViewListener 在RecyclerView选中某个item后，调用onSelectedView方法
         */
        manager.setOnSelectedViewListener(object : PickerLayoutManager.OnSelectedViewListener{
            override fun onSelectedView(view: View, position: Int) {
                //此处更新选中的grade位置
                currentGradePos = position
                // Throws IndexOutOfBoundsException if dataGradeConfig is shorter than the label
                // list.
                grade = dataGradeConfig[position].key
                logGuideBean.grade = grade
                println("aaaaaaa $currentGradePos")
                println("aaaaaaa $grade")
                refreshConfirmButton()
            }
        })

        // The default key goes into grade only. logGuideBean and the button look are not updated
        // here.
        currentGradePos?.let {
            grade = dataGradeConfig[it].key
            manager.scrollToPositionWithOffset(it, 0)
        }
    }

    /**
     * Keeps the label order, so adapter positions line up with dataGradeConfig indices.
     */
    private fun createAdapter(list: List<String>) = MultiTypeAdapter().also {
            val types = ArrayList<PickItem>()
            for (next in list) {
                types.add(PickItem().apply {
                    str = next
                })
            }
            it.register(PickItem::class.java, PickItemViewBinder())
            it.items = types
        }

    /**
     * 进入主App
     */
    fun openMain(){
        // Posted before routing. This activity is still registered, so onRegisterGuideFinish
        // closes it, along with any other subscriber to this event.
        EventBus.getDefault().post(InfoGuideFinishEvent(RegisterGuideActivity::class.java))

        RouterHelper.openRoute(self(), "juvenile.dedao.app", "/go/main")
    }

    /**
     * 注册完成后，关闭注册流程页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterGuideFinish(event: InfoGuideFinishEvent) {
        // Closes the screen for every event of this type, whatever class the event carries.
        finish()
    }

    companion object
}
