package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

/**
 *
@desc: 公共js
 */
@Keep
class CommonJsStateBean : BaseStateBean()
