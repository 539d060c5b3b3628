package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

/**
 *
@desc: 课堂状态获取
 */
@Keep
class ClassModeStateBean : BaseStateBean()
