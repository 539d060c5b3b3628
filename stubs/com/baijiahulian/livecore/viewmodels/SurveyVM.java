// Stand-in for the BaiJia live SDK's quiz (survey) view model interface
// (com.baijiahulian.livecore.viewmodels.SurveyVM): sends the student's answer to a quiz.
package com.baijiahulian.livecore.viewmodels;

import java.util.List;

public interface SurveyVM {

    /**
     * @param order  the quiz's order number
     * @param result 0 when the answer is right, another value when it is wrong
     */
    void sendAnswer(int order, String userName, String userNumber, List<String> answers, int result);
}
