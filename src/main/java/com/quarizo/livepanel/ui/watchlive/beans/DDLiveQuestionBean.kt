package com.quarizo.livepanel.ui.watchlive.beans

/**
 * A live class quiz as the answer panel shows it: its order number, its text and its options.
 */
class DDLiveQuestionBean {
    var order: Int = 0
    var question: String? = null
    var optionList: MutableList<DDLiveAnswerOptionBean> = mutableListOf()

    /**
     * -1 while no option is checked, 0 when the checked options are exactly the right ones,
     * 1 otherwise.
     */
    val answerStatus: Int
        get() {
            // Compared as sets of keys, so order and repeats don't count. For example, checked {A,
            // C} against right {C, A} gives 0.
            val checked = optionList.filter { it.isChecked }.map { it.key }.toSet()
            if (checked.isEmpty()) return -1
            val right = optionList.filter { it.isAnswer }.map { it.key }.toSet()
            return if (checked == right) 0 else 1
        }
}
