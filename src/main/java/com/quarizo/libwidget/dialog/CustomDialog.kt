package com.quarizo.libwidget.dialog

/**
 * The dialog that [DialogBuilder] builds and fills: the centred, transparent-themed [CenterDialog].
 */
typealias CustomDialog = CenterDialog
