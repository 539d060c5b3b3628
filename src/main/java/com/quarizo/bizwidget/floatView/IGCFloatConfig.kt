/*
 * Holds the latest fetched float model and a shared state object. The state records a close click
 * and passes data-change and close events on to every registered listener.
 */
package com.quarizo.bizwidget.floatView

/**
 * 1.保存配置接口数据
 * 2.拉取后通知视图变化
 */
object IGCFloatConfig {

    var model: IGCFloatModel? = null
    val state = ICGFloatState()

    class ICGFloatState {
        // Set only by notifyClickClose and never reset here, so isClosed stays true from then on.
        private var closed = false
        private val listeners: MutableList<IGCFloatEventListener> = mutableListOf()
        fun isClosed(): Boolean {
            return closed
        }

        fun addListener(listener: IGCFloatEventListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: IGCFloatEventListener) {
            listeners.remove(listener)
        }

        fun notifyClickClose() {
            closed = true
            listeners.forEach {
                it.onClickClose()
            }
        }

        // Leaves closed unchanged and is called after model has been replaced.
        fun notifyDataChanged() {
            listeners.forEach {
                it.dataNotify()
            }
        }

        interface IGCFloatEventListener {
            fun dataNotify()
            fun onClickClose()
        }
    }

}
