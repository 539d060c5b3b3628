package com.drasazo.creator;

public abstract class BaseCreator implements ICreator {

    /**
     * 获取启动项名称
     */
    protected String getLaunchName() {
        // An empty name makes the launcher report the class's canonical name instead.
        return "";
    }

}
