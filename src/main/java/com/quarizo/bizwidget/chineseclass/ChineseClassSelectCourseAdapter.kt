/*
 * ListView adapter for the course picker. setCourses swaps in the backing list, and getView reuses
 * rows through a ViewHolder stored in each row's tag and styles every row from its bean. The
 * adapter does not track selection: the row background follows each bean's check flag, so callers
 * change check and then call notifyDataSetChanged. Every method except getItemId first lets
 * PatchProxy answer the call.
 */
package com.quarizo.bizwidget.chineseclass

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbizwidget.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ChineseClassSelectCourseAdapter(private var context: Context) : BaseAdapter() {

    private var courses: List<ChineseClassCourseSelectBean> = arrayListOf()

    /**
     * Keeps the caller's list reference, so later changes to its beans show up after
     * notifyDataSetChanged; this method does not refresh the list itself.
     */
    fun setCourses(courses: List<ChineseClassCourseSelectBean>) {
        if (PatchProxy.proxy(arrayOf<Any>(courses), this, changeQuickRedirect, false, 186, arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        this.courses = courses
    }

    override fun getCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 187, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return if (courses.isNotEmpty()) courses.size else 0
    }

    override fun getItem(position: Int): Any {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 188, arrayOf(Int::class.javaPrimitiveType), Any::class.java)
        if (result.isSupported) {
            return result.result as Any
        }
        return if (courses.isEmpty()) 0 else courses[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position, convertView, parent), this, changeQuickRedirect, false, 189, arrayOf(Int::class.javaPrimitiveType, View::class.java, ViewGroup::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        val holder: ViewHolder?
        val view: View
        // A row is inflated only when the ListView has none to reuse; its two child views are
        // looked up once and cached in the tag, so reused rows skip findViewById.
        if (convertView == null) {
            holder = ViewHolder()
            view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.item_chineseclass_select_grade, null)
            holder.mTvName = view.findViewById(R.id.tv_grade_name)
            holder.mIvUnderway = view.findViewById(R.id.iv_underway)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder?
        }
        val bean = courses[position]
        holder?.mTvName?.text = bean.name
        // A tagFlag of 1 shows the underway icon; any other value, null included, hides it with
        // INVISIBLE, so the row keeps its size.
        holder?.mIvUnderway?.visibility = if (bean.tagFlag == 1) View.VISIBLE else View.INVISIBLE
        // Both branches set a background because a reused row may still carry the other state from
        // its previous position.
        if (bean.check) {
            holder?.mTvName?.background = ContextCompat.getDrawable(context, R.drawable.shape_select_course_checked)
        } else {
            holder?.mTvName?.background = ContextCompat.getDrawable(context, R.drawable.shape_select_course_uncheck)
        }
        return view
    }

    /**
     * Caches a row's name text and underway icon; getView stores it in the row's tag and reads it
     * back when the row is reused.
     */
    class ViewHolder {

        var mTvName: TextView? = null
        var mIvUnderway: DDImageView? = null

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
