/*
 * Holds the player's reporting state in memory. reportAdAction records the last ad position and
 * action, which the two getters read back. The playback callbacks write fields for user, duration,
 * position, rate, definition, CDN and content type. Every method only assigns fields or does
 * nothing, so calls can arrive in any order and none of them throws.
 */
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
    /**
     * -1 until the first reportAdAction call, for both position and action.
     */
    private int lastAdPosition = -1;
    private int lastAdAction = -1;

    public ActionStatistics(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not retained; null stays null.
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

    // Playback events: kept as the current session's state; nothing is sent.
    private String userId;
    private String userType;
    private int duration;
    private int position;
    /**
     * Starts at normal speed 1.0 until video info or a rate change sets it.
     */
    private float rate = 1.0f;
    private int definition;
    private String cdn;
    private int contentType;
    private int reportInterval;
    private int lastErrorWhat;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(String userId, int userRole) {
        this.userId = userId;
        // A numeric role is stored as its decimal text, so role 2 becomes "2" and both setUserInfo
        // forms fill the same String field.
        this.userType = String.valueOf(userRole);
    }

    public void setUserInfo(String userId, String userType) {
        this.userId = userId;
        this.userType = userType;
    }

    /**
     * Takes definition, rate and cdn from the loaded info.
     */
    public void onVideoInfoLoaded(VideoItem videoItem, int definition, float rate, String cdn, long size) {
        this.definition = definition;
        this.rate = rate;
        this.cdn = cdn;
    }

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    public void onDefinitionChanged(int definition, long size) {
        this.definition = definition;
    }

    public void onCdnUrlSelected(String url) {
    }

    public void onCdnSwitched(String cdn) {
        this.cdn = cdn;
    }

    public void onPrepared() {
    }

    public void onUpdatePlayPosition(int position) {
        this.position = position;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void onError(int what, int extra) {
        lastErrorWhat = what;
    }

    public void onComplete() {
        // Completion moves the position to the stored duration: with duration 300, position
        // becomes 300. If setDuration was never called, it becomes 0.
        position = duration;
    }

    public void onSeekTo(int position, int type) {
        this.position = position;
    }

    public void onBufferingUpdate(int position, int status) {
    }

    public void onBufferingBlock() {
    }

    public void onRateChanged(float rate) {
        this.rate = rate;
    }

    /**
     * Keeps only the position argument.
     */
    public void onPlay(int netType, int position) {
        this.position = position;
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onIjkCaton() {
    }

    public void ijkBufferStart() {
    }

    public void ijkBufferEnd() {
    }

    /**
     * The content type is overwritten on each call, so only the latest one is held.
     */
    public void onChangeContentType(int type) {
        contentType = type;
    }
}
