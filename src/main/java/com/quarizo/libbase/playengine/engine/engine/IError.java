package com.quarizo.libbase.playengine.engine.engine;

/**
 * @Description: 错误信息展示定义类
 */

public interface IError {
}
