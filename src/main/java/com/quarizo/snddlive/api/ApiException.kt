package com.quarizo.snddlive.api

/**
 * API 错误捕获
 */
class ApiException(var code: String = "", var msg: String = "") : Exception(msg)
