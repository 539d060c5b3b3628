/*
 * Contract for screen-cast playback: IPlayer accepts commands (play, pause, seek, orientation,
 * stop), while ScreenView receives state such as position, duration, buffering and device name,
 * and gets its IPlayer through onBind.
 */
package com.quarizo.complive.contract

interface IPlayerScreenContact {

    interface IPlayer {
        fun playScreenVideo()

        fun pauseScreenVideo()

        fun seekScreenVideo(position: Int)

        fun isScreenPlaying(): Boolean

        fun switchOrientation()

        fun stopScreen()

    }

    interface ScreenView {
        fun setIsPlaying(isPlaying: Boolean)

        fun setSeekBarDraggable(dragger: Boolean)

        fun setCurrentPosition(position: Int)

        fun onBufferingUpdate(percent: Int)

        fun setOrientation(orientation: Int)

        fun setVisible(visable: Boolean)

        fun onBind(olayer: IPlayer)

        fun setScreenDeviceName(deviceName: String)

        fun setDuration(duration: Int)

    }

}
