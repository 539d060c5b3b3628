/*
 * Base card view that inflates a titled list layout and lets each subclass supply the adapter,
 * layout manager, item decoration and top margin of its RecyclerView. The constructor builds and
 * wires all of this once. Afterwards renderView fills the header, stamps the zone title onto known
 * bean types and swaps the adapter's items. Every method first calls PatchProxy with its own index
 * and returns early when a patch handles it.
 */
package com.quarizo.complive.widgets.chineseclass

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerItemBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassItemBean
import com.quarizo.libbase.BaseBean
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import me.drakeet.multitype.MultiTypeAdapter

abstract class BaseChineseClassListView : FrameLayout {


    /**
     * Set from createAdapter in the constructor; stays null if the view was built with a null
     * context, and renderRecycler then skips the list update.
     */
    var adapter: MultiTypeAdapter? = null

    /**
     * Size of the list last passed to renderRecycler, for example 8 after eight beans are
     * rendered, even if no adapter shows them.
     */
    var itemCount: Int = 0

    val tvTitle: IGCTextView by lazy { findViewById<IGCTextView>(R.id.tvTitle) }

    val tvMore: IGCTextView by lazy { findViewById<IGCTextView>(R.id.tvMore) }

    val tvDesc: IGCTextView by lazy { findViewById<IGCTextView>(R.id.tvDesc) }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Calls the abstract factory methods while this superclass is still being constructed, so
     * subclass overrides run before the subclass's own properties are initialised and must not
     * depend on them.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A null context skips inflation and wiring entirely, leaving an empty view with no
        // adapter.
        context?.let {
            AutoPointInflater.from(context).inflate(
                getBaseTopicViewId(), this
            )
            clipChildren = false
            adapter = createAdapter()
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = createLayoutManager()
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(createItemDecoration())
            // Assumes the RecyclerView's parent in the layout is a RelativeLayout; any other
            // parent makes this cast throw.
            var lp = findViewById<RecyclerView>(R.id.recyclerView).layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = resizeRecyclerTopDistance()
            findViewById<RecyclerView>(R.id.recyclerView).layoutParams = lp
        }
    }

    /**
     * 填充数据
     */
    fun <T : BaseBean> renderView(title: TitleItem?, items: List<T>) {
        if (PatchProxy.proxy(arrayOf(title, items), this, changeQuickRedirect, false, 1652, arrayOf(TitleItem::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        // With a null title the header text is left as is, and every tagged bean gets a null
        // zoneName.
        title?.run {
            this@BaseChineseClassListView.renderTitle(this)
        }
        // Beans are changed in place; types other than these two pass through without a zone name.
        items.forEach {
            if (it is ChineseClassItemBean)
                it.zoneName = title?.title
            else if (it is ChineseClassBannerItemBean) {
                it.zoneName = title?.title
            }
        }
        renderRecycler(items)
    }

    /**
     * 标题的填充
     */
    private fun renderTitle(title: TitleItem) {
        if (PatchProxy.proxy(arrayOf(title), this, changeQuickRedirect, false, 1653, arrayOf(TitleItem::class.java), Void.TYPE).isSupported) {
            return
        }
        tvMore.text = title.rightText
        tvTitle.text = title.title
        // titleSize is read as dp, so a value of 18 gives 18dp text whatever the view's default
        // unit.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title.titleSize.toFloat())
        adjustRightLayout(title)
    }

    fun renderDesc(desc: String) {
        if (PatchProxy.proxy(arrayOf(desc), this, changeQuickRedirect, false, 1654, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        tvDesc.text = desc
        if (tvDesc.visibility != View.VISIBLE) {
            tvDesc.visibility = View.VISIBLE
        }
    }

    fun descVisible(status: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(status)), this, changeQuickRedirect, false, 1655, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Anything other than VISIBLE, INVISIBLE included, collapses the view to GONE so it takes
        // no space.
        if (status == View.VISIBLE) {
            tvDesc.visibility = View.VISIBLE
        } else {
            tvDesc.visibility = View.GONE
        }
    }

    fun rightVisible(status: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(status)), this, changeQuickRedirect, false, 1656, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (status == View.VISIBLE) {
            tvMore.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.GONE
        }
    }

    fun itemTitleVisible(status: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(status)), this, changeQuickRedirect, false, 1657, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        findViewById<View>(R.id.itemTitle).visibility = if (status == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * 调整右侧的布局
     */
    private fun adjustRightLayout(title: TitleItem) {
        if (PatchProxy.proxy(arrayOf(title), this, changeQuickRedirect, false, 1658, arrayOf(TitleItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // Casts on the assumption that itemTitle sits in a RelativeLayout; TitleItem's margins are
        // stored as given, in pixels, and the params are set back so the change is laid out.
        findViewById<View>(R.id.itemTitle).layoutParams.let {
            (it as RelativeLayout.LayoutParams).leftMargin = title.marginLeft
            it.rightMargin = title.marginRight
            findViewById<View>(R.id.itemTitle).layoutParams = it
        }
    }

    /**
     * 设置右侧按钮的点击
     */
    fun onRightClick(listener: RepeatClickListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 1659, arrayOf(RepeatClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // The listener is attached to the whole title row, not only to the tvMore label.
        findViewById<View>(R.id.itemTitle).setOnClickListener(listener)
    }

    /**
     * 列表的填充
     */
    private fun <T : BaseBean> renderRecycler(items: List<T>) {
        if (PatchProxy.proxy(arrayOf(items), this, changeQuickRedirect, false, 1660, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        this.itemCount = items.size
        adapter?.run {
            // The new list replaces the adapter's items and every row is rebound, with no diffing.
            setItems(items)
            notifyDataSetChanged()
        }
    }


    /**
     * 获取被填充的View的layout
     */
    @LayoutRes
    open fun getBaseTopicViewId(): Int {
        // Any replacement layout must still contain recyclerView, itemTitle, tvTitle, tvMore and
        // tvDesc, since the constructor and renderers look them up by id.
        return R.layout.view_chinese_list
    }

    abstract fun resizeRecyclerTopDistance(): Int
    abstract fun createAdapter(): MultiTypeAdapter
    abstract fun createLayoutManager(): RecyclerView.LayoutManager
    abstract fun createItemDecoration(): RecyclerView.ItemDecoration

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
