package com.quarizo.libbase.playengine.service.operate;

/**
 * The play data store as views use it (the mini bar keeps the playlist it is shown and reads the
 * saved progress of an audio back): the same store as PlaybackStorage.
 */
public class Cache extends PlaybackStorage {
}
