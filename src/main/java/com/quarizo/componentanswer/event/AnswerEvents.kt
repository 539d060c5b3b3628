package com.quarizo.componentanswer.event

/** Posted by the result page so an open answer page switches to its checking state. */
class AnswerEventHolder

/** Asks the answer page to close; autoOpenPlayer restores the player state it had before. */
data class CloseAnswerPageEvent(val autoOpenPlayer: Boolean)
