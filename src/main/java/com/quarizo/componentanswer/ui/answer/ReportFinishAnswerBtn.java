/*
 * Reporter event interface: Reporter.create turns it into an object whose report() sends the
 * annotated event name.
 */
package com.quarizo.componentanswer.ui.answer;

import com.alvavan.reporter.annotations.EventName;

@EventName(
        name = "sndd_PostPurchase_finishanswer_btn"
)
public interface ReportFinishAnswerBtn {
    void report();
}
