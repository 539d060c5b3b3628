/*
 * Loads a whole signal file, which is a JSON array of message objects, spreads its messages over
 * seven handlers, and then answers queries for a playback position. open must run first, because
 * every query calls ensureOpen and throws otherwise; close clears the handlers so that open can
 * run again. getMessages merges the range results of every handler except the whiteboard, then
 * adds the shapes for the document page that DocHandler reports.
 */
package com.ixtavan.player.engine.source;

import com.ixtavan.player.engine.model.DocHandler;
import com.ixtavan.player.engine.model.DocPageMessage;
import com.ixtavan.player.engine.model.Message;
import com.ixtavan.player.engine.model.MediaHandler;
import com.ixtavan.player.engine.model.MessageStore;
import com.ixtavan.player.engine.model.NoticeHandler;
import com.ixtavan.player.engine.model.PlayMediaHandler;
import com.ixtavan.player.engine.model.PresenterHandler;
import com.ixtavan.player.engine.model.ShapeMessageStore;
import com.ixtavan.player.engine.model.UserMessageStore;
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

/**
 * 信令消息管理器
 * <p>
 *    信令消息通过handler来处理, 每个handler对应处理一种或者几种类型的信令.
 *
 * </p>
 */
public class MessageArchive {

	private File file;
    private boolean isOpen;

	private UserMessageStore chatHandler = new UserMessageStore();
	private DocHandler docHandler = new DocHandler();
	private ShapeMessageStore whiteboardHandler = new ShapeMessageStore();
	private NoticeHandler noticeHandler = new NoticeHandler();
	private PresenterHandler presenterHandler = new PresenterHandler();
	private MediaHandler mediaHandler = new MediaHandler();
	private PlayMediaHandler broadcastHandler = new PlayMediaHandler();

	/**
	 * Array order is the dispatch order in parseLine: a message goes only to the first handler
	 * whose addMessage returns true, so reordering can change which handler keeps a type that two
	 * handlers accept.
	 */
	private MessageStore[] handlers = {
			chatHandler,
			docHandler,
			whiteboardHandler,
			noticeHandler,
            presenterHandler,
			mediaHandler,
			broadcastHandler};

	/**
	 * 构造函数
	 * @param file 信令文件
	 */
	public MessageArchive(File file) {
		this.file = file;
	}

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * Clearing the handlers keeps a later open from appending to the old contents; the file stays
	 * set.
	 */
	public void close() {
		isOpen = false;
		for( int i=0; i < this.handlers.length; i++) {
			handlers[i].clear();
		}		
	}

	/**
	 * 解析信令文件
	 */
	public void open() throws IOException {
        // Opening again without close would parse the file on top of the stored messages, so it is
        // refused.
        if (isOpen()) {
            throw new IllegalStateException("已经打开了信令文件，需要再次打开请先关闭文件!");
        }

		// 解析一遍, 将解析后的消息按类型存储到handler
		JsonReader jsonReader = new Gson().newJsonReader(new FileReader(file));
		jsonReader.beginArray();
		while (jsonReader.hasNext()) {
			parseLine(jsonReader);
		}
		jsonReader.endArray();
		jsonReader.close();

		// 解析后的消息需要做一些整理, 到这里做
		for (MessageStore handler : handlers) {
			handler.prune();
		}

        // This is set only after parsing and pruning finish, so an IOException leaves the archive
        // closed.
        isOpen = true;
	}

	private void parseLine(JsonReader jsonReader) throws IOException {
		JsonElement jsonElement = TypeAdapters.JSON_ELEMENT.read(jsonReader);
        // Array entries that are not objects, or that lack message_type, are skipped silently.
        if (!(jsonElement instanceof JsonObject)) {
            return;
        }

        JsonObject jo = (JsonObject) jsonElement;

        if (!jo.has("message_type")) {
            return;
        }

        String type = jo.get("message_type").getAsString();

        int offsetTimestamp;
        // "wb" messages get offset -1 and need no offset_timestamp; any other type without
        // offset_timestamp is dropped.
        if (type.equals("wb")) {
            offsetTimestamp = -1;
        } else {
            if (!jo.has("offset_timestamp")) {
                return;
            }
            offsetTimestamp = jo.get("offset_timestamp").getAsInt();
        }


		// 消息通过handler进行处理
		for (int i = 0; i < handlers.length; i++) {
            if (handlers[i].addMessage(type, offsetTimestamp, jo)) {
                break;
            }
        }
	}

	/**
	 * 获取指定时间段内的消息
	 * <p>
	 *     不要将这个方法返回的结果缓存或者进行修改操作.
	 * </p>
	 * @param startPosition 起始时间
	 * @param endPosition 结束时间
	 * @param ensureShape 是否需要包含形状消息
	 * @param visibleShapesOnly 是否只返回当前可见的形状消息
	 * @return 消息
	 */
	public List<? extends Message> getMessages(int startPosition, int endPosition, boolean ensureShape, boolean visibleShapesOnly) {
		ensureOpen();
		List<Message> result = new LinkedList<Message>();
		for (int i = 0; i < handlers.length; i++) {
			// Shapes are left out here and added below only for the current document page.
			if (handlers[i] == whiteboardHandler) {
				continue;
			}
			List<? extends Message> messages = handlers[i].getMessages(startPosition, endPosition);
			if (messages != null) {
				result.addAll(messages);
			}			
		}

        // With ensureShape alone, shapes come from the page shown at startPosition through
        // getShapesOnPage; with visibleShapesOnly as well, they come from the page at endPosition
        // through getVisibleShapes. No page found means no shapes.
        if (ensureShape && !visibleShapesOnly) {
            // The cast holds because getPageAt returns entries of DocHandler's pageChanges, which
            // stores only DocPageMessage.
            DocPageMessage docAtStart = (DocPageMessage) getDocAt(startPosition);
            if (docAtStart != null) {
                List<? extends Message> shapes = whiteboardHandler.getShapesOnPage(docAtStart.getDocId(), docAtStart.getPage(), startPosition, endPosition);
                result.addAll(shapes);
            }
        } else if (ensureShape) {
			DocPageMessage docAtStart = (DocPageMessage) getDocAt(endPosition);
			if (docAtStart != null) {
				List<? extends Message> shapes = whiteboardHandler.getVisibleShapes(docAtStart.getDocId(), docAtStart.getPage(), startPosition, endPosition);
				result.addAll(shapes);
			}
		}

		return result;
	}

	/**
	 * 获取当前时间点范围内的消息
	 * @param docId 文档
	 * @param page 文档页面
	 * @param startPosition 开始时间
	 * @param endPosition 结束时间
	 * @return 形状消息
     */
	public List<? extends Message> getMessagesByKey(String docId, int page, int startPosition, int endPosition) {
		ensureOpen();
        List<Message> result = new LinkedList<Message>();
        // Unlike getMessages, the caller names the document and page directly, and only shapes are
        // returned.
        List<? extends Message> shapes = whiteboardHandler.getVisibleShapes(docId, page, startPosition, endPosition);
        result.addAll(shapes);
		return result;
	}

	/**
	 * 获取文档列表
	 * @return 文档列表
	 */
	public List<? extends Message> getDocs() {
		ensureOpen();

		// Copied into a new list so callers can change it without touching the handler.
		return new ArrayList<Message>(docHandler.getDocList());
	}

	public List<? extends Message> getChats(int endPosition) {
		ensureOpen();

		List<Message> result = new LinkedList<Message>();
		result.addAll(chatHandler.getUserMessagesUpTo(endPosition));
		return result;
	}

	public Message getDocAt(int position) {
		ensureOpen();

		return docHandler.getPageAt(position);
	}

	public List<? extends Message> getNotices() {
		ensureOpen();

		return noticeHandler.getLatestNotice();
	}

	private void ensureOpen() {
		if (!isOpen) {
			throw new IllegalStateException("信令文件还未打开");
		}
	}

}
