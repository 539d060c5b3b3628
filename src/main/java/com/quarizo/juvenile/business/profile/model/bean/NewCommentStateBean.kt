package com.quarizo.juvenile.business.profile.model.bean

import com.quarizo.libbase.BaseBean

/**
 * Whether new replies to the user's comments wait: haveRedCircle 0 none, 1 some.
 */
data class NewCommentStateBean(
        val haveRedCircle: Int = 0
) : BaseBean()
