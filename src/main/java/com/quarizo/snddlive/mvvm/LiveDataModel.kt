package com.quarizo.snddlive.mvvm

/**
 * 请求结果：成功为 DataResult，失败为 ErrorResult
 */
sealed class LiveDataModel<out T>
