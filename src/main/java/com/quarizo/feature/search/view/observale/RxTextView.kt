/*
 * Turns a TextView's edits into an Observable of strings. Each subscriber gets its own
 * TextWatcher. It emits the current text first, then the text after each change, and disposing
 * removes that watcher on the main thread.
 */
package com.quarizo.feature.search.view.observale

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/**
 * Text changes of a TextView as an Observable: the current text on subscribe, then the text after
 * every change. Disposing removes the watcher.
 */
object RxTextView {

    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> {
        return Observable.create<CharSequence> { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!emitter.isDisposed) {
                        // Only onTextChanged emits, and a null text is sent as an empty string.
                        emitter.onNext(s?.toString() ?: "")
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            view.addTextChangedListener(watcher)
            // MainThreadDisposable runs onDispose on the main thread, posting it there when
            // disposal happens on another thread.
            emitter.setDisposable(object : MainThreadDisposable() {
                override fun onDispose() {
                    view.removeTextChangedListener(watcher)
                }
            })
            // The present text is sent once the watcher is in place, so a subscriber starts from
            // what the view shows now.
            emitter.onNext(view.text?.toString() ?: "")
        }
    }
}
