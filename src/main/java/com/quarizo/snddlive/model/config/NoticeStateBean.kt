/*
 * A member-less BaseStateBean subclass that @Keep shields from code shrinking.
 */
package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

@Keep
class NoticeStateBean(

) : BaseStateBean()
