/*
 * Constants for IGCMobileEditView's watcher counts and length limits.
 */
@file:JvmName("IGCMobileEditViewKt")

package com.quarizo.libwidget.edittext

const val DELETE = 0
const val ADD = 1

// 国内号码11位加两个空格
const val LENGTH_CHINA = 13
const val LENGTH_OTHER = 24
