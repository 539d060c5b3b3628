package com.quarizo.livepanel.ui.watchlive.beans

/**
 * One option of a live class quiz as the answer panel shows it: its key (A, B ...), whether it is
 * part of the right answer, whether the student checked it, and how many users chose it.
 */
class DDLiveAnswerOptionBean {
    var isAnswer: Boolean = false
    var isChecked: Boolean = false
    /**
     * Lets Java callers read key as a plain field, with no getter.
     */
    @JvmField
    var key: String = ""
    var userCount: Int = 0
}
