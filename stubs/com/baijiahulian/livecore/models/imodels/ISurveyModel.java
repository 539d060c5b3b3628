// Stand-in for the BaiJia live SDK's quiz (survey) question (com.baijiahulian.livecore.models.imodels.ISurveyModel).
package com.baijiahulian.livecore.models.imodels;

import java.util.List;

public interface ISurveyModel {

    int getOrder();

    String getQuestion();

    List<ISurveyOptionModel> getOptionList();
}
