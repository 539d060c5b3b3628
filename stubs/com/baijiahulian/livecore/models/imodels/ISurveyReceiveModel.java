// Stand-in for the BaiJia live SDK's received quiz (survey) message
// (com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel).
package com.baijiahulian.livecore.models.imodels;

public interface ISurveyReceiveModel {

    ISurveyModel getSurvey();
}
