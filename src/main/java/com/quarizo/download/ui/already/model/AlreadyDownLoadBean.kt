package com.quarizo.download.ui.already.model

/**
 * 已下载Model
 */

class AlreadyDownLoadBean
