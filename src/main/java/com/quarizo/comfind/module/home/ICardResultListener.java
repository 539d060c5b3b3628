/*
 * Callback pair that returns one card bean, either as a result or as an error.
 */
package com.quarizo.comfind.module.home;

import com.quarizo.libbase.multitype.base.BaseCardBean;

public interface ICardResultListener<T extends BaseCardBean> {
    void onResult(T cardResultBean);

    void onError(T cardErrBean);
}
