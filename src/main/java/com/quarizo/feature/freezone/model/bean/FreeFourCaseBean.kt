package com.quarizo.feature.freezone.model.bean

import com.quarizo.feature.bean.FourCaseBean
import io.realm.internal.Keep

/**
 * @desc   四类课bean  无界面变量需要显示
 */
@Keep
class FreeFourCaseBean : FourCaseBean()
