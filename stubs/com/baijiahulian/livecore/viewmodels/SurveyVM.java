// Stand-in for the BaiJia live SDK's quiz (survey) view model interface
// (com.baijiahulian.livecore.viewmodels.SurveyVM): hands on the quizzes the teacher sends and sends the
// student's answer to a quiz.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel;

import java.util.List;

import rx.Observable;

public interface SurveyVM {

    /**
     * @param order  the quiz's order number
     * @param result 0 when the answer is right, another value when it is wrong
     */
    void sendAnswer(int order, String userName, String userNumber, List<String> answers, int result);

    /** Each quiz the teacher sends to the room. */
    Observable<ISurveyReceiveModel> getObservableOfSurveyReceive();
}
