package com.example.ddbase.utils.eventutils;

/**
 * Holds the screen behind an overlay: the screen sets itself here before it opens the overlay, the
 * overlay passes its touches to it and clears it when it closes.
 */
public final class EventTouchDispatcher {

    /**
     * There is one static slot. A screen set later replaces an earlier one, and the slot keeps a
     * screen until someone clears it.
     */
    public static IDDEventTouchListener touchListener;

    private EventTouchDispatcher() {
    }
}
