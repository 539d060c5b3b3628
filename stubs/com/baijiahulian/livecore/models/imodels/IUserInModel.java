// Stand-in for the BaiJia live SDK's "user entered the room" message (com.baijiahulian.livecore.models.imodels.IUserInModel).
package com.baijiahulian.livecore.models.imodels;

public interface IUserInModel {

    IUserModel getUser();
}
