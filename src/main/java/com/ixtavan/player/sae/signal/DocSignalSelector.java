/*
 * Builds a document timeline from room messages. doc_add messages go to docAddSignals, page_change
 * to pageChangeSignals, and doc_all_res to allDocSignals plus a page_change built from a template.
 * A wb message makes a whiteboard document with id "0" and a page_change to its page 0; both carry
 * position -1 instead of the message position. slice and getCurrentDoc pick the page change
 * nearest a time, while the two getAllDocs overloads list documents.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DocSignalSelector extends AbstractSignalSelector {

    private static final String LP_ROOM_SERVER_DOC_DEL_RES = "doc_del";
    private static final String LP_ROOM_SERVER_DOC_ADD_RES = "doc_add";
    private static final String LP_ROOM_SERVER_WHITE_BOARD = "wb";
    private static final String LP_ROOM_SERVER_PAGE_CHANGE_RES = "page_change";
    private static final String LP_ROOM_SERVER_DOC_ALL_RES = "doc_all_res";

    /**
     * Whiteboard doc_add template. The wb branch fills its placeholders with the height, width and
     * url of the first page. The height and width placeholders are unquoted, so they must be
     * replaced with numeric text for the result to stay valid JSON.
     */
    private final String DOC_WHITE_BOARD = "{\n" +
            "  \"agent_id\": 0,\n" +
            "  \"agent_policy\": 3,\n" +
            "  \"doc\": {\n" +
            "    \"ext\": \".jpg\",\n" +
            "    \"id\": \"0\",\n" +
            "    \"name\": \"whiteboard\",\n" +
            "    \"page_info\": {\n" +
            "      \"height\": {board_url_height},\n" +
            "      \"is_doc\": false,\n" +
            "      \"total_pages\": 0,\n" +
            "      \"url\": \"{real_board_url}\",\n" +
            "      \"url_prefix\": \"{real_board_url}\",\n" +
            "      \"width\": {board_url_width}\n" +
            "    }\n" +
            "  },\n" +
            "  \"message_type\": \"doc_add\",\n" +
            "  \"offset_timestamp\": -1,\n" +
            "  \"timestamp\": 0\n" +
            "}";

    /**
     * Fixed page_change to page 0 of doc "0", paired with the whiteboard document.
     */
    private final String DOC_PAGE_CHANTE_WHITE_BOARD = "{\n" +
            "  \"agent_id\": 0,\n" +
            "  \"agent_policy\": 3,\n" +
            "  \"doc_id\": \"0\",\n" +
            "  \"message_type\": \"page_change\",\n" +
            "  \"offset_timestamp\": -1,\n" +
            "  \"page\": 0,\n" +
            "  \"timestamp\": 0,\n" +
            "  \"user_id\": \"0\"\n" +
            "}";

    /**
     * Filled from a doc_all_res message. doc_id stays quoted, but offset_timestamp, page and
     * timestamp are inserted bare, so they must be numeric text.
     */
    private final String DOC_PAGE_CHANGE_TEMPLATE = "{\n" +
            "  \"agent_id\": 0,\n" +
            "  \"agent_policy\": 3,\n" +
            "  \"doc_id\": \"{doc_id}\",\n" +
            "  \"message_type\": \"page_change\",\n" +
            "  \"offset_timestamp\": {offset_timestamp},\n" +
            "  \"page\": {page},\n" +
            "  \"timestamp\": {timestamp},\n" +
            "  \"user_id\": \"0\"\n" +
            "}";

    private List<DocSignal> docAddSignals = new ArrayList<>();
    private List<DocSignal> docDelSignals = new ArrayList<>();
    private List<DocSignal> pageChangeSignals = new ArrayList<>();
    private List<DocSignal> allDocSignals = new ArrayList<>();
    /**
     * Holds the latest wb result. clear does not reset it, so getAllDocs(int) still returns it
     * after a clear.
     */
    private DocSignal whiteBoardSignal;

    @Override
    public boolean doSelector(String msgType, int positionMs, JsonObject jsonObject) {
        if (LP_ROOM_SERVER_DOC_ADD_RES.equals(msgType)) {
            // A doc_add without a doc object is not selected.
            if (!jsonObject.has("doc")) {
                return false;
            }
            DocSignal signal = new DocSignal(jsonObject.toString(), positionMs, msgType);

            signal.setDocId(jsonObject
                    .get("doc").getAsJsonObject()
                    .get("id").getAsString());
            docAddSignals.add(signal);
            return true;
        } else if (LP_ROOM_SERVER_DOC_DEL_RES.equals(msgType)) {
            // doc_del signals are not collected
        } else if (LP_ROOM_SERVER_PAGE_CHANGE_RES.equals(msgType)) {
            DocSignal signal = new DocSignal(jsonObject.toString(), positionMs, msgType);
            signal.setDocId(jsonObject.get("doc_id").getAsString());
            signal.setPage(jsonObject.get("page").getAsInt());
            pageChangeSignals.add(signal);
            return true;
        } else if (LP_ROOM_SERVER_WHITE_BOARD.equals(msgType)) {
            // Only the first entry of doc.page_list is read; its width, height and url describe
            // the whiteboard image.
            JsonObject url = jsonObject
                    .get("doc").getAsJsonObject()
                    .get("page_list").getAsJsonArray()
                    .get(0).getAsJsonObject();
            int boardWeight = url.get("width").getAsInt();
            int boardHeight = url.get("height").getAsInt();
            String realBoardUrl = url.get("url").getAsString();

            String whiteBoardDoc = DOC_WHITE_BOARD
                    .replace("{board_url_height}", String.valueOf(boardHeight))
                    .replace("{board_url_width}", String.valueOf(boardWeight))
                    .replace("{real_board_url}", realBoardUrl);

            // Each wb message appends a new whiteboard pair to the lists, while this field keeps
            // only the latest one.
            whiteBoardSignal = new DocSignal(whiteBoardDoc, -1, LP_ROOM_SERVER_DOC_ADD_RES);
            whiteBoardSignal.setDocId("0");
            whiteBoardSignal.setPage(0);
            docAddSignals.add(whiteBoardSignal);

            DocSignal signal = new DocSignal(DOC_PAGE_CHANTE_WHITE_BOARD, -1, LP_ROOM_SERVER_PAGE_CHANGE_RES);
            signal.setDocId("0");
            signal.setPage(0);
            pageChangeSignals.add(signal);
            return true;
        } else if (LP_ROOM_SERVER_DOC_ALL_RES.equals(msgType)) {
            DocSignal signal = new DocSignal(jsonObject.toString(), positionMs, msgType);
            signal.setDocId(jsonObject.get("doc_id").getAsString());
            allDocSignals.add(signal);
            // Mirrors the doc_all_res as a page_change so slice and getCurrentDoc also see it. For
            // example, doc_id "5", page 2 and offset_timestamp 3000 give a page_change for doc 5,
            // page 2, placed at 3000 instead of positionMs.
            String pageChangeContent = DOC_PAGE_CHANGE_TEMPLATE.replace("{doc_id}", jsonObject.get("doc_id").getAsString())
                    .replace("{page}", jsonObject.get("page").getAsString())
                    .replace("{offset_timestamp}", jsonObject.get("offset_timestamp").getAsString())
                    .replace("{timestamp}", jsonObject.get("timestamp").getAsString());

            DocSignal signal1 = new DocSignal(pageChangeContent, jsonObject.get("offset_timestamp").getAsInt(), LP_ROOM_SERVER_PAGE_CHANGE_RES);
            signal1.setDocId(jsonObject.get("doc_id").getAsString());
            signal1.setPage(jsonObject.get("page").getAsInt());
            pageChangeSignals.add(signal1);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        // only the page change nearest to endTs is returned
        List<DocSignal> signals = new LinkedList<>();
        int startSearch = SignalUtil.searchNearBySignal(pageChangeSignals, endTs);
        // An index not below the list size means no match and gives an empty list. startTs plays
        // no part.
        if (pageChangeSignals.size() > startSearch) {
            signals.add(pageChangeSignals.get(startSearch));
        }
        return signals;
    }

    @Override
    public void clear() {
        docAddSignals.clear();
        docDelSignals.clear();
        pageChangeSignals.clear();
        allDocSignals.clear();
    }

    public List<? extends Signal> getAllDocs(int currentTs) {
        List<DocSignal> docs = new LinkedList<>();
        if (whiteBoardSignal != null) {
            docs.add(whiteBoardSignal);
        }
        // Searching from -1 starts the window at the position the whiteboard entries carry, and
        // the window ends at currentTs.
        int searchStart = SignalUtil.searchSignal(docAddSignals, -1, false);
        int searchEnd = SignalUtil.searchSignal(docAddSignals, currentTs, false);
        docs.addAll(SignalUtil.subList(docAddSignals, searchStart, searchEnd));
        return docs;
    }

    /**
     * Time-independent listing: every doc_all_res signal, followed by every doc_add signal
     * including the whiteboard, each in insertion order.
     */
    public List<? extends Signal> getAllDocs() {
        List<DocSignal> docs = new ArrayList<>();
        docs.addAll(allDocSignals);
        docs.addAll(docAddSignals);
        return docs;
    }

    /**
     * Same lookup as slice, but returns the single signal, or null when the index is not below the
     * list size.
     */
    public Signal getCurrentDoc(int timestamp) {
        int searchEnd = SignalUtil.searchNearBySignal(pageChangeSignals, timestamp);
        if (pageChangeSignals.size() > searchEnd) {
            return pageChangeSignals.get(searchEnd);
        }
        return null;
    }
}
