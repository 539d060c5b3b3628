/*
 * Message subclass that DocHandler tags with the document id and page number it read from the
 * JSON, so page lookups need not parse the content again.
 */
package com.ixtavan.player.engine.model;

/**
 * doc相关信息的封装
 */
public class DocPageMessage extends Message {

    private String docId;
    private int page;

    public DocPageMessage(String content, int offsetTimestamp, String messageType) {
        super(content, offsetTimestamp, messageType);
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setPage(int page) {
        this.page = page;
    }
    
    public int getPage() {
    	return page;
    }
}
