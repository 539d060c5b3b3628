/*
 * Data class event whose last three properties are mutable, defaulting to null, 0 and null.
 */
package com.quarizo.libbase.event

data class PlayerToAnswerEvent(
        val showAnswer: Boolean,
        val type: String?,
        val strAudioId: String?,
        val ownedCoin: String?,
        var tips: String? = null,
        var overMaximal: Int = 0,
        var totalScore: String? = null

)
