package com.quarizo.comppet.ui.supernatant;

import com.example.ddbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * A guide entry of the common config that the pet's bubble shows: the button's text and the link
 * (a route link) the button opens.
 */
public class GuideInfo extends BaseBean {

    /**
     * SerializedName ties each field to its JSON key, so a field can be renamed without breaking
     * parsing.
     */
    @SerializedName("buttonText")
    private String buttonText;

    @SerializedName("link")
    private String link;

    public String getButtonText() {
        return buttonText;
    }

    public String getLink() {
        return link;
    }
}
