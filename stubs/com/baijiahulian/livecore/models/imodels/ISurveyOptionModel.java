// Stand-in for the BaiJia live SDK's quiz option (com.baijiahulian.livecore.models.imodels.ISurveyOptionModel).
package com.baijiahulian.livecore.models.imodels;

public interface ISurveyOptionModel {

    String getKey();

    String getValue();

    boolean isAnswer();

    int getUserCount();
}
