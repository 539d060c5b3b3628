/*
 * Immutable holder for three values of independent types, created only through of because the
 * constructor is private; of does no checks, so any value may be null.
 */
package com.luojilab.netsupport.autopoint.utils;

import android.support.annotation.Nullable;

public class Triple<K, T, V>{
    private final K first;
    private final T second;
    private final V third;

    private Triple(K first, T second, V third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <K, T, V> Triple<K, T, V> of(K first, T second, V third) {
        return new Triple<>(first, second, third);
    }

    @Nullable
    public K getFirst() {
        return first;
    }

    @Nullable
    public T getSecond() {
        return second;
    }

    @Nullable
    public V getThird() {
        return third;
    }
}
