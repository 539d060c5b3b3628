package com.quarizo.libanswer.beans;

import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * Gson bean holding an action and a url. Each accessor defers to the patch hook when one is
 * installed.
 */
public class CustomQizeBean {
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("action")
    private String action;
    @SerializedName("url")
    private String url;

    public String getAction() {
        if ( CustomQizeBean.$ddIncementalChange != null && CustomQizeBean.$ddIncementalChange.isNeedPatch(this, -400604851, new Object[0])) {
            return (java.lang.String) CustomQizeBean.$ddIncementalChange.accessDispatch(this, -400604851);
        }
        return this.action;
    }

    public void setAction(String action) {
        if ( CustomQizeBean.$ddIncementalChange != null && CustomQizeBean.$ddIncementalChange.isNeedPatch(this, -1150102071, new Object[]{action})) {
            CustomQizeBean.$ddIncementalChange.accessDispatch(this, -1150102071, action);
            return;
        }
        this.action = action;
    }

    public String getUrl() {
        if ( CustomQizeBean.$ddIncementalChange != null && CustomQizeBean.$ddIncementalChange.isNeedPatch(this, -561052064, new Object[0])) {
            return (java.lang.String) CustomQizeBean.$ddIncementalChange.accessDispatch(this, -561052064);
        }
        return this.url;
    }

    public void setUrl(String url) {
        if ( CustomQizeBean.$ddIncementalChange != null && CustomQizeBean.$ddIncementalChange.isNeedPatch(this, -505501570, new Object[]{url})) {
            CustomQizeBean.$ddIncementalChange.accessDispatch(this, -505501570, url);
            return;
        }
        this.url = url;
    }
}
