package com.drasazo.creator;

public abstract class BaseCreator implements ICreator {

    /**
     * 获取启动项名称
     */
    protected String getLaunchName() {
        // An empty name makes the launcher report the class's canonical name instead.
        return "";
    }

    /**
     * The line logged when this startup step has finished; empty for none.
     */
    protected String getEndLog() {
        return "";
    }

    /**
     * A short description of this startup step (its launch name unless a creator says more).
     */
    public String describe() {
        return getLaunchName();
    }

}
