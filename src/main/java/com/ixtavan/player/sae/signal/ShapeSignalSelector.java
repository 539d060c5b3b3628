/*
 * Keeps shape_add, shape_del and shape_update messages together in one arrival-ordered list,
 * tagged with doc id, page and, for add and delete, shape ids. slice returns the window between
 * two searched positions, and getAllShapes narrows it to one doc page.
 * getAllShapesExcludeUselessShape also replays deletions. It drops everything up to the last
 * delete without a shape id, then removes each shape named by a remaining delete.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShapeSignalSelector extends AbstractSignalSelector {
    private static final String LP_ROOM_SERVER_SHAPE_ADD = "shape_add";
    private static final String LP_ROOM_SERVER_SHAPE_DEL = "shape_del";
    private static final String LP_ROOM_SERVER_SHAPE_UPDATE = "shape_update";
    private static final String LP_ROOM_SERVER_SHAPE_LASER = "shape_laser";


    /**
     * Holds all three accepted message types, so later steps tell them apart by message type.
     */
    private List<ShapeSignal> shapeAddSignals = new ArrayList<>();

    @Override
    public boolean doSelector(String msgType, int positionMs, JsonObject jsonObject) {
        if (LP_ROOM_SERVER_SHAPE_ADD.equals(msgType)) {
            // A shape_add without a shape object is not selected. In every accepted type, a
            // missing doc_id or page makes get return null, and the next call throws.
            if (!jsonObject.has("shape")) {
                return false;
            }
            ShapeSignal signal = new ShapeSignal(jsonObject.toString(), positionMs, msgType);
            signal.setDocId(jsonObject.get("doc_id").getAsString());
            signal.setPage(jsonObject.get("page").getAsInt());
            signal.setShapeId(jsonObject
                    .get("shape").getAsJsonObject()
                    .get("id").getAsString());

            shapeAddSignals.add(signal);
            return true;
        } else if (LP_ROOM_SERVER_SHAPE_DEL.equals(msgType)) {
            ShapeSignal signal = new ShapeSignal(jsonObject.toString(), positionMs, msgType);
            signal.setDocId(jsonObject.get("doc_id").getAsString());
            signal.setPage(jsonObject.get("page").getAsInt());
            // A missing or JSON-null shape_id stores null. getAllShapesExcludeUselessShape treats
            // such a delete as clearing everything before it. Otherwise the value may list several
            // ids separated by commas.
            signal.setShapeId(jsonObject.has("shape_id") && !jsonObject.get("shape_id").isJsonNull()
                    ? jsonObject.get("shape_id").getAsString() : null);

            shapeAddSignals.add(signal);
            return true;
        } else if (LP_ROOM_SERVER_SHAPE_UPDATE.equals(msgType)) {
            ShapeSignal signal = new ShapeSignal(jsonObject.toString(), positionMs, msgType);
            signal.setDocId(jsonObject.get("doc_id").getAsString());
            signal.setPage(jsonObject.get("page").getAsInt());
            shapeAddSignals.add(signal);
            return true;
        }

        return false;
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        // Copied into a LinkedList so callers can remove entries through its iterator without
        // touching shapeAddSignals.
        List<ShapeSignal> shapes = new LinkedList<>();
        int searchStart = SignalUtil.searchSignal(shapeAddSignals, startTs, false);

        int searchEnd = SignalUtil.searchSignal(shapeAddSignals, endTs, false);

        shapes.addAll(SignalUtil.subList(shapeAddSignals, searchStart, searchEnd));
        return shapes;
    }

    @Override
    public void clear() {
        shapeAddSignals.clear();
    }

    /**
     * 获取文档本身上的所有笔迹
     */
    public List<? extends Signal> getAllShapes(String docId, int page, int startTs, int endTs) {
        // Filters the copy from slice, keeping only signals whose doc id and page both match. The
        // stored list is left as it is.
        List<? extends Signal> shapes = slice(startTs, endTs);
        Iterator<? extends Signal> iterator = shapes.iterator();
        while (iterator.hasNext()) {
            ShapeSignal ss = (ShapeSignal) iterator.next();
            if (ss.getDocId().equals(docId) && ss.getPage() == page) {
                continue;
            }
            iterator.remove();
        }
        return shapes;
    }

    /**
     * 刨除无用的笔迹
     *
     * @param docId   doc id
     * @param page    page index
     */
    public List<? extends Signal> getAllShapesExcludeUselessShape(String docId, int page, int startTs, int endTs) {
        List<? extends Signal> shapes = slice(startTs, endTs);

        Iterator<? extends Signal> iterator = shapes.iterator();
        //只取出doc和page等于docId和page的shape
        while (iterator.hasNext()) {
            ShapeSignal ss = (ShapeSignal) iterator.next();
            if (ss.getDocId().equals(docId) && ss.getPage() == page) {
                continue;
            }
            iterator.remove();
        }

        // Scans from the end for the last delete whose shape id is null or empty. With kept
        // signals [add A, del (no id), add B, del "B"], removeIndex is 1, and only [add B, del
        // "B"] go on.
        int removeIndex = -1;
        for (int i = shapes.size() - 1; i >= 0; i--) {
            ShapeSignal signal = (ShapeSignal) shapes.get(i);
            if (LP_ROOM_SERVER_SHAPE_DEL.equals(signal.getMessageType())) {
                if (signal.getShapeId() == null || signal.getShapeId().equals("")) {
                    removeIndex = i;
                    break;
                }
            }
        }

        if (removeIndex != -1 && shapes.size() > removeIndex) {
            //从removeIndex的下一个开始获取list
            shapes = shapes.subList(removeIndex + 1, shapes.size());
        }
        return handleShapeDel(shapes);
    }

    /**
     * Applies deletions recursively. Each pass finds the first delete with ids, rebuilds the list
     * without that delete and without signals whose shape id is among them, and recurses on the
     * result. Each pass removes at least that delete, so the depth is at most the number of
     * deletes. Continuing the example, [add B, del "B"] becomes an empty list.
     */
    private List<? extends Signal> handleShapeDel(List<? extends Signal> shapes) {
        for (int i = 0; i < shapes.size(); i++) {
            ShapeSignal signal = (ShapeSignal) shapes.get(i);
            if (LP_ROOM_SERVER_SHAPE_DEL.equals(signal.getMessageType())) {
                if (signal.getShapeId() != null && !signal.getShapeId().equals("")) {
                    //创建一个需要删除的shapeids的集合
                    String shapeIds = signal.getShapeId();
                    // After splitting, ids are compared as exact strings, so spaces around commas
                    // keep a shape from matching.
                    List<String> shapeIdList = Arrays.asList(shapeIds.split(","));
                    List<ShapeSignal> tmp = new ArrayList<>();
                    for (int j = 0; j < shapes.size(); j++) {
                        ShapeSignal signal1 = (ShapeSignal) shapes.get(j);
                        // Identity check that skips the delete being applied. Another delete
                        // survives the pass unless its own shape id string is in the set.
                        if (signal1 == signal) {
                            continue;
                        }
                        if (shapeIdList.contains(signal1.getShapeId())) {
                            continue;
                        }
                        tmp.add(signal1);
                    }
                    return handleShapeDel(tmp);
                }
            }
        }
        return shapes;
    }
}
