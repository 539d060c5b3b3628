package com.youzan.mobile.zanim.model

fun messageNeedShow(type: String): Boolean {
    return when(type) {
        MessageType.CARD,
        MessageType.LINK,
        MessageType.MUSIC,
        MessageType.VIDEO,
        MessageType.IMAGE,
        MessageType.NEWS,
        MessageType.VOICE,
        MessageType.LOCATION,
        MessageType.MULTICARD,
        MessageType.SCAN,
        MessageType.TEXT -> true
        else -> false
    }
}
