/*
 * Reports a finished web page screenshot and carries the path of its file.
 */
package com.quarizo.libbase.event;

/**
 * 网页截图完成, filePath 为截图文件
 */
public class WebShareEvent extends BaseEvent {

    public String filePath;

    public WebShareEvent(Class<?> eventClazz, String filePath) {
        super(eventClazz);
        this.filePath = filePath;
    }

}
