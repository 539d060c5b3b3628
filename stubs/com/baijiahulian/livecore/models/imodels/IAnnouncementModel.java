// Stand-in for the BaiJia live SDK's room announcement (com.baijiahulian.livecore.models.imodels.IAnnouncementModel).
package com.baijiahulian.livecore.models.imodels;

public interface IAnnouncementModel {

    String getContent();
}
