package com.ixtavan.player.sae.signal;

/** A document add/delete or page-change signal, tagged with its document id and page. */
public class DocSignal extends Signal {

    /**
     * docId is null and page is 0 until set; the constructor does not parse content.
     */
    private String docId;
    private int page;

    public DocSignal(String content, int offsetTimeStamp, String messageType) {
        super(content, offsetTimeStamp, messageType);
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
