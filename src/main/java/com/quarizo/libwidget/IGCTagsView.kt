/*
 * A RecyclerView that lays out text tags in wrapping rows through a FlexboxLayoutManager and fills
 * them with a MultiTypeAdapter. setTags hands the list to the adapter. For each item,
 * TagClassLinker picks a binder from getTagType, and that binder inflates its own layout and shows
 * the tag name. Clicking a tag passes its code to the callback set with setTagClickFunction, which
 * is read at click time.
 */
package com.quarizo.libwidget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.onClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class IGCTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    companion object ShowType {
        const val TAG_NORMAL = 0
        const val TAG_WHITE_BORDER = 1 //白色边框
    }

    data class TagDelegate(val tagName: String?, val tagCode: String?) : Parcelable {
        /**
         * Reads the two strings in the same order writeToParcel writes them: the name first, then
         * the code.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Returns TAG_NORMAL for every tag, which TagClassLinker maps to NormalViewBinder.
         */
        fun getTagType(): Int {
            return TAG_NORMAL
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tagName)
            parcel.writeString(tagCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TagDelegate> {
            override fun createFromParcel(parcel: Parcel): TagDelegate {
                return TagDelegate(parcel)
            }

            override fun newArray(size: Int): Array<TagDelegate?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * It is open so that WhiteBorderViewBinder can reuse this binding and swap only the layout. It
     * is inner so that its click handler can read the enclosing view's onTagClick.
     */
    open inner class NormalViewBinder : TagViewBinder() {
        override fun getLayoutId() = R.layout.item_tag_normal_new

        override fun onBind(itemView: View, data: TagDelegate) {
            itemView.findViewById<TextView>(R.id.itemTag)?.apply {
                text = data.tagName ?: ""
            }
            itemView.onClick {
                // A null tag code reaches the callback as an empty string. If no callback has been
                // set, the click does nothing.
                onTagClick?.invoke(data.tagCode ?: "")
            }

        }

    }

    inner class WhiteBorderViewBinder : NormalViewBinder() {
        override fun getLayoutId() = R.layout.item_tag_white_border
    }

    abstract class TagViewBinder : ItemViewBinder<TagDelegate, TagViewBinder.TagHolder>() {
        abstract fun getLayoutId(): Int

        abstract fun onBind(itemView: View, data: TagDelegate);

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TagViewBinder.TagHolder {
            return TagHolder(inflater.inflate(getLayoutId(), parent, false))
        }

        override fun onBindViewHolder(holder: TagViewBinder.TagHolder, item: TagDelegate) {
            onBind(holder.itemView, item)
        }

        class TagHolder(view: View) : ViewHolder(view)
    }


    object TagClassLinker : ClassLinker<TagDelegate> {

        /**
         * The adapter matches the returned class against the two binders registered in init. Any
         * type other than TAG_WHITE_BORDER gets the normal binder.
         */
        override fun index(position: Int, delegate: TagDelegate): Class<out ItemViewBinder<TagDelegate, *>> {
            return when (delegate.getTagType()) {
                TAG_NORMAL -> NormalViewBinder::class.java
                TAG_WHITE_BORDER -> WhiteBorderViewBinder::class.java
                else -> NormalViewBinder::class.java
            }

        }
    }

    private val flexBoxLayoutManager: FlexboxLayoutManager = FlexboxLayoutManager(context).apply {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
    }

    private val tagsAdapter: MultiTypeAdapter = MultiTypeAdapter()

    init {
        // Registers both binders for the one item class. The class linker then decides, item by
        // item, which of them binds it.
        tagsAdapter.register(TagDelegate::class.java)
            .to(NormalViewBinder(), WhiteBorderViewBinder())
            .withClassLinker(TagClassLinker)

        layoutManager = flexBoxLayoutManager
        adapter = tagsAdapter

    }

    fun <T : TagDelegate> setTags(tags: List<T>?) {
        // A null list is ignored and the current tags stay on screen, while an empty list removes
        // them all.
        tags?.apply {
            tagsAdapter.setItems(this)
            tagsAdapter.notifyDataSetChanged()
        }
    }

    private var onTagClick: ((String) -> Unit)? = null

    fun setTagClickFunction(function: (String) -> Unit) {
        onTagClick = function
    }

    /**
     * Both setters change the single layout manager created at construction, replacing its ROW and
     * WRAP defaults.
     */
    fun setFlexDirection(@FlexDirection direction:Int){
        flexBoxLayoutManager.flexDirection= direction
    }

    fun setFlexWrap(@FlexWrap wrap:Int){
        flexBoxLayoutManager.flexWrap = wrap
    }
}
