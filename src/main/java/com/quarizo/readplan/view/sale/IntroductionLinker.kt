/*
 * Picks the binder for each introduction entry from its type. "image" uses the image binder, and
 * any other value, null included, uses the text binder.
 */
package com.quarizo.readplan.view.sale

import com.quarizo.readplan.model.bean.ReadPlanIntroductionBean
import com.quarizo.readplan.view.viewbinder.ReadPlanIntroductionImageViewBinder
import com.quarizo.readplan.view.viewbinder.ReadPlanIntroductionTextViewBinder
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

/**
 *
 * 描述: 营销说明类型
 *
 */

object IntroductionLinker : ClassLinker<ReadPlanIntroductionBean> {
    override fun index(position: Int, data: ReadPlanIntroductionBean): Class<out ItemViewBinder<ReadPlanIntroductionBean, *>> {
        return if (data.type == "image") {
            ReadPlanIntroductionImageViewBinder::class.java
        } else {
            ReadPlanIntroductionTextViewBinder::class.java
        }
    }
}
