/*
 * Base card model for a multi-type list: Gson fills index, top, bottom, line and paramsUuid from
 * the keys in SerializedName, while id, the margins and state are plain public fields. Cards order
 * ascending by index through compareTo, so sorting a card list arranges it by that field alone.
 * state holds one of the STATE_ values, and the CARD_ strings are card kind identifiers kept as
 * constants.
 */
package com.quarizo.libbase.multitype.base;

import android.support.annotation.NonNull;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class BaseCardBean extends BaseBean implements Comparable<BaseCardBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("index")
    public int index;
    @SerializedName("top")
    public int top;
    @SerializedName("bottom")
    public int bottom;
    @SerializedName("line")
    public int line;
    public Integer id;

    public int marginLeft;
    public int marginRight;

    /**
     * Starts at STATE_NONE (1), so 0 appears only if assigned directly; the forward reference
     * compiles because STATE_NONE is a compile-time constant.
     */
    public int state = STATE_NONE;
    @SerializedName("params_uuid")
    public String paramsUuid;

    public static final int STATE_NONE = 1;
    public static final int STATE_CACHE = 2;
    public static final int STATE_REAL = 3;

    public static final String CARD_BANNER_TOP = "card-banner-top";
    public static final String CARD_BLANK = "card-blank";
    public static final String CARD_BROADCAST_CAPTAIN = "card-broadcast-captain";
    public static final String CARD_CLASS_READ = "card-class-read";
    public static final String CARD_CLASS_STUDY = "card-class-study";
    public static final String CARD_CLASS_LIVE = "card-class-live";
    public static final String CARD_CLASS_SURPASS = "card-class-surpass";
    public static final String CARD_CLASS_SURPASS_SUBPAGE = "card-class-surpass-subpage";
    public static final String CARD_BOOK_EXTEND = "card-book-extend";
    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getParamsUuid() {
        return paramsUuid;
    }

    public void setParamsUuid(String paramsUuid) {
        this.paramsUuid = paramsUuid;
    }

    @Override
    public int compareTo(@NonNull BaseCardBean another) {
        // Compares instead of subtracting, so extreme index values cannot overflow; e.g. index 2
        // against 5 gives -1, 5 against 5 gives 0. No other field is consulted, so two different
        // cards with equal index compare as 0.
        return index < another.index ? -1 : (index==another.index ? 0 : 1);
    }
}
