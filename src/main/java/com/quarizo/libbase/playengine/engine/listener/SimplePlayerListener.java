package com.quarizo.libbase.playengine.engine.listener;

/**
 * A listener that overrides only the callbacks it needs; all others do nothing.
 */
public abstract class SimplePlayerListener extends PlayerListenerAdapter {
}
