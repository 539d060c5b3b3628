// Stand-in for the part of the BaiJia live SDK's room that keeps its documents and whiteboard shapes
// (in the SDK the room server's signal stream feeds LPDocListViewModel, LPPPTViewModel and
// LPShapeViewModel). One per room: the room hands it each signal it receives or replays
// (onRoomMessage, on the main thread), and the room's view models follow it.
//  - doc_add: a document; its pages come from doc.page_list (one entry a page, each with url, width,
//    height) or else from doc.page_info (url of the first page, url_prefix + "_" + n + ext for page n
//    of total_pages), numbered from 0. A page whose image file name is among the room's local files
//    (a playback package's slides, setLocalFiles) is shown from that file.
//  - page_change: the page shown (doc_id, page).
//  - shape_add, shape_update, shape_del (an empty shape_id clears the page), shape_all_res,
//    mock_clear_cache: handed to the shape view models and kept per page.
package com.baijiahulian.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiahulian.livecore.utils.LPJsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LPPPTRoomState {

    private static final Map<LiveRoom, LPPPTRoomState> STATES = new WeakHashMap<>();

    /** The state of this room, made on first use. */
    public static synchronized LPPPTRoomState of(LiveRoom room) {
        LPPPTRoomState state = STATES.get(room);
        if (state == null) {
            state = new LPPPTRoomState();
            STATES.put(room, state);
        }
        return state;
    }

    /** Drops the state of a room that was quit. */
    public static synchronized void release(LiveRoom room) {
        STATES.remove(room);
    }

    /** Where a room gets the shapes of a page from (a playback: its replay engine, which answers with shape signals). */
    public interface ShapeRequester {
        void requestPageAllShape(String docId, int page);
    }

    private final List<LPDocListViewModel.DocModel> docList = new ArrayList<>();
    private final Map<String, String> localFiles = new HashMap<>();
    private final Map<String, LinkedHashMap<String, LPShapeModel>> pageShapes = new HashMap<>();
    private final List<LPPPTViewModel> pptViewModels = new CopyOnWriteArrayList<>();
    private final List<LPShapeViewModel> shapeViewModels = new CopyOnWriteArrayList<>();
    private ShapeRequester shapeRequester;
    private String currentDocId;
    private int currentPage = -1;

    private LPPPTRoomState() {
    }

    public void setShapeRequester(ShapeRequester shapeRequester) {
        this.shapeRequester = shapeRequester;
    }

    ShapeRequester getShapeRequester() {
        return shapeRequester;
    }

    /** Local page images by file name (a playback package's slides). */
    public void setLocalFiles(Map<String, String> files) {
        localFiles.clear();
        if (files != null) {
            localFiles.putAll(files);
        }
        for (LPDocListViewModel.DocModel page : docList) {
            page.url = localUrl(page.url);
        }
    }

    List<LPDocListViewModel.DocModel> getDocList() {
        return Collections.unmodifiableList(new ArrayList<>(docList));
    }

    /** Index in the doc list of the page shown now, -1 when none is known. */
    int getCurrentPosition() {
        return indexOf(currentDocId, currentPage);
    }

    private int indexOf(String docId, int page) {
        for (int i = 0; i < docList.size(); i++) {
            LPDocListViewModel.DocModel model = docList.get(i);
            if (model.docId != null && model.docId.equals(docId) && model.index == page) {
                return i;
            }
        }
        return -1;
    }

    void addPPTViewModel(LPPPTViewModel viewModel) {
        pptViewModels.add(viewModel);
    }

    void removePPTViewModel(LPPPTViewModel viewModel) {
        pptViewModels.remove(viewModel);
    }

    void addShapeViewModel(LPShapeViewModel viewModel) {
        if (!shapeViewModels.contains(viewModel)) {
            shapeViewModels.add(viewModel);
        }
    }

    void removeShapeViewModel(LPShapeViewModel viewModel) {
        shapeViewModels.remove(viewModel);
    }

    /** The shapes this room has received for a page, as a shape_all_res message. */
    LPResRoomShapeMultipleModel getPageShapes(String docId, int page) {
        LPResRoomShapeMultipleModel model = new LPResRoomShapeMultipleModel();
        model.messageType = "shape_all_res";
        model.docId = docId;
        model.page = page;
        LinkedHashMap<String, LPShapeModel> shapes = pageShapes.get(key(docId, page));
        model.shapeList = shapes == null ? new ArrayList<LPShapeModel>() : new ArrayList<>(shapes.values());
        return model;
    }

    /** A signal of the room, as the JSON text it is sent in. Signals of other kinds are ignored. */
    public void onRoomMessage(String json) {
        JsonObject message;
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                return;
            }
            message = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = string(message, "message_type");
        if (type == null) {
            return;
        }
        switch (type) {
            case "doc_add":
                onDocAdd(message);
                break;
            case "page_change":
                onPageChange(message);
                break;
            case "shape_add":
                onShapeAdd(LPJsonUtils.gson.fromJson(message, LPResRoomShapeSingleModel.class));
                break;
            case "shape_update":
                onShapeUpdate(message);
                break;
            case "shape_del":
                onShapeDel(LPJsonUtils.gson.fromJson(message, LPResRoomShapeDelModel.class));
                break;
            case "shape_all_res":
                onShapeAll(LPJsonUtils.gson.fromJson(message, LPResRoomShapeMultipleModel.class));
                break;
            case "mock_clear_cache":
                pageShapes.clear();
                LPMockClearCacheModel clear = LPJsonUtils.gson.fromJson(message, LPMockClearCacheModel.class);
                for (LPShapeViewModel viewModel : shapeViewModels) {
                    viewModel.getListener().deleteAllShape(clear);
                }
                break;
            default:
                break;
        }
    }

    private void onDocAdd(JsonObject message) {
        if (!message.has("doc") || !message.get("doc").isJsonObject()) {
            return;
        }
        JsonObject doc = message.getAsJsonObject("doc");
        String docId = string(doc, "id");
        if (docId == null) {
            return;
        }
        String name = string(doc, "name");
        List<LPDocListViewModel.DocModel> pages = new ArrayList<>();
        if (doc.has("page_list") && doc.get("page_list").isJsonArray()) {
            JsonArray list = doc.getAsJsonArray("page_list");
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isJsonObject()) {
                    continue;
                }
                JsonObject page = list.get(i).getAsJsonObject();
                pages.add(page(docId, i, name, string(page, "url"), integer(page, "width"), integer(page, "height")));
            }
        } else if (doc.has("page_info") && doc.get("page_info").isJsonObject()) {
            JsonObject info = doc.getAsJsonObject("page_info");
            int total = Math.max(1, integer(info, "total_pages"));
            String url = string(info, "url");
            String prefix = string(info, "url_prefix");
            String ext = string(doc, "ext");
            for (int i = 0; i < total; i++) {
                String pageUrl = (i == 0 && url != null) || prefix == null
                        ? url : prefix + "_" + i + (ext == null ? "" : ext);
                pages.add(page(docId, i, name, pageUrl, integer(info, "width"), integer(info, "height")));
            }
        }
        if (pages.isEmpty()) {
            return;
        }
        // A document sent again replaces its pages.
        for (int i = docList.size() - 1; i >= 0; i--) {
            if (docId.equals(docList.get(i).docId)) {
                docList.remove(i);
            }
        }
        docList.addAll(pages);
        for (LPPPTViewModel viewModel : pptViewModels) {
            viewModel.onDocListChanged();
        }
        int position = getCurrentPosition();
        if (position >= 0) {
            for (LPPPTViewModel viewModel : pptViewModels) {
                viewModel.onPageChanged(position);
            }
        }
    }

    private LPDocListViewModel.DocModel page(String docId, int index, String name, String url, int width, int height) {
        LPDocListViewModel.DocModel model = new LPDocListViewModel.DocModel();
        model.docId = docId;
        model.index = index;
        model.name = name;
        model.url = localUrl(url);
        model.width = width;
        model.height = height;
        return model;
    }

    private String localUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        String local = localFiles.get(fileName);
        return local == null ? url : local;
    }

    private void onPageChange(JsonObject message) {
        String docId = string(message, "doc_id");
        if (docId == null || !message.has("page")) {
            return;
        }
        currentDocId = docId;
        currentPage = integer(message, "page");
        int position = getCurrentPosition();
        for (LPPPTViewModel viewModel : pptViewModels) {
            viewModel.onPageChanged(position);
        }
    }

    private void onShapeAdd(LPResRoomShapeSingleModel model) {
        if (model.docId == null || model.shape == null) {
            return;
        }
        keep(model.docId, model.page, model.shape);
        for (LPShapeViewModel viewModel : shapeViewModels) {
            viewModel.getListener().updateShapeInfo(model);
        }
    }

    private void onShapeUpdate(JsonObject message) {
        LPResRoomShapeMultipleModel model = LPJsonUtils.gson.fromJson(message, LPResRoomShapeMultipleModel.class);
        if (model.shapeList == null && message.has("shape") && message.get("shape").isJsonObject()) {
            model.shapeList = new ArrayList<>();
            model.shapeList.add(LPJsonUtils.gson.fromJson(message.get("shape"), LPShapeModel.class));
        }
        if (model.docId == null || model.shapeList == null) {
            return;
        }
        for (LPShapeModel shape : model.shapeList) {
            keep(model.docId, model.page, shape);
        }
        for (LPShapeViewModel viewModel : shapeViewModels) {
            viewModel.getListener().updateShape(model);
        }
    }

    private void onShapeDel(LPResRoomShapeDelModel model) {
        if (model.docId == null) {
            return;
        }
        LinkedHashMap<String, LPShapeModel> shapes = pageShapes.get(key(model.docId, model.page));
        if (TextUtils.isEmpty(model.shapeId)) {
            if (shapes != null) {
                shapes.clear();
            }
            for (LPShapeViewModel viewModel : shapeViewModels) {
                viewModel.getListener().deleteAllShape(model);
            }
            return;
        }
        if (shapes != null) {
            shapes.keySet().removeAll(Arrays.asList(model.shapeId.split(",")));
        }
        for (LPShapeViewModel viewModel : shapeViewModels) {
            viewModel.getListener().deleteShape(model);
        }
    }

    private void onShapeAll(LPResRoomShapeMultipleModel model) {
        if (model.docId == null) {
            return;
        }
        if (model.shapeList == null) {
            model.shapeList = new ArrayList<>();
        }
        pageShapes.remove(key(model.docId, model.page));
        for (LPShapeModel shape : model.shapeList) {
            keep(model.docId, model.page, shape);
        }
        for (LPShapeViewModel viewModel : shapeViewModels) {
            viewModel.getListener().drawAllShape(model);
        }
    }

    private void keep(String docId, int page, LPShapeModel shape) {
        if (shape == null || shape.id == null) {
            return;
        }
        String key = key(docId, page);
        LinkedHashMap<String, LPShapeModel> shapes = pageShapes.get(key);
        if (shapes == null) {
            shapes = new LinkedHashMap<>();
            pageShapes.put(key, shapes);
        }
        shapes.put(shape.id, shape);
    }

    private static String key(String docId, int page) {
        return docId + "#" + page;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static int integer(JsonObject o, String key) {
        try {
            return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
