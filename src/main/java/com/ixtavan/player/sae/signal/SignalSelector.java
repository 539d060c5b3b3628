/*
 * Selectors take messages through doSelector, which reports whether it kept one, and answer time
 * queries through slice and sliceWithCount.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.List;

public interface SignalSelector {

    boolean doSelector(String msgType, int positionMs, JsonObject jsonObject);

    void onSelectionEnd();

    List<? extends Signal> slice(int startTs, int endTs);

    List<? extends Signal> sliceWithCount(int endTs, int count);

    void clear();
}
