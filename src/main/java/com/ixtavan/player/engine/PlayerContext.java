/*
 * Front end for the playback engine. open() builds a MockServer over the index file and cache
 * segments, and each control method forwards to it. Control methods do nothing before open() and
 * after destroy(). Data produced on the server's worker thread reaches the caller's listener
 * through internalListener, which adds this context to every callback.
 */
package com.ixtavan.player.engine;

import com.ixtavan.player.engine.model.Message;
import com.ixtavan.player.engine.source.CacheSegment;
import com.ixtavan.player.engine.source.MessageArchive;
import com.ixtavan.player.engine.source.SegmentReader;

import java.io.File;
import java.util.List;

public class PlayerContext {

    private MockServer mockServer;

    private DataListener listener;

    /**
     * Reads listener at each callback, so setListener takes effect whether it is called before or
     * after open(). Callbacks arrive on the server's worker thread.
     */
    private DataListener internalListener = new DataListener() {
        @Override
        public void onData(PlayerContext context, List<? extends Message> list) {
            if (null != listener) listener.onData(PlayerContext.this, list);
        }
    };

    /**
     * The archive is opened inside prepare() on the calling thread, so this call blocks until
     * opening finishes.
     */
    public void open(File indexTable, CacheSegment[] cacheSegments) {
        mockServer = new MockServer(new MessageArchive(indexTable), new SegmentReader(cacheSegments));
        mockServer.setListener(internalListener);
        mockServer.prepare();
    }

    /**
     * release() interrupts the worker, which then closes the sources. Clearing the field makes
     * later control calls return immediately.
     */
    public void destroy() {
        if (null != mockServer) mockServer.release();
        mockServer = null;
    }

    public void start() {
        if (null == mockServer) return;
        mockServer.start();
    }

    public void pause() {
        if (null == mockServer) return;
        mockServer.pause();
    }

    public void seekTo(int offset) {
        if (null == mockServer) return;
        mockServer.seekTo(offset);
    }

    public void speedUp(float speed) {
        if (null == mockServer) return;
        mockServer.speedUp(speed);
    }

    public void updatePosition(int position) {
        if (null == mockServer) return;
        mockServer.updatePosition(position);
    }

    public void requestShapes(String docId, int page) {
        if (null == mockServer) return;
        mockServer.requestShapes(docId, page);
    }

    public void requestUsers() {
        if (null == mockServer) return;
        mockServer.requestUsers();
    }

    public void clearMessagesOnly(boolean enable) {
        if (null == mockServer) return;
        mockServer.clearMessagesOnly(enable);
    }

    public void requestAnnouncement() {
        if (null == mockServer) return;
        mockServer.requestAnnouncement();
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    public interface DataListener {
        void onData(PlayerContext context, List<? extends Message> list);
    }

}
