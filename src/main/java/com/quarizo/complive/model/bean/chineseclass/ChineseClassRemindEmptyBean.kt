/*
 * Adds nothing to BaseBean, so it serves only as a distinct empty-reminder type.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.quarizo.libbase.BaseBean

class ChineseClassRemindEmptyBean : BaseBean()
