/*
 * Carries two counts: videos alone in selectVideoCount, and images plus videos in
 * selectImageVideoCount. For example, values of 2 and 5 mean three images.
 */
package com.quarizo.libbase.event;

/**
 * 主观题已选视频数改变; selectImageVideoCount 为图片与视频合计
 */
public class ExeciseVideoCountEvent extends BaseEvent {

    public int selectVideoCount;
    public int selectImageVideoCount;

    public ExeciseVideoCountEvent(Class<?> eventClazz, int selectVideoCount, int selectImageVideoCount) {
        super(eventClazz);
        this.selectVideoCount = selectVideoCount;
        this.selectImageVideoCount = selectImageVideoCount;
    }

}
