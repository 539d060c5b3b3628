/*
 * A RecyclerView adapter that draws one inductive question as a list of parts, where each
 * InductivePartBean's PART_TYPE decides whether its row is a titled group of options, a flow of
 * option tags, or an empty placeholder. Group rows hold their own nested QuestionGroupAdapter.
 * When an option selection changes inside a group, control comes back to onOptionSelectionChanged,
 * which redraws every row and then tells the outer listener. Both row holders change their
 * margins, sizes and alignment from questionBean.questionType, with separate branches for 40 and
 * 41.
 */
package com.quarizo.libanswer.views.inductive.adapters

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libanswer.views.inductive.IOnQuestionSelectEvent
import com.quarizo.libanswer.views.inductive.beans.InductivePartBean
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.netsupport.autopoint.widget.adapter.IDDPagerAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The list of parts comes from BaseRecyclerAdapter's datas, and questionBean is shared by every
 * holder to choose its layout branch.
 */
class InductiveQuestionAdapter(private val context: Context,
                               internal val questionBean: QuestionBean,
                               private val listerner: IOnQuestionSelectEvent) : BaseRecyclerAdapter<InductivePartBean>() {

    /**
     * Binding goes by holder class, not by view type, so EmptyViewHoler rows are never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupViewHolder) {
            holder.bind(datas[position], position)
        } else if (holder is TagOptionViewHolder) {
            holder.bind(datas[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val view: View
        var inflater = LayoutInflater.from(context)
        inflater = AutoPointInflater.wrap(inflater) as LayoutInflater
        when (viewType) {
            0 ->{
                view = inflater.inflate(R.layout.lib_answer_answer_inductive_question_group, parent, false)
                holder = GroupViewHolder(view)
            }
            1 ->{
                view = inflater.inflate(R.layout.lib_answer_answer_inductive_question_tag_group, parent, false)
                holder = TagOptionViewHolder(view)
            }
            else -> {
                // A part type other than 0 or 1 still gets a holder, a bare View with no content,
                // so the list does not fail on an unknown type.
                view = View(context)
                holder = EmptyViewHoler(view)
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the raw PART_TYPE, which must match the 0 and 1 cases in
        // onCreateViewHolder to get a real row.
        return datas[position].PART_TYPE
    }

    /**
     * Every row is rebound before the listener is called, so option state shown on screen is
     * refreshed before outside code reacts.
     */
    fun onOptionSelectionChanged() {
        notifyDataSetChanged()
        listerner.onQuestionOptionSelectedChange()
    }


    inner class TagOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tagFlowlayout: TagFlowLayout
        /**
         * Holds the part last bound to this holder, so the part stays reachable from the holder
         * after bind returns.
         */
        internal var mdata: InductivePartBean? = null;
        internal var tagAdapter:TagOptionAdapter?=null
        /** The adapter this holder belongs to (its tag click listener works on the adapter's question). */
        internal val adapter: InductiveQuestionAdapter
            get() = this@InductiveQuestionAdapter
        init {
            tagFlowlayout = itemView.findViewById(R.id.tagFlowlayout)
        }

        fun bind(data: InductivePartBean) {
            mdata = data
            val groupBean: List<QuestionOption>? = data.options
            // When options is null, nothing is rebuilt, so a reused holder keeps the adapter and
            // click listener from its earlier binding.
            if (groupBean != null) {
                // A new tag adapter is made on every bind, so tag views are inflated again for the
                // current options.
                tagAdapter = TagOptionAdapter(tagFlowlayout, groupBean)
                tagAdapter?.let {adapter->
                    tagFlowlayout.adapter=adapter
                    adapter.notifyDataChanged()
                }
                // The listener gets the holder itself, which gives it access to mdata, tagAdapter
                // and the outer adapter.
                tagFlowlayout.setOnTagClickListener(TagOptionClickListener(this))
                changeUI()
            }
        }

        fun changeUI() {
            // The cast expects the tag layout's parent to be a LinearLayout, and question types
            // other than 40 and 41 keep the inflated margin.
            when (questionBean.questionType) {
                40 -> {
                    var layoutParams = tagFlowlayout.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = SizeUtils.dp2px(20f)
                    tagFlowlayout.layoutParams = layoutParams
                }
                41 -> {
                    var layoutParams = tagFlowlayout.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = SizeUtils.dp2px(0f)
                    tagFlowlayout.layoutParams = layoutParams
                }
            }
        }
    }


    /**
     * 标签视图适配器
     */
    inner class TagOptionAdapter constructor(private val tagFlowLayout: TagFlowLayout, private val datas: List<QuestionOption>) : TagAdapter<QuestionOption>(datas),IDDPagerAdapter {
        /**
         * One slot per option, and each slot is filled when createTagView builds that option's
         * view.
         */
        private val tagViews = arrayOfNulls<View>(datas.size)
        override fun getView(layout: FlowLayout, i: Int, o: QuestionOption): View {
            return createTagView(layout, i, o)
        }

        override fun getItem(i: Int): QuestionOption {
            return getOption(i)
        }

        fun createTagView(parent: FlowLayout, i: Int, t: QuestionOption) : View {
            val inflater = LayoutInflater.from(context)
            // The tag layout is passed as the parent so the inflated root gets the right layout
            // params, but attach is false so TagFlowLayout adds the view itself.
            val view = AutoPointInflater.wrap(inflater).inflate(R.layout.lib_answer_answer_inductive_question_tag_group_item, tagFlowLayout, false)
            tagViews[i] = view
            val string = datas[i]
            val tvTagItem = view.findViewById<IGCTextView>(R.id.tvTagItem)
            tvTagItem?.let {
                it.text = "${string.getTagContent()}"
                // Tag option type 0 is drawn as unselected, 1 as selected and 2 as matched, while
                // any other value keeps the layout's default colors.
                when (string.getTagOptionType()) {
                    0 -> {
                        tvTagItem.setTextColor(ContextCompat.getColor(context, R.color.dd_base_light_gray))
                        tvTagItem.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_item_unselected))
                    }
                    1 -> {
                        tvTagItem.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
                        tvTagItem.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_item_selected_inductive_tag))
                    }
                    2 -> {
                        tvTagItem.setTextColor(ContextCompat.getColor(context, R.color.dd_base_tag_unselect_color))
                        tvTagItem.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_item_matched))
                    }
                }
            }
            return view
        }

        /**
         * Serves getItem, so the library reads options from the same list the views were built
         * from.
         */
        fun getOption(i:Int): QuestionOption {
            return datas[i]
        }
    }


    /**
     * 分组
     */
    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

       private val tvGroupTitle: IGCTextView
       private  val groupRecyclerview: RecyclerView
       private val rootInductiveGroup:RelativeLayout

        init {
            tvGroupTitle = itemView.findViewById<View>(R.id.tvGroupTitle) as IGCTextView
            groupRecyclerview = itemView.findViewById(R.id.groupRecyclerview)
            rootInductiveGroup = itemView.findViewById(R.id.rootInductiveGroup)
        }

        fun bind(data: InductivePartBean,position:Int) {
           val groupBean = data.groupBean
            tvGroupTitle.setText("${groupBean.key}")
            // The span count equals the number of options, so all options in a group share one
            // row; for example, 4 options give 4 equal columns.
            groupRecyclerview.layoutManager = GridLayoutManager(context, data.groupBean.options.size)
          // Each bind creates a new nested adapter whose callback leads back to
          // onOptionSelectionChanged, so a pick in any group redraws the whole outer list.
          val tempAdapter =  QuestionGroupAdapter(context, data.groupBean,object :IOnQuestionSelectEvent{
                override fun onQuestionOptionSelectedChange() {
                    onOptionSelectionChanged()
                }
            },questionBean)
            // Inside run, tempAdapter is the nearest receiver, so datas here names its list in
            // preference to this adapter's own.
            tempAdapter.run {
                groupRecyclerview.adapter=tempAdapter
                datas.clear()
                datas.addAll(data.groupBean.options)
                tempAdapter.notifyDataSetChanged()
            }

            // Posting waits until the row has been laid out, because the type 40 branch needs
            // rootInductiveGroup's measured width, which is 0 before layout.
            rootInductiveGroup?.post {
                changeUI(position)
            }

        }


        fun  changeUI(position:Int){
            when(questionBean.questionType){
                40 -> {
                    val layoutParams = tvGroupTitle.layoutParams as RelativeLayout.LayoutParams
                    val width = rootInductiveGroup.width
                    // A zero width skips the resize and leaves the title at its inflated width.
                    if(width>0){
                        // The title takes 17.5 percent of the row, so a 1080 px row gives (1080 *
                        // 0.175).toInt() = 189 px.
                        layoutParams.width=(width*0.175).toInt()
                        tvGroupTitle.layoutParams=layoutParams
                    }

                    val rootlayoutParams = rootInductiveGroup.layoutParams
                    rootlayoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT
                    // Type 40 lays each group out as one 36dp line, with the options placed to the
                    // right of the title and long titles cut in the middle.
                    rootlayoutParams.height= SizeUtils.dp2px(36f)
                    rootInductiveGroup.layoutParams=rootlayoutParams
                    val grouprecyclerviewLayout = groupRecyclerview.layoutParams as RelativeLayout.LayoutParams
                    grouprecyclerviewLayout.addRule(RelativeLayout.RIGHT_OF,R.id.tvGroupTitle)
                    groupRecyclerview.layoutParams=grouprecyclerviewLayout
                    tvGroupTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE)
                }
                41 ->{
                    val rootlayoutParams = rootInductiveGroup.layoutParams
                    rootlayoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT
                    rootlayoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT
                    rootInductiveGroup.layoutParams=rootlayoutParams
                    val grouprecyclerviewLayout = groupRecyclerview.layoutParams as RelativeLayout.LayoutParams
                    // Type 41 stacks the options under the title, aligned to the left edge, with
                    // the row height following its content.
                    grouprecyclerviewLayout.addRule(RelativeLayout.BELOW,R.id.tvGroupTitle)
                    grouprecyclerviewLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE)
                    // The last group gets a 6dp bottom margin and earlier groups get 16dp. With
                    // three group parts at positions 0 to 2, only position 2 gets 6dp. The test
                    // counts PART_TYPE 0 parts in the outer list, so it picks the last group only
                    // when the group parts come first in that list.
                    if(position==datas.filter { it.PART_TYPE==0 }.size-1){
                        grouprecyclerviewLayout.bottomMargin=SizeUtils.dp2px(6f)
                    }else{
                        grouprecyclerviewLayout.bottomMargin=SizeUtils.dp2px(16f)
                    }
                    groupRecyclerview.layoutParams=grouprecyclerviewLayout

                    tvGroupTitle.setEllipsize(TextUtils.TruncateAt.END)
                    val textLayout = tvGroupTitle.layoutParams as RelativeLayout.LayoutParams
                    textLayout.topMargin=SizeUtils.dp2px(10f)
                    textLayout.bottomMargin=SizeUtils.dp2px(10f)
                    tvGroupTitle.layoutParams=textLayout
                    // Only type 41 titles are set to bold, with 10dp of space above and below.
                    tvGroupTitle.setTypeface(Typeface.DEFAULT_BOLD)

                }
            }
        }



    }




    /**
     * The holder for unknown part types has no views to fill, and onBindViewHolder never calls its
     * bind.
     */
    inner class EmptyViewHoler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {

        }
    }

}
