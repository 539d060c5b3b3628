/*
 * Read-only view of one user's media state: audio/video flags, user, definitions, agreement and
 * offline type.
 */
package com.quarizo.snddlive.model.stream

import com.quarizo.snddlive.model.user.IGCUserModel

interface IGCIMediaModel {

    val isVideoOn: Boolean

    val isAudioOn: Boolean

    val userInfo: IGCUserModel?

    val videoDefinitions: List<VideoDefinition>

    val isAgree: Boolean

    fun offLineType(): Int

    val isFirstRemoteVideoDecoded: Boolean
}
