/*
 * Maps a value of type T to the Callback subclass chosen for it.
 */
package com.quarizo.libwidget.typeswitch.core;

import com.quarizo.libwidget.typeswitch.callback.Callback;

public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
