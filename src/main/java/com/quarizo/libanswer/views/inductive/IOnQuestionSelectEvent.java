/*
 * Callback fired when the selection among a question's options changes.
 */
package com.quarizo.libanswer.views.inductive;

public interface IOnQuestionSelectEvent {
    void onQuestionOptionSelectedChange();
}
