/*
 * Tracks document and page state from doc signals so the player can tell which document page is
 * shown at a given position. addMessage puts doc_add into docs and page_change into pageChanges.
 * It puts doc_all_res into docSnapshots and also derives a page_change from it. A "wb" message
 * becomes a synthetic whiteboard document "0" plus a page change to its page 0. getMessages and
 * getPageAt each look up one entry of pageChanges through MessageListUtils.findPosition, and
 * getDocList joins snapshots and documents.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * doc信令处理
 */
public class DocHandler extends MessageHandlerBase {

    /**
     * Template for the synthetic whiteboard doc_add; String.replace fills the three brace
     * placeholders from the first page of a "wb" message, and its offset -1 matches the position
     * given to that message.
     */
    private final String docAddTemplate = "{\n" +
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
     * Fixed page_change to document "0", page 0, which is added each time a "wb" message is
     * parsed.
     */
    private final String pageChangeTemplate = "{\n" +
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
     * Filled from a doc_all_res message, so each snapshot also yields a page_change at that
     * snapshot's own offset, page and timestamp.
     */
    private final String pageChangeTemplateWithFields = "{\n" +
            "  \"agent_id\": 0,\n" +
            "  \"agent_policy\": 3,\n" +
            "  \"doc_id\": \"{doc_id}\",\n" +
            "  \"message_type\": \"page_change\",\n" +
            "  \"offset_timestamp\": {offset_timestamp},\n" +
            "  \"page\": {page},\n" +
            "  \"timestamp\": {timestamp},\n" +
            "  \"user_id\": \"0\"\n" +
            "}";

    /**
     * Holds the last whiteboard doc_add built from a "wb" message; a later "wb" replaces it here,
     * but the earlier one stays in docs.
     */
    private DocPageMessage boardPage;

    private List<DocPageMessage> docs;
    private List<DocPageMessage> pendingDocs;
    private List<DocPageMessage> pageChanges;
    private List<DocPageMessage> docSnapshots;

    public DocHandler() {
        docs = new ArrayList<DocPageMessage> ();
        pendingDocs = new ArrayList<DocPageMessage> ();
        pageChanges = new ArrayList<DocPageMessage> ();
        docSnapshots = new ArrayList<DocPageMessage> ();
    }

    @Override
    public boolean addMessage(String type, int offsetTimestamp, JsonObject jo) {
        if ("doc_add".equals(type)) {
            // A doc_add without a "doc" object is refused; otherwise doc.id becomes the doc id
            // that page changes are matched against.
            if (!jo.has("doc")) {
                return false;
            }

            DocPageMessage m = new DocPageMessage(jo.toString(), offsetTimestamp, type);
            JsonObject doc = jo.get("doc").getAsJsonObject();
            String id = doc.get("id").getAsString();
            m.setDocId(id);

            docs.add(m);
            return true;
        } else if ("doc_del".equals(type)) {
        	// 不支持
        } else if ("page_change".equals(type)) {
            // 记录页面变化
            DocPageMessage m = new DocPageMessage(jo.toString(), offsetTimestamp, type);
            // Both doc_id and page are read with no presence check, so a page_change must carry
            // them.
            String docId = jo.get("doc_id").getAsString();
            m.setDocId(docId);
            int page =  jo.get("page").getAsInt();
            m.setPage(page);

            pageChanges.add(m);
            return true;
        } else if ("wb".equals(type)) {
            // doc的信息在这个消息内
            JsonObject doc = jo.get("doc").getAsJsonObject();
            // Only the first entry of doc.page_list is used, and its values go into the template
            // as text; for example, width 1280 and height 720 give "width": 1280 and "height":
            // 720.
            JsonObject page1 = doc.get("page_list").getAsJsonArray().get(0).getAsJsonObject();
            int width = page1.get("width").getAsInt();
            int height = page1.get("height").getAsInt();
            String url = page1.get("url").getAsString();

            String docAdd = docAddTemplate.replace("{board_url_height}",
                    String.valueOf(height))
                    .replace("{board_url_width}",String.valueOf(width))
                    .replace("{real_board_url}", url);

            // -1 is the same offset that parseLine gives every "wb" message, because that type
            // carries no offset_timestamp of its own.
            int boardOffsetTimestamp = -1;
            boardPage = new DocPageMessage(docAdd, boardOffsetTimestamp, "doc_add");
            boardPage.setDocId("0");
            boardPage.setPage(0);
            docs.add(boardPage);

            String pageChange = pageChangeTemplate;
            DocPageMessage m = new DocPageMessage(pageChange, boardOffsetTimestamp, "page_change");
            m.setDocId("0");
            m.setPage(0);
            pageChanges.add(m);
            return true;
        } else if ("doc_all_res".equals(type)) {
            // doc列表信息
            DocPageMessage m = new DocPageMessage(jo.toString(), offsetTimestamp, type);
            // doc_all_res is kept whole as a snapshot for getDocList and is also replayed as a
            // page change, so page lookups treat it like a page_change.
            String docId = jo.get("doc_id").getAsString();
            m.setDocId(docId);

            docSnapshots.add(m);

            // The placeholders take the raw string forms of the fields; for example, doc_id "d1",
            // page 3 and offset_timestamp 5000 give a page_change to page 3 of d1 at 5000, and the
            // message is indexed by that same offset read as an int.
            String pageChange = pageChangeTemplateWithFields
                    .replace("{doc_id}", jo.get("doc_id").getAsString())
                    .replace("{page}", jo.get("page").getAsString())
                    .replace("{offset_timestamp}", jo.get("offset_timestamp").getAsString())
                    .replace("{timestamp}", jo.get("timestamp").getAsString());

            DocPageMessage pageChangeMessage = new DocPageMessage(pageChange,  jo.get("offset_timestamp").getAsInt(), "page_change");
            pageChangeMessage.setDocId(jo.get("doc_id").getAsString());
            pageChangeMessage.setPage(jo.get("page").getAsInt());
            pageChanges.add(pageChangeMessage);

            return true;
        }
        return false;
    }

    @Override
    public List<? extends Message> getMessages(int startPosition, int endPosition) {
        List<DocPageMessage> result = new LinkedList<DocPageMessage>();
        // A startPosition of -1 asks for the state at endPosition; otherwise the page change found
        // for startPosition is used, and at most one message is returned.
        int i = MessageListUtils.findPosition(pageChanges, startPosition == -1 ? endPosition : startPosition);
        // An index outside the list yields an empty list instead of an exception.
        if (pageChanges.size() > i && i >= 0) {
            DocPageMessage pageChange = pageChanges.get(i);
            result.add(pageChange);
        }
        return result;
    }

    @Override
    public void clear() {
        docs.clear();
        pendingDocs.clear();
        pageChanges.clear();
        docSnapshots.clear();
    }

    /**
     * 获取文档列表
     * @return list
     */
    public List<? extends Message> getDocList() {
        // Snapshots come before added documents, and the result is a new list, so adding to it
        // leaves the handler's lists unchanged.
        List<Message> result = new ArrayList<Message>();
        result.addAll(docSnapshots);
        result.addAll(docs);

        return result;
    }

    /**
     * 获取特定位置文档
     * @param position 位置
     * @return 文档
     */
    public Message getPageAt(int position) {

        // Uses the same lookup as getMessages but returns the single entry or null; MessageArchive
        // casts the result to DocPageMessage.
        int i = MessageListUtils.findPosition(pageChanges, position);
        // Returns null when the found index is past the end of the list, or is -1 as no page change
        // is due yet.
        if (pageChanges.size() > i && i >= 0) {
            return pageChanges.get(i);
        }

        return null;
    }
}
