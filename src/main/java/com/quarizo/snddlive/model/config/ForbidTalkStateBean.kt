package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

/**
 *
@desc: 禁言状态
 */
@Keep
class ForbidTalkStateBean : BaseStateBean()
