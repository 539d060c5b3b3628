/*
 * Picks the MultiType item binder class for each ReadPlanStoryBean: beans whose isSelf() is true
 * use StorySelfViewBinder, and all others use StoryNPCViewBinder. index forwards to
 * selectViewBinder, and the choice depends only on the bean, never on the position i.
 */
package com.quarizo.readplan.view.story

import com.quarizo.readplan.model.bean.ReadPlanStoryBean
import com.quarizo.readplan.view.viewbinder.StoryNPCViewBinder
import com.quarizo.readplan.view.viewbinder.StorySelfViewBinder
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

object StoryBinderClassLinker : ClassLinker<ReadPlanStoryBean> {

    override fun index(i: Int, o: ReadPlanStoryBean): Class<out ItemViewBinder<ReadPlanStoryBean, *>> {
        return selectViewBinder(i, o)
    }

    fun selectViewBinder(i: Int, bean: ReadPlanStoryBean): Class<out ItemViewBinder<ReadPlanStoryBean, *>> {
        return when (bean.isSelf()) {
            true -> StorySelfViewBinder::class.java
            else -> StoryNPCViewBinder::class.java
        }
    }
}
