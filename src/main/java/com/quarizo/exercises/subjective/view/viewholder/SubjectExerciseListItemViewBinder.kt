/*
 * Binds one student's subjective-exercise answer into a list row: avatar, name, rating, recommend
 * badge, text, audio, images or video, time and praise state. The item's contents are split by
 * type code into text, audio and picture/video groups, each shown in its own container or hidden
 * when empty. A single image or video goes into one large frame whose file is loaded through a
 * listener kept on the holder, while several go into a three-column grid with its own adapter.
 * Praise taps flip the bean's state and count in place and then pass the new state to the shared
 * view model.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quarizo.setRepeatClick
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentBean
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentContentBean
import com.quarizo.exercises.subjective.viewmodel.SubjectiveMainViewModel
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getColorByCompat
import com.quarizo.utils.getDp
import kotlinx.android.synthetic.main.item_subjective_layout.view.*
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.textColorResource
import java.io.File

/**
 * Row binder that keeps the view model used by every holder it creates to send praise changes.
 */
class SubjectExerciseListItemViewBinder(var viewmodel: SubjectiveMainViewModel) :
        IGCItemViewBinder<SubjectExerciseListStudentBean, SubjectExerciseListItemViewBinder.ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_subjective_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : IGCViewHolder<SubjectExerciseListStudentBean>(view){

        /**
         * Only set on the single image/video path; each bind clears it first so a recycled holder
         * does not keep the previous row's listener.
         */
        private var imageListener: DdImageUtils.ImageResultListener<File>?=null

        /**
         * Nullable bean fields are only applied when present, so a null leaves whatever the
         * recycled row showed before.
         */
        override fun onBind(item: SubjectExerciseListStudentBean) {
            if (imageListener != null){
                imageListener = null
            }
            val context = itemView.context
            //用户头像
            itemView.user_icon.setImageUrl(item.userHeadUrl)
            itemView.title.text = item.nickName
            item.markNum?.let {
                itemView.ratingBar.rating = it.toFloat()
            }
            item.essenceState?.let {
                itemView.iv_recommend_icon.visibility = if (it == 1) View.VISIBLE else View.GONE
            }
            item.contents?.let {
                //文字
                val tvContent = it.filter { it.type == CONTENT_TEXT }
                // Visibility depends on the first text entry only: if it is empty the whole text
                // block is hidden even when later entries have text.
                if (tvContent.isEmpty()){
                    itemView.subTitleContain.visibility = View.GONE
                }else{
                    if (TextUtils.isEmpty(tvContent.first().content)){
                        itemView.subTitleContain.visibility = View.GONE
                    }else{
                        itemView.subTitleContain.visibility = View.VISIBLE
                        itemView.subTitleContain.removeAllViews()
                        // Old text views are removed above, so rebinding a recycled row does not
                        // stack duplicates.
                        tvContent.forEach {
                            val textView = IGCTextView(context)
                            textView.setTextColor(context.getColorByCompat(R.color.color_41414D))
                            textView.textSize = 15f
                            textView.includeFontPadding = false
                            textView.setLineSpacing(12f, 1f)
                            textView.text = it.content
                            val lllp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            itemView.subTitleContain.addView(textView, lllp)
                        }

                    }
                }
                //音频
                val voiceContent = it.filter { it.type == CONTENT_AUDIO }
                if (voiceContent.isEmpty()){
                    itemView.audioContain.visibility = View.GONE
                }else{
                    // Listeners are dropped on every existing audio view before they are removed,
                    // so old players stop reporting into a recycled row.
                    val count = itemView.audioContain.childCount
                    (0..count).forEach {
                        if (itemView.audioContain.getChildAt(it) is AudioPlayView)
                            (itemView.audioContain.getChildAt(it) as AudioPlayView).dropListerner()
                    }
                    itemView.audioContain.removeAllViews()
                    voiceContent.forEachIndexed { index, bean ->
                        bean.length?.let {
                            val height = 48.getDp()
                            val lllp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                            lllp.bottomMargin = 5.getDp()
                            lllp.topMargin = (-3).getDp()
                            val audioPlay = AudioPlayView(context)
                            audioPlay.initAudioPlay(bean.content ?: "",
                                    (it.toDouble() / 1000).toInt(), null)
                            itemView.audioContain.addView(audioPlay, lllp)
                        }
                    }
                    itemView.audioContain.visibility = View.VISIBLE
                }
                // 图片/视频
                val picContent = it.filter {
                    it.type == CONTENT_IMAGE || it.type == CONTENT_VIDEO
                }
                if (picContent.isEmpty()){
                    itemView.image_grid.visibility = View.GONE
                    itemView.flAudioVideoContain.visibility = View.GONE
                }else{
                    // One media item uses the large frame; two or more use the grid.
                    if(picContent.size == 1){  //单个图片
                        val bean = picContent.first()
                        var url: String? = null
                        itemView.image_grid.visibility = View.GONE
                        itemView.flAudioVideoContain.visibility = View.VISIBLE
                        if (bean.type == CONTENT_IMAGE){
                            itemView.playView.visibility = View.GONE
                            itemView.videoDuration.visibility  = View.GONE
                            // For an image the content itself is the URL to load.
                            url = bean.content
                        }else if (bean.type == CONTENT_VIDEO){
                            itemView.playView.visibility = View.VISIBLE
                            itemView.videoDuration.visibility  = View.VISIBLE
                            //显示视频长度
                            bean.length?.let {
                                itemView.videoDuration.text = FormatUtils.formatDurationMinSec(it.toDouble().toInt())+"'"
                            }
                            // For a video the preview is fetched from the content URL plus a
                            // snapshot query, matching the companion note that videos show their
                            // first frame.
                            url = "${bean.content}?x-oss-process=video/snapshot,t_0,m_fast,ar_auto"
                        }
                        // The click action gets the same one-item list and this holder for opening
                        // the preview.
                        itemView.flAudioVideoContain.setRepeatClick(block = MediaPreviewClickAction(picContent, this@ViewHolder, context))
                        imageListener = buildCallback(url)
                        // url is always assigned here because picContent only holds image or video
                        // entries.
                        DdImageUtils.instance.loadFileWithListener(itemView.context, url, imageListener!!, null)
                    }else{//多个图片
                        itemView.image_grid.visibility = View.VISIBLE
                        itemView.flAudioVideoContain.visibility = View.GONE
                        // With a 3-column grid, four items would wrap 3+1; a blank bean inserted
                        // at index 2 turns [a,b,c,d] into [a,b,blank,c,d], giving rows a b blank /
                        // c d.
                        val list = if (picContent.size == 4){ //2 * 2样式
                            mutableListOf<SubjectExerciseListStudentContentBean>().apply {
                                addAll(picContent)
                                add(2, SubjectExerciseListStudentContentBean("", "", ""))
                            }
                        }else{ //3 * 3样式
                            picContent
                        }
                        // A fresh adapter is built for every bind, so grid items never carry over
                        // from the previous row.
                        val adapter = buildAdapter()
                        adapter.items = list
                        val layoutManager = GridLayoutManager(context, 3)
                        itemView.image_grid.layoutManager = layoutManager
                        itemView.image_grid.adapter = adapter
                        val itemDecoration = ThreeColumnGridDecoration()
                        // Existing decorations are removed before adding one, so repeated binds on
                        // a recycled grid do not add spacing again and again.
                        val decorationCount = itemView.image_grid.itemDecorationCount
                        if (decorationCount > 0) {
                            (0 until decorationCount).forEach { index ->
                                itemView.image_grid.removeItemDecorationAt(index)
                            }
                        }
                        itemView.image_grid.addItemDecoration(itemDecoration)
                    }
                }
            }
            item.createTime?.let {
                itemView.tv_time.text = FormatUtils.formatDateTime(it.toLong())
            }
            //点赞个数
            item.praiseNum?.let {
                itemView.tv_like_num.text = "$it"
            }
            //是否点过赞
            item.praiseState?.let {
                if (it == 1){
                    itemView.iv_ike_icon.setImageResource(R.drawable.comment_btn_like_pressed)
                    itemView.tv_like_num.textColorResource = R.color.color_FF5F2E
                }else{
                    itemView.iv_ike_icon.setImageResource(R.drawable.comment_btn_like_normal)
                    itemView.tv_like_num.textColorResource = R.color.color_A1A1B3
                }
            }
            //自己不显示分割线
            if (item.userId == UserManager.getCurrentPid() || adapterPosition == adapter.itemCount-1){
                itemView.guideLine.visibility = View.GONE
            }else{
                itemView.guideLine.visibility  = View.VISIBLE
            }

            // Icon and count both take this holder and the bound bean, so either tap acts on the
            // same item.
            itemView.iv_ike_icon.setRepeatClick(block = PraiseIconClickAction(this@ViewHolder, item))  //点赞或取消
            itemView.tv_like_num.setRepeatClick(block = PraiseCountClickAction(this@ViewHolder, item))  //点赞按钮或者取消

        }

        /**
         * Wraps the holder and URL so the loaded file can be applied to this row.
         */
        private fun buildCallback(url: String?): DdImageUtils.ImageResultListener<File> {
            return (ImageFitCallback(this, url))
        }

        @SuppressLint("SetTextI18n")
        internal fun changePariseState(item: SubjectExerciseListStudentBean) {
            item.praiseState?.let {
                if (it == 1){//点过赞，已点亮
                    item.praiseNum?.let {p ->  //取消点赞
                        itemView.iv_ike_icon.setImageResource(R.drawable.comment_btn_like_normal)
                        itemView.tv_like_num.textColorResource = R.color.color_A1A1B3
                        itemView.tv_like_num.text = "${p-1}"
                        item.praiseState = 0
                        item.praiseNum = p-1

                    }
                }else{
                    item.praiseNum?.let { p ->  //未点赞
                        itemView.iv_ike_icon.setImageResource(R.drawable.comment_btn_like_pressed)
                        itemView.tv_like_num.textColorResource = R.color.color_FF5F2E
                        itemView.tv_like_num.text = "${p+1}"
                        item.praiseState = 1
                        item.praiseNum = p+1
                    }
                }
                // Sent after the local change, so the view model receives the new state.
                viewmodel.doPraise(KEY_PRAISE, item.id,  item.praiseState)   //作业点赞
            }
        }

        private fun buildAdapter(): MultiTypeAdapter{
            return MultiTypeAdapter().apply {
                // Real and blank beans both render through this binder.
                register(SubjectExerciseListStudentContentBean::class.java, SubjectExerciseListPictureItemBean())
            }
        }

        /**
         * Reads only the image bounds from the file without decoding pixels; on a decode failure
         * BitmapFactory reports -1 for both.
         */
        internal fun getImageWidthHeight(path:String):Array<Int>{
            val options=BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path,options)
            return arrayOf(options.outWidth,options.outHeight)
        }

        internal fun jumpPicAndVideoPage(context: Context, index: Int, dataList: List<SubjectExerciseListStudentContentBean>){
            // An empty list opens nothing, and the first item's type decides how the whole list is
            // treated.
            if (dataList.isNotEmpty()){
                val type = dataList.first().type
                if (type == CONTENT_IMAGE){
                    val list = ArrayList<BigImageItemData>()
                    dataList.forEach {
                        list.add(BigImageItemData(it.content, ""))
                    }
                    // The viewer starts at the tapped index with download and share hidden.
                    val bigImageBean = BigImageBean.Builder()
                        .selectedIndex(index)
                        .data(list)
                        .id(null)
                        .audioType(null)
                        .isNeedQRCode(false)
                        .setHideDown(true)
                        .setHideShare(true)
                        .build()
                    PhotoPagerActivity.start(context, bigImageBean)
                }else if (type == CONTENT_VIDEO){
                    //处理视频数据
                    val bundle = Bundle()
                    // Video playback gets only the first item's content; the index is not used on
                    // this path.
                    bundle.putString("params_content", "${dataList.first().content}")
                    RouterHelper.openRouteWithBundle(context, "exercises.drasazo.com", "/go/subjective/videoplay", bundle)
                }
            }
        }

    }

    companion object {
        /**
         * Type codes are strings compared against each content bean's type.
         */
        var CONTENT_TEXT = "1"  //文字
        var CONTENT_IMAGE = "2"     //图片
        var CONTENT_AUDIO = "3"    //音频
        var CONTENT_VIDEO = "4"    //视频      视频取第一帧

        /**
         * Key passed to the view model with every praise request.
         */
        var KEY_PRAISE = "KEY_PRAISE"
    }
}
