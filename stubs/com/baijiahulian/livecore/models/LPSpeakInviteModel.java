// Stand-in for the BaiJia live SDK's speak invitation (com.baijiahulian.livecore.models.LPSpeakInviteModel):
// the teacher invites a user (to) to speak; invite is 1 to invite, 0 to take the invitation back.
package com.baijiahulian.livecore.models;

public class LPSpeakInviteModel {

    public String to;
    public int invite;
}
