/*
 * Mutable playback inputs defaulting to empty ids, relaType 2 and playType 1.
 */
package com.quarizo.bizwidget.demandplayer.model;

/**
 * @desc: 视频点播播放器 播放参数信息
 */
public class DemandPlayParams {
    public String coursePid = "";
    public String videoPid = "";
    public int relaType = 2;
    public int playType = 1;
}
