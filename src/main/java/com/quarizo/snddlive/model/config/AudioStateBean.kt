package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

/**
 *
@desc: 录音状态
 */
@Keep
class AudioStateBean : BaseStateBean()
