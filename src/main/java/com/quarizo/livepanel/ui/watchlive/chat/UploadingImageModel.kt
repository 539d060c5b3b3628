package com.quarizo.livepanel.ui.watchlive.chat

import com.baijiahulian.livecore.context.LPConstants
import com.baijiahulian.livecore.models.imodels.IMessageModel
import com.baijiahulian.livecore.models.imodels.IUserModel

/**
 * A picture the user is sending, listed in the chat before the room has it: its local file path,
 * and status 0 while uploading, 1 when the upload failed.
 */
class UploadingImageModel(
        private val localPath: String,
        private val from: IUserModel,
        var status: Int = 0
) : IMessageModel {

    override fun getContent(): String = ""

    override fun getMessageType(): LPConstants.MessageType = LPConstants.MessageType.Image

    /**
     * The local file path is given as the url, so the picture can be shown from the file before
     * the upload ends.
     */
    override fun getUrl(): String = localPath

    override fun getChannel(): String? = null

    override fun getTo(): String? = null

    override fun getFrom(): IUserModel = from

    override fun getToUser(): IUserModel? = null

    /**
     * Never private: to and toUser are null.
     */
    override fun isPrivateChat(): Boolean = false
}
