package com.youzan.mobile.zanim.model

/**
 * Raw msg_type strings. Matching is case-sensitive, so values such as "socketPush" and
 * "miniprogrampage" must stay exactly as written.
 */
object MessageType {
    const val TEXT = "text" // 文本
    const val IMAGE = "image" // 图片
    const val QRCODE = "qrcode" // 二维码
    const val LINK = "link" // 链接
    const val CARD = "card" // 卡片
    const val MINI_PROGRAM = "miniprogrampage" // 小程序卡片
    const val VOICE = "voice" // 语音
    const val MUSIC = "music" // 音乐
    const val VIDEO = "video" // 视频
    const val NEWS = "news" // 图文
    const val LOCATION = "location" // 地理位置
    const val ORDER_DETAIL = "order_detail" // 订单
    const val NOTIFICATION = "notification"
    const val PRODUCT_DETAIL = "product_detail" // 商品详情
    const val NOTICE = "notice"
    const val PERSIST_NOTICE = "persistnotice"
    const val MULTICARD = "multicard" // 多图文
    const val GOODS_TO_SEND = "goods_to_send" // 主动发送商品消息
    const val EVENT = "event" // 事件消息
    const val SOCKET_PUSH = "socketPush" // socket通知
    const val SCAN = "scan"
}
