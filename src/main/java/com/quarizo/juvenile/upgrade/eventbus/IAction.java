/*
 * Event contract: an integer action code and a payload of type T.
 */
package com.quarizo.juvenile.upgrade.eventbus;

public interface IAction<T> {

    // 2 表示下载进度发生改变
    // 3 对升级弹窗起到关闭效果
    // 4 表示下载完成
    int getAction();

    T getT();
}
