/*
 * Bundles one course audio entry with its nullable duration text, purchase flag and last-item
 * flag, plus shared play-state codes.
 */
package com.quarizo.models.course

data class AudioItemWrapperBean(
        val audioInfo: CourseAudioBean.AudioInfo,
        val audioDuration: String?,
        val isPurchased: Boolean,
        val isLastItem: Boolean) {

    companion object {

        /**
         * Play states are plain Int constants numbered 0 to 3, so callers compare them directly.
         */
        const val PLAY_STATUS_STOP = 0
        const val PLAY_STATUS_PLAY = 1
        const val PLAY_STATUS_PAUSE = 2
        const val PLAY_STATUS_RESUME = 3

    }
}
