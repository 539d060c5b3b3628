package com.quarizo.readplan.planHelper

import android.text.TextUtils
import com.quarizo.bizmodel.bean.readplan.ReadPlanMusicBean

/**
 * Picks the address the music player takes for a plan's or a unit's music.
 */
object ReadPlanMusicUrlHelper {

    /**
     * The music's address, or null when the cache holds none for it (an empty bean), in which case
     * the player plays the screen's bundled tune.
     */
    fun getMusicUrl(bean: ReadPlanMusicBean?): String? {
        val url = bean?.url
        // A null bean, a null url and an empty url all give null.
        return if (TextUtils.isEmpty(url)) null else url
    }
}
