package com.luojilab.netsupport.netbase.rtfjconverters;

/**
 * 业务回调接口
 *
 */
public interface ICallback {
    /**
     * 成功回调接口
     *
     * @param i 上下文信息
     * @param o 返回数据
     */
    void onSuccess(int i, Object o);


    /**
     * 失败回调接口
     *
     * @param i 上下文信息
     * @param o 返回数据
     */
    void onFail(int i, Object o);
}
