/*
 * Keeps shape add, delete and update events in one list, appended in arrival order, and answers
 * range queries with a binary search, so the list must already be sorted by timestamp. A range
 * query returns a fresh linked copy. The page queries trim that copy by filtering, so the stored
 * list is untouched. getVisibleShapes then replays clears and id-based deletes to leave the shapes
 * still on a page.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShapeMessageStore extends MessageHandlerBase {
    /**
     * Holds add, del and update entries together; url holds a shape id for adds and a
     * comma-separated id list for deletes.
     */
    private List<DocPageInfo> shapeMessages = new ArrayList<>();

    @Override
    public boolean addMessage(String type, int timestamp, JsonObject json) {
        // Returns true only when a message was stored; unknown types and shape_add without "shape"
        // give false.
        if ("shape_add".equals(type)) {
            if (!json.has("shape")) {
                return false;
            }
            DocPageInfo docPageInfo = new DocPageInfo(json.toString(), timestamp, type);
            // doc_id and page are read with no has() check for all three types.
            docPageInfo.setDocId(json.get("doc_id").getAsString());
            docPageInfo.setPage(json.get("page").getAsInt());
            docPageInfo.setUrl(json.get("shape").getAsJsonObject().get("id").getAsString());
            shapeMessages.add(docPageInfo);

        } else if ("shape_del".equals(type)){
            DocPageInfo docPageInfo = new DocPageInfo(json.toString(), timestamp, type);
            docPageInfo.setDocId(json.get("doc_id").getAsString());
            docPageInfo.setPage(json.get("page").getAsInt());
            // A missing or JSON-null shape_id leaves url null, which getVisibleShapes treats as a
            // clear of the whole page.
            docPageInfo.setUrl(json.has("shape_id") && !json.get("shape_id").isJsonNull()
                    ? json.get("shape_id").getAsString() : null);
            shapeMessages.add(docPageInfo);

        } else if ("shape_update".equals(type)){
            // Updates get no url here, so whatever DocPageInfo holds by default is what the delete
            // matching compares.
            DocPageInfo docPageInfo = new DocPageInfo(json.toString(), timestamp, type);
            docPageInfo.setDocId(json.get("doc_id").getAsString());
            docPageInfo.setPage(json.get("page").getAsInt());
            shapeMessages.add(docPageInfo);
        } else {
            return false;
        }
        return true;
    }

    /**
     * get shape messages of time range
     *
     * @param timestamp start
     * @param end       end
     * @return shape messages
     */
    @Override
    public List<? extends Message> getMessages(int timestamp, int end) {
        List<Message> ret = new LinkedList<>();

        //  get shape messages
        int begin = MessageListUtils.indexOfPosition(shapeMessages, timestamp, false);
        // Both bounds are lower bounds, so the range is [timestamp, end): for positions 2, 5, 5, 9
        // and range 5 to 9, begin is 1, end is 3, giving the two messages at 5.
        end = MessageListUtils.indexOfPosition(shapeMessages, end, false);
        ret.addAll(MessageListUtils.subListSafe(shapeMessages, begin, end));
        return ret;
    }

    @Override
    public void clear() {
        shapeMessages.clear();
    }

    /**
     * get shape messages of specified page
     *
     * @param pptId  ppt id
     * @param page   page
     * @param begin  time start
     * @param end    time end
     * @return draw messages
     */
    public List<? extends Message> getShapesOnPage(String pptId, int page, int begin, int end) {
        // Safe to prune with the iterator because getMessages returns its own LinkedList, not a
        // view of shapeMessages.
        List<? extends Message> ret = getMessages(begin, end);
        Iterator<? extends Message> it = ret.iterator();
        while (it.hasNext()) {
            DocPageInfo drawMsg = (DocPageInfo)it.next();

            if (!(drawMsg.getDocId().equals(pptId) && drawMsg.getPage() == page)) {
                it.remove();
            }
        }

        return ret;
    }

    /**
     * get shape message list
     * @param pptId  ppt id
     * @param page   page
     * @param begin  time start
     * @param end    time end
     * @return draw messages
     */
    public List<? extends Message> getVisibleShapes(String pptId, int page, int begin, int end) {
        List<? extends Message> ret = getMessages(begin, end);
        Iterator<? extends Message> it = ret.iterator();
        while (it.hasNext()) {
            DocPageInfo shapeMsg = (DocPageInfo) it.next();

            if (!(shapeMsg.getDocId().equals(pptId) && shapeMsg.getPage() == page)) {
                it.remove();
            }
        }

        // a shape_del without shape ids clears the page; keep only what follows the last one
        int lastClearPos = -1;
        for (int i = ret.size() - 1; i >= 0; --i) {
            DocPageInfo shapeMessage = (DocPageInfo) ret.get(i);
            if ("shape_del".equals(shapeMessage.getMessageType())
                    && (shapeMessage.getUrl() == null || shapeMessage.getUrl().equals(""))) {
                lastClearPos = i;
                break;
            }
        }

        // subList gives a view of the filtered copy from just after the clear to the end; a clear
        // at the last index leaves it empty.
        if (lastClearPos != -1 && ret.size() > lastClearPos) {
            ret = ret.subList(lastClearPos + 1, ret.size());
        }
        return removeDeletedShapes(ret);
    }

    /**
     * Takes the first delete that lists ids and builds a new list without it and without every
     * message whose url is one of those ids, earlier or later. It then repeats on that list. Each
     * pass drops at least the delete itself, so it ends once no id-bearing delete is left.
     * Example: add A, add B, del "A,C" leaves only add B.
     */
    private List<? extends Message> removeDeletedShapes(List<? extends Message> messages) {
        for (int i = 0; i < messages.size(); i++) {
            DocPageInfo shapeMessage = (DocPageInfo) messages.get(i);
            if ("shape_del".equals(shapeMessage.getMessageType()) && shapeMessage.getUrl() != null && !shapeMessage.getUrl().equals("")) {
                // Ids are split on commas with no trimming, so "A, C" yields "A" and " C".
                List<String> list = Arrays.asList(shapeMessage.getUrl().split(","));
                List<DocPageInfo> docPageInfos = new ArrayList<>();
                for (int j = 0; j < messages.size(); j++) {
                    DocPageInfo otherMessage = (DocPageInfo) messages.get(j);
                    if (otherMessage != shapeMessage && !list.contains(otherMessage.getUrl())) {
                        docPageInfos.add(otherMessage);
                    }
                }
                return removeDeletedShapes(docPageInfos);
            }
        }
        return messages;
    }
}
