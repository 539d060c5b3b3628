/*
 * Shows a two-book toggle in which the selected book's view has its cover, badge, title and
 * subtitle filled, while the other view gets only a cover and a badge. setData stores the theme,
 * both books and an optional callback, then positions and fills the views. Tapping the unselected
 * view calls changeSelect, which flips selectLeft, notifies the callback, and then redoes the
 * gravity, content and background. selectLeft is the single state that every update reads.
 */
package com.quarizo.readplan.view.study

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.quarizo.findClickActionListener
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanBookBean
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.layout_read_plan_tab.view.*
import org.jetbrains.anko.backgroundResource

/**
 * @Description 两本书切换控件
 */
class ReadPlanStudyTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
	: FrameLayout(context, attrs, defStyleAttr) {
	/**
	 * Receives the new selectLeft value after each toggle made with isAuto true.
	 */
	private var changeFun: ((Boolean) -> Unit)? = null
	private var leftBookBean: ReadPlanBookBean? = null
	private var rightBookBean: ReadPlanBookBean? = null
	private var themeBean: ReadPlanThemeBean? = null
	/**
	 * Starts true, so the first setData shows the left book as selected.
	 */
	var selectLeft = true //当前选中的是左边的书

	init {
		AutoPointInflater.inflateLayout(context, R.layout.layout_read_plan_tab, this)

		unSelectView.findClickActionListener {
			try {
				changeSelect()
			} catch (ex: Exception) {
			}
		}
	}

	private fun setTheme(themeBean: ReadPlanThemeBean) {
		this.themeBean = themeBean
		background = TabIndicatorDrawable(context, this.themeBean!!.bgColor2,
				this.themeBean!!.bgColor3)
	}

	/**
	 * 获取两本书的数据,初始化数据
	 */
	fun setData(themeBean: ReadPlanThemeBean, leftBookBean: ReadPlanBookBean?, rightBookBean: ReadPlanBookBean?, changeFun: ((Boolean) -> Unit)? = null) {
		// If either book is missing, the call does nothing and the earlier theme, books and
		// callback stay.
		if (leftBookBean == null || rightBookBean == null) return
		this.changeFun = changeFun
		setTheme(themeBean)
		this.leftBookBean = leftBookBean
		this.rightBookBean = rightBookBean
		updateLayoutParams()
		updateInfo()
	}

	/** 切换选中的书 */
	fun changeSelect(isAuto: Boolean = true) {
		try {
			selectLeft = !selectLeft
			// Passing false flips the selection without notifying changeFun.
			if (isAuto) {
				changeFun?.invoke(selectLeft)
			}
			updateLayoutParams()
			updateInfo()

			// Skipped until setData has supplied a theme.
			if (themeBean != null) {
				background = TabIndicatorDrawable(context, themeBean!!.bgColor2,
						themeBean!!.bgColor3, selectLeft)
			}
		} catch (e: Exception) {
		}
	}


	/** 切换左右位置 */
	private fun updateLayoutParams() {
		val selectLayoutParams = selectView.layoutParams as LayoutParams
		val unSelectLayoutParams = unSelectView.layoutParams as LayoutParams
		// With selectLeft true, the selected view sits at START and the unselected one at END.
		if (selectLeft) {
			selectLayoutParams.gravity = Gravity.START
			unSelectLayoutParams.gravity = Gravity.END
		} else {
			selectLayoutParams.gravity = Gravity.END
			unSelectLayoutParams.gravity = Gravity.START
		}
	}

	/**刷新选中和未选中的显示内容*/
	private fun updateInfo() {
		if (leftBookBean == null || rightBookBean == null) return
		val selectBook = if (selectLeft) leftBookBean!! else rightBookBean!!
		val unSelectBook = if (selectLeft) rightBookBean!! else leftBookBean!!
		selectImage.setImageUrl(selectBook.productCoverUrl)
		unSelectImage.setImageUrl(unSelectBook.productCoverUrl)
		// Badges follow the book rather than the view: the left book always gets
		// plan_tag_more_small, so the badges swap views on each flip.
		if (selectLeft) {
			selectBookLogo.backgroundResource = R.drawable.plan_tag_more_small
			unSelectBookLogo.backgroundResource = R.drawable.plan_tag_essential_small
		} else {
			selectBookLogo.backgroundResource = R.drawable.plan_tag_essential_small
			unSelectBookLogo.backgroundResource = R.drawable.plan_tag_more_small
		}

		selectTitle.text = selectBook.productTitle
		// Joins the slogan and study count with " | ", for example "Slogan | 1200".
		selectSubTitle.text = "${selectBook.productSlogon} | ${selectBook.studyNumberCopy}"
	}

}
