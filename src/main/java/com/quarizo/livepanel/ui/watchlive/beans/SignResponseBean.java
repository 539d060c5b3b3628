package com.quarizo.livepanel.ui.watchlive.beans;

/**
 * Answer of the live class sign-in request: the tips text that the sign-in panel shows on success.
 */
public class SignResponseBean {

    /**
     * Stays null until set, so readers must allow a missing text.
     */
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
