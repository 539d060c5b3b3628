/*
 * Message subclass with a document id, page number and URL that are set only through its setters
 * after construction, so they stay null or 0 until those run.
 */
package com.ixtavan.player.engine.model;

public class DocPageInfo extends Message {

    private String docId;

    private String url;
    private int page;

    public DocPageInfo(String content, int offsetTimestamp, String messageType) {
        super(content, offsetTimestamp, messageType);
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
    
    public void setUrl(String url) {
    	this.url  = url;
    }

    public String getDocId() {
        return docId;
    }
    
    public String getUrl() {
    	return url;
    }

    public void setPage(int page) {
        this.page = page;
    }
    
    public int getPage() {
    	return page;
    }
}
