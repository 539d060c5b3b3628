package com.quarizo.snddlive.model.im

import android.support.annotation.Keep

/**
 * 聊天室图片消息：imageUrl 为缩略图，url 为大图地址，message 为附带的文本消息
 */
@Keep
class IGCIMImageMessage(
    var imageUrl: String? = null,
    var url: String? = null,
    var message: IGCSendTextMessageModel? = null
)
