// Stand-in for the BaiJia live SDK's room user interface (com.baijiahulian.livecore.models.imodels.IUserModel).
package com.baijiahulian.livecore.models.imodels;

import com.baijiahulian.livecore.context.LPConstants;

public interface IUserModel {

    String getUserId();

    String getNumber();

    String getName();

    String getAvatar();

    LPConstants.LPUserType getType();
}
