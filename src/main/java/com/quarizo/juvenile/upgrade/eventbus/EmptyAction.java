/*
 * Action whose code is 0 and whose payload is null.
 */
package com.quarizo.juvenile.upgrade.eventbus;

public class EmptyAction<T> implements IAction<T> {

    @Override
    public int getAction() {
        return 0;
    }

    @Override
    public T getT() {
        return null;
    }
}
