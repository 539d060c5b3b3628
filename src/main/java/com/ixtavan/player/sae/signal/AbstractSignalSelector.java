package com.ixtavan.player.sae.signal;

import java.util.Collections;
import java.util.List;

/**
 * Defaults for selectors: nothing to do when reading ends, no count-limited slice, no
 * teacher/assistant-only mode. Subclasses claim messages and answer time ranges.
 */
public abstract class AbstractSignalSelector implements SignalSelector {

    @Override
    public void onSelectionEnd() {
    }

    @Override
    public List<? extends Signal> sliceWithCount(int endTs, int count) {
        // An empty list, never null, so callers can iterate without a check.
        return Collections.emptyList();
    }

    @Override
    public void clear() {
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void setMessageModelTAOnly(boolean taOnly) {
    }
}
