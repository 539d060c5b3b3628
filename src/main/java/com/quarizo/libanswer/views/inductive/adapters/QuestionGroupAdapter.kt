/*
 * Binds the fill-in slots of one question group to a RecyclerView and turns taps on them into
 * changes of the matching state shared on the QuestionBean. A slot's status (0, 1 or 2) steers how
 * a tap is handled. A tap updates statuses, the waiting slot and tag on the QuestionBean and this
 * group's preTofillIndex, then calls notifyDataSetChanged and tells the IOnQuestionSelectEvent
 * handler. On each bind the status is worked out again from preMatchOption and preTofillIndex, so
 * those two fields decide what a row shows. onCreateViewHolder, onBindViewHolder and bind each
 * pass their arguments to PatchProxy first and stop with its result when it reports isSupported.
 */
package com.quarizo.libanswer.views.inductive.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionGroupBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libanswer.views.inductive.IOnQuestionSelectEvent
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.jetbrains.anko.sdk25.coroutines.onClick

class QuestionGroupAdapter(private val mContext: Context,
                           private val questionGroupBean: QuestionGroupBean,
                           private val handler: IOnQuestionSelectEvent,
                           private val data: QuestionBean) : BaseRecyclerAdapter<QuestionOption>() {

    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in the adapter and its
     * holder.
     */
    companion object {
        /**
         * Field patch
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this,
                changeQuickRedirect, false, 9438,
                arrayOf<Class<*>>(ViewGroup::class.java, Int::class.javaPrimitiveType!!),
                RecyclerView.ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return GroupViewHolder(AutoPointInflater.wrap(LayoutInflater.from(mContext))
                .inflate(R.layout.lib_answer_answer_inductive_question_group_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 9439,
                arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType!!),
                Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // The cast holds because onCreateViewHolder only ever creates GroupViewHolder.
        val groupHolder = holder as GroupViewHolder
        val option = datas[position]
        groupHolder.bind(option, position)
    }

    inner class GroupViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        /**
         * Set on every bind, so the click listener always addresses datas at the position of the
         * latest bind.
         */
        var index: Int = 0
        private var mOption: QuestionOption? = null

        private var tvAnswerPut: IGCTextView
        private var lineBottom: View

        init {
            tvAnswerPut = itemView.findViewById(R.id.tvAnswerPut)
            lineBottom = itemView.findViewById(R.id.lineBottom)
        }


        fun bind(option: QuestionOption, position: Int) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(option, position), this, changeQuickRedirect, false, 9440,
                    arrayOf<Class<*>>(QuestionOption::class.java, Int::class.javaPrimitiveType!!),
                    Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
            this.index = position
            this.mOption = option
            // The listener is replaced on each bind and chooses its branch from the status of the
            // option bound last.
            itemView?.onClick {
                mOption?.run {
                    when (status) {
                        // Status 0 marks an empty slot. A waiting slot in any group is released
                        // before this one is used.
                        0 -> {
                            // Release any slot that is still waiting in every group
                            data.groups.forEach { groupBean ->
                                groupBean.options.forEach {
                                    if (it.status == 1) {
                                        it.status = 0
                                        data.waitGropOption = null
                                        groupBean.preTofillIndex = -1
                                    }
                                }
                            }
                            // A tag is waiting: put it into this slot
                            if (data.waitTagOption != null) {
                                // Both the slot and the tag take status 2, and the slot keeps the
                                // tag in preMatchOption, which bind later shows as its text.
                                datas[index].status = 2
                                datas[index].preMatchOption = data.waitTagOption
                                data.waitGropOption = null
                                data.waitTagOption!!.status = 2
                                data.waitTagOption = null
                                questionGroupBean.preTofillIndex = -1
                            } else {
                                // No tag is waiting, so this slot becomes the waiting one. For
                                // example, tapping position 2 sets its status to 1, waitGropOption
                                // to it and preTofillIndex to 2. Any other status-1 slot in this
                                // list goes back to 0.
                                datas[index].status = 1
                                data.waitGropOption = datas[index]
                                questionGroupBean.preTofillIndex = index
                                datas?.filter {
                                    it.status == 1 && it.id != id
                                }?.forEach {
                                    it.status = 0
                                }
                            }
                        }
                        // Tapping the waiting slot again cancels the wait.
                        1 -> {
                            datas[index].status = 0
                            data.waitGropOption = null
                            questionGroupBean.preTofillIndex = -1
                        }
                        // Status 2 marks a filled slot. The tapped slot is emptied, and its tag
                        // gets status 1 and becomes the waiting tag.
                        2 -> {
                            // Take the matched tag back out and make it the waiting tag
                            datas[index].preMatchOption!!.status = 1
                            data.waitTagOption = datas[index].preMatchOption
                            // Only the tag just taken back stays at status 1; every other answer
                            // option with status 1 is set back to 0.
                            data.answerOptions?.filter {
                                it.status == 1 && data.waitTagOption!!.id != it.id
                            }?.forEach {
                                it.status = 0
                            }

                            datas[index].preMatchOption = null
                            datas[index].status = 0
                            data.waitGropOption = null
                            questionGroupBean.preTofillIndex = -1
                        }
                    }
                    // A full refresh is needed because the tap may have changed the status of
                    // other rows, not just this one.
                    notifyDataSetChanged()
                    handler.onQuestionOptionSelectedChange()
                }
            }

            // The status is set again from preMatchOption first and preTofillIndex second, so a
            // slot holding a tag always draws as filled (2), even if preTofillIndex points at it.
            if (datas[index].preMatchOption != null) {
                datas[index].status = 2
                datas[index]?.preMatchOption?.text?.let {
                    tvAnswerPut.setText(it)
                }
                lineBottom.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dd_base_app))
            } else if (questionGroupBean.preTofillIndex == index) {
                datas[index].status = 1
                tvAnswerPut.setText("")
                lineBottom.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dd_base_app))
            } else {
                datas[index].status = 0
                tvAnswerPut.setText("")
                // Only empty slots with no wait get the disabled line color; filled and waiting
                // slots share the app color.
                lineBottom.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dd_base_btn_disable_bg))
            }
        }

    }


}
