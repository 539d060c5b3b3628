package com.luojilab.netsupport.autopoint;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 给View配置数据的接口定义
 */
public interface DataConfigureImp {
    /**
     * 子类View通过该接口，给子View(非子View)配置计算hitdot需要的数据
     * 如viewpager中保存了多个页面的数据，调用该方法不需要子view的创建或者可见后才能对其配置hitdot的数据，方便一点
     *
     * @param id   子view的id，自定义view需要提供该view查询或某几个view的id
     * @param data  计算hitdot需要的数据
     * @return  可能为null
     */
    @Nullable
    DataConfigureImp configLayoutData(@IdRes int id, @NonNull Object data);

    /**
     * 子类View，调用该方法，用于忽略该view下所有子view的自动埋点操作
     *
     * @param view 需要忽略的view，如果该view下的子view都没有配置，可以传根view
     *             如果你只是一个孤立的子View,恭喜，子view可以自己提供这种能力，而不用依赖父布局View
     */
    void ignoreAutoPoint(@NonNull View view);

}
