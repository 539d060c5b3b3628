// Stand-in for the BaiJia live SDK's media control message (com.baijiahulian.livecore.models.imodels.IMediaControlModel):
// the teacher's answer to a speak application, or an order to open or close a user's microphone and camera.
package com.baijiahulian.livecore.models.imodels;

public interface IMediaControlModel extends IMediaModel {

    /** Whether the user may speak (an application agreed or speaking ordered). */
    boolean isApplyAgreed();

    /** The user who sent the control. */
    String getSenderUserId();
}
