/*
 * Builds a drawing-answer toolbar inside this RelativeLayout, with a pen, an eraser, a horizontal
 * colour list and a post button. User actions leave through PublishProcessors: toolsChangeObserval
 * gets 0 for the pen or a colour pick and 1 for the eraser, colorChangeObserval gets the picked
 * colour bean, and onPostAnswerClickObserval gets 1 on posting. Outside code decides whether
 * posting is allowed by emitting to colorEnablePostObserval. onBindOptions rebuilds the whole view
 * tree and creates the adapter, so it must run before the eraser is tapped.
 */
package com.quarizo.libanswer.views.drawline.uikit

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarizo.libanswer.R
import com.quarizo.libanswer.views.drawline.adapters.CirclePenAdapter
import com.quarizo.libanswer.views.drawline.beans.CirclePenSelectStatusBean
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import org.jetbrains.anko.sdk25.coroutines.onClick

class MultiDrawlinePostToolsView : RelativeLayout {

    /**
     * 画笔iv
     */
    lateinit var imvPen: ImageView
    /**
     * 发送按钮iv
     */
    lateinit var imvBtnPost: IGCTextView
    /**
     * 删除iv
     */
    lateinit var imvBrush: ImageView
    /**
     * 颜色选项
     */
    lateinit var optionsColor: RecyclerView
    /**
     * 已发送
     */
    lateinit var tvAlreadyPost: TextView

    /**
     * 画笔颜色改变
     */
    var colorChangeObserval: PublishProcessor<CirclePenSelectStatusBean> = PublishProcessor.create<CirclePenSelectStatusBean>()

    /**
     * 发送按钮可点击的可观察对象
     */
    var colorEnablePostObserval: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()
    /**
     * Holds the tools row, which is hidden after a post so that only the posted label shows.
     */
    lateinit var rlRootTools: RelativeLayout

    /**
     * 工具栏改变
     */
    var toolsChangeObserval: PublishProcessor<Int> = PublishProcessor.create<Int>()

    /**
     * 发送按钮点击的可观察对象
     */
    var onPostAnswerClickObserval: PublishProcessor<Int> = PublishProcessor.create<Int>()

    /**
     * Assigned only in onBindOptions, and the eraser click handler reads it.
     */
    lateinit var adapter: CirclePenAdapter

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // The layout is inflated with a null parent, so its root takes the match_parent params
        // given to addView.
        addView(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.lib_answer_answer_drawline_post_tools_view, null), layoutParams)
        // These lookups run after each inflate, so the lateinit fields always point at the current
        // child views; resetView depends on this.
        imvPen = findViewById<View>(R.id.imvPen) as ImageView
        imvBtnPost = findViewById<View>(R.id.imvBtnPost) as IGCTextView
        imvBrush = findViewById<View>(R.id.imvBrush) as ImageView
        optionsColor = findViewById<View>(R.id.optionsColor) as RecyclerView
        tvAlreadyPost = findViewById<View>(R.id.tvAlreadyPost) as TextView
        rlRootTools = findViewById<View>(R.id.rlRootTools) as RelativeLayout
        // The listeners attach to the views found above, so this call must come after the lookups.
        initEvent()
    }

    /**
     * 是否能够发送
     */
    private var enablePost: Boolean = false

    /**
     * 初始化事件
     */
    private fun initEvent() {
        imvPen.onClick { toolsChangeObserval.onNext(0) }
        imvBtnPost.onClick {
            // Taps do nothing while enablePost is false, and only colorEnablePostObserval sets
            // that flag.
            if (enablePost) {
                onPostAnswerClickObserval.onNext(1)
                // Posting swaps the tools row for the bold posted label, and only a later
                // resetView brings the tools back.
                tvAlreadyPost.visibility = View.VISIBLE
                rlRootTools.visibility = View.GONE
                var typeface = tvAlreadyPost.getPaint()
                typeface.setFakeBoldText(true);
                tvAlreadyPost.text = context?.resources?.getString(R.string.live_answer_post_already)
                tvAlreadyPost.setBackgroundResource(R.drawable.post_answer_btn_wait_explain_drawable_v2)
            }
        }
        imvBrush.onClick {
            toolsChangeObserval.onNext(1)
            // Toggles the eraser: a first tap shows the selected icon and a second shows the
            // normal one, yet both taps emit code 1.
            isBrush = isBrush.not()
            imvBrush.setBackgroundResource(if (isBrush) R.mipmap.image_eraser_selected else R.mipmap.image_eraser_normal)
            (0 until adapter.items.size).forEach {
                adapter.items[it].isSelected = false
            }
            adapter.notifyDataSetChanged()
        }
        // The Disposable is kept so that onDetachedFromWindow can end this subscription.
        diposOfColorEnablePost = colorEnablePostObserval.compose(RxTransformers.flowableSchedulers()).subscribe(Consumer<Boolean> {
            // The button's enabled state and enablePost are set from the same emitted value, so
            // they stay in step.
            imvBtnPost.setEnabled(it)
            enablePost = it
            if (enablePost) {
                imvBtnPost.setBackgroundResource(R.drawable.post_answer_btn_enable_drawable_v2)
            } else {
                imvBtnPost.setBackgroundResource(R.drawable.post_answer_btn_disable_drawable_v2_1)
            }
        }, EventErrorIgnorer)
    }

    private var isBrush = false
    var diposOfColorEnablePost: Disposable? = null
    /**
     * 绑定可供选择的颜色
     */
    fun onBindOptions(datas: ArrayList<CirclePenSelectStatusBean>) {
        resetView()
        // A colour pick returns to pen mode: it emits 0, then the bean, and clears the eraser flag
        // and icon.
        adapter = CirclePenAdapter(context, object : CirclePenAdapter.IOnItemClickLister {
            override fun onItemClick(i: Int, bean: CirclePenSelectStatusBean?) {
                toolsChangeObserval.onNext(0)
                colorChangeObserval.onNext(bean)
                isBrush = false
                imvBrush.setBackgroundResource(R.mipmap.image_eraser_normal)
            }
        })
        // The new adapter's list is refilled with exactly the given colours.
        adapter.items.clear()
        adapter.items.addAll(datas)
        optionsColor.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        optionsColor.adapter = adapter
    }

    /**
     * 重置View
     */
    private fun resetView() {
        // Discards the old tree, including any posted state, then reinflates and rebinds, so a new
        // round starts with posting disabled and the pen active.
        removeAllViews()
        initView()
        enablePost = false
        isBrush = false
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the enable-post subscription once the view leaves the window.
        diposOfColorEnablePost?.dispose()
    }
}
