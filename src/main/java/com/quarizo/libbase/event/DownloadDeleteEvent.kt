package com.quarizo.libbase.event

/**
 * 已下载内容被删除; 不带数据.
 */
class DownloadDeleteEvent
