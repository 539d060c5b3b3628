/*
 * Loads a recorded JSON array of signals into a fixed set of typed selectors and answers
 * time-range queries against them. open streams the array once and offers each object to the
 * selectors in array order until one accepts it. It then lets every selector finish its selection.
 * Queries work only between open and close, which checkFileStatus enforces. Shapes are left out of
 * the generic slices and are returned only for the doc that is current at the end of a range.
 */
package com.ixtavan.player.sae.file;

import com.ixtavan.player.sae.signal.DocSignal;
import com.ixtavan.player.sae.signal.DocSignalSelector;
import com.ixtavan.player.sae.signal.MediaInfoSignalSelector;
import com.ixtavan.player.sae.signal.NoticeSignalSelector;
import com.ixtavan.player.sae.signal.PlayMediaBroadcastSignalSelector;
import com.ixtavan.player.sae.signal.PresenterChangeSelector;
import com.ixtavan.player.sae.signal.ShapeSignalSelector;
import com.ixtavan.player.sae.signal.Signal;
import com.ixtavan.player.sae.signal.SignalSelector;
import com.ixtavan.player.sae.signal.UserSignalSelector;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SignalFile {
    private File mSourceFile;
    private boolean isOpen;

    private UserSignalSelector mUserSignalSelector = new UserSignalSelector();
    private DocSignalSelector mDocSignalSelector = new DocSignalSelector();
    private ShapeSignalSelector mShapeSignalSelector = new ShapeSignalSelector();
    private NoticeSignalSelector mNoticeSignalSelector = new NoticeSignalSelector();
    private PresenterChangeSelector mPresenterSignalSelector = new PresenterChangeSelector();
    private MediaInfoSignalSelector mMediaInfoSignalSelector = new MediaInfoSignalSelector();
    private PlayMediaBroadcastSignalSelector mPlayMediaBroadcastSignalSelector
        = new PlayMediaBroadcastSignalSelector();

    /**
     * Order matters: each object goes to the first selector whose doSelector returns true, so an
     * earlier selector takes any message it accepts.
     */
    private SignalSelector[] mSignalSelectors = {
        mUserSignalSelector, mDocSignalSelector, mShapeSignalSelector,
        mNoticeSignalSelector, mPresenterSignalSelector, mMediaInfoSignalSelector,
        mPlayMediaBroadcastSignalSelector
    };

    public SignalFile(File src) {
        mSourceFile = src;
    }

    public File getSourceFile() {
        return mSourceFile;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void close() {
        // Clearing every selector and resetting the flag allows open to be called again.
        isOpen = false;
        for (int i = 0; i < mSignalSelectors.length; i++) {
            mSignalSelectors[i].clear();
        }
    }

    /**
     * Throws IllegalStateException if the file is already open. isOpen is set only after the whole
     * array is read and onSelectionEnd has run, so a failed read leaves the file closed and
     * queries keep throwing.
     */
    public void open() throws IOException {
        if (isOpen()) {
            throw new IllegalStateException("已经打开了信令文件，需要再次打开请先关闭文件!");
        }
        final JsonReader reader = new Gson().newJsonReader(new FileReader(mSourceFile));
        reader.beginArray();
        while (reader.hasNext()) {
            _dispatchSignals(reader);
        }
        reader.endArray();
        reader.close();

        for (final SignalSelector selector : mSignalSelectors) {
            selector.onSelectionEnd();
        }

        isOpen = true;
    }

    private void _dispatchSignals(JsonReader reader) throws IOException {
        JsonElement json = TypeAdapters.JSON_ELEMENT.read(reader);
        if (!(json instanceof JsonObject)) {
            return;
        }
        JsonObject dataSet = ((JsonObject) json);
        if (!dataSet.has("message_type")) {
            return;
        }
        // "wb" objects need no offset_timestamp and are dispatched with -1; any other type without
        // the field is skipped.
        int offsetTimestamp = -1;
        String messageType = dataSet.get("message_type").getAsString();
        if (!messageType.equals("wb")) {
            if (!dataSet.has("offset_timestamp")) {
                return;
            }
            offsetTimestamp = dataSet.get("offset_timestamp").getAsInt();
        }

        for (int i = 0; i < mSignalSelectors.length; i++) {
            if (mSignalSelectors[i].doSelector(messageType, offsetTimestamp, dataSet)) {
                break;
            }
        }
    }


    /**
     * Gathers the slices of every selector except the shape selector. It then adds shapes for the
     * doc current at endOffset: getAllShapes when shouldMergeShapes is false, otherwise
     * getAllShapesExcludeUselessShape. No shapes are added when shouldIncludeShape is false or
     * when no doc is current.
     */
    public List<? extends Signal> getAllSignals(int startOffset, int endOffset, boolean shouldIncludeShape,
        boolean shouldMergeShapes) {
        checkFileStatus();
        List<Signal> allSignals = new LinkedList<>();
        for (int i = 0; i < mSignalSelectors.length; i++) {
            if (mSignalSelectors[i] != mShapeSignalSelector) {
                List<? extends Signal> result = mSignalSelectors[i].slice(startOffset, endOffset);
                if (result != null) {
                    allSignals.addAll(result);
                }
            }
        }
        if (shouldIncludeShape && !shouldMergeShapes) {
            // getCurrentDoc is declared as returning Signal, so this cast relies on the doc
            // selector returning DocSignal.
            DocSignal doc = (DocSignal) getCurrentDoc(endOffset);
            if (doc != null) {
                List<? extends Signal> shapeSignals
                    = mShapeSignalSelector.getAllShapes(doc.getDocId(), doc.getPage(), startOffset, endOffset);
                allSignals.addAll(shapeSignals);
            }
        } else if (shouldIncludeShape) {
            DocSignal doc = (DocSignal) getCurrentDoc(endOffset);
            if (doc != null) {
                List<? extends Signal> shapeSignals
                    = mShapeSignalSelector
                    .getAllShapesExcludeUselessShape(doc.getDocId(), doc.getPage(), startOffset, endOffset);
                allSignals.addAll(shapeSignals);
            }
        }
        return allSignals;
    }

    public List<? extends Signal> getAllShapes(String docId, int page, int startOffset, int endOffset) {
        checkFileStatus();
        List<Signal> all = new LinkedList<>();
        List<? extends Signal> shapes = mShapeSignalSelector
            .getAllShapesExcludeUselessShape(docId, page, startOffset, endOffset);
        all.addAll(shapes);
        return all;
    }

    public List<? extends Signal> getAllDocs(int startOffset) {
        checkFileStatus();
        List<Signal> all = new LinkedList<>();
        all.addAll(mDocSignalSelector.getAllDocs(startOffset));
        return all;
    }

    public List<? extends Signal> getAllDocs() {
        checkFileStatus();
        return new ArrayList<>(mDocSignalSelector.getAllDocs());
    }

    public List<? extends Signal> getAllUsers(int startOffset) {
        checkFileStatus();
        List<Signal> all = new LinkedList<>();
        all.addAll(mUserSignalSelector.getAllUsers(startOffset));
        return all;
    }

    public Signal getCurrentDoc(int offset) {
        checkFileStatus();
        return mDocSignalSelector.getCurrentDoc(offset);
    }

    public List<? extends Signal> getLastAnnouncement() {
        checkFileStatus();
        return mNoticeSignalSelector.getLastAnnouncement();
    }

    /**
     * Every query calls this guard, which throws IllegalStateException before open or after close.
     */
    private void checkFileStatus() {
        if (!isOpen) {
            throw new IllegalStateException("信令文件还未打开");
        }
    }
}
