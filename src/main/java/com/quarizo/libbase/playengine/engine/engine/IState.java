package com.quarizo.libbase.playengine.engine.engine;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 播放器播放状态定义类
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface IState {
}
