/*
 * Mutable media state for one user, shown read-only through IGCIMediaModel. Callers write the
 * underscored vars, and the interface getters read those fields on every access, so readers see
 * later writes at once.
 */
package com.quarizo.snddlive.model.stream

import android.support.annotation.Keep
import com.quarizo.snddlive.model.user.IGCUserModel

@Keep
class IGCLiveMediaModel : IGCIMediaModel {

    var _videoOn: Boolean = false
    var _audioOn: Boolean = false
    var _IGC_userInfo: IGCUserModel? = null
     /**
      * videoDefinitions returns this same list, so adding to it shows through the interface.
      */
     var _definitions = ArrayList<VideoDefinition>()
         set(value){
             field = value
         }

    var _isAgree: Boolean = false

    /**
     * Stays -1 until something assigns it.
     */
    var _offlineType: Int = -1

    var _isFirstRemoteVideoDecoded: Boolean = false

    override val isVideoOn: Boolean
        get() = _videoOn

    override val isAudioOn: Boolean
        get() = _audioOn

    override val userInfo: IGCUserModel?
        get() = _IGC_userInfo

    override val videoDefinitions: List<VideoDefinition>
        get() = _definitions

    override val isAgree: Boolean
        get() = _isAgree

    override fun offLineType(): Int {
        return this._offlineType
    }

    override val isFirstRemoteVideoDecoded: Boolean
        get() = _isFirstRemoteVideoDecoded

     /**
      * Starts as 0 by 0 until a real size is assigned.
      */
     var _liveVideoSize = IGCLiveVideoSize(0, 0)
         set(value){
             field = value
         }
}
