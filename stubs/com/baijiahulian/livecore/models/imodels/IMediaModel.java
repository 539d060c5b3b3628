// Stand-in for the BaiJia live SDK's media state of a user in the room
// (com.baijiahulian.livecore.models.imodels.IMediaModel): whose media it is and what is on.
package com.baijiahulian.livecore.models.imodels;

public interface IMediaModel {

    IUserModel getUser();

    boolean isVideoOn();

    boolean isAudioOn();
}
