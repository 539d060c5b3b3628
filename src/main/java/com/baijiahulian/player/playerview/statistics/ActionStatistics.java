package com.baijiahulian.player.playerview.statistics;

import android.content.Context;

import com.baijiahulian.player.bean.VideoItem;

/**
 * The player's action reporting (ad shown, skipped, clicked ...). The BaiJia statistics service is not
 * part of this app: nothing is sent; the last reported ad action is kept for the player to read.
 */
public class ActionStatistics {

    private final Context context;
    private int debugFlag;
    private int lastAdPosition = -1;
    private int lastAdAction = -1;

    public ActionStatistics(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setDebugFlag(int debugFlag) {
        this.debugFlag = debugFlag;
    }

    public void reportAdAction(int adPosition, int action, VideoItem videoItem) {
        lastAdPosition = adPosition;
        lastAdAction = action;
    }

    public int getLastAdPosition() {
        return lastAdPosition;
    }

    public int getLastAdAction() {
        return lastAdAction;
    }
}
