/*
 * Declares, under @Keep, an empty subclass of SubjectError with no members of its own.
 */
package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep

@Keep
class SubjectiveMainError : SubjectError() {
}
