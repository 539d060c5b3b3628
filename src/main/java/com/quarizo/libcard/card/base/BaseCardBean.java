/*
 * Holds three integer layout values, top, bottom and line, which Gson fills from JSON keys of the
 * same names. Each accessor first asks the static $ddIncementalChange hook whether to take over.
 * When the hook is set and isNeedPatch returns true, the call goes to accessDispatch and the field
 * is neither read nor written here. With the hook left null, every getter and setter is a plain
 * field access.
 */
package com.quarizo.libcard.card.base;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * <p>
 *  基类
 */

public class BaseCardBean extends BaseBean {

    /**
     * Shared by all instances of the class; while it is null, no accessor consults it.
     */
    static DDIncementalChange $ddIncementalChange;

    @Expose
    @SerializedName("top")
    private int top;

    @Expose
    @SerializedName("bottom")
    private int bottom;
    @Expose
    @SerializedName("line")
    private int line;

    public int getTop() {
        // A getter takes no arguments, so it passes an empty array. The dispatched result comes
        // back as an Object and is unboxed through Number to an int.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -104214759, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -104214759)).intValue();
        }
        return top;
    }

    public void setTop(int top) {
        // The int is boxed so it can travel in the Object[] the hook inspects. When the hook
        // accepts the call, this.top stays unchanged.
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 975759785, new Object[]{new Integer(top)})) {
            $ddIncementalChange.accessDispatch(this, 975759785, new Integer(top));
        } else {
            this.top = top;
        }
    }

    public int getBottom() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1981495013, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1981495013)).intValue();
        }
        return bottom;
    }

    public void setBottom(int bottom) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1226457679, new Object[]{new Integer(bottom)})) {
            $ddIncementalChange.accessDispatch(this, 1226457679, new Integer(bottom));
        } else {
            this.bottom = bottom;
        }
    }

    public int getLine() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1029613596, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1029613596)).intValue();
        }
        return line;
    }

    public void setLine(int line) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -304227930, new Object[]{new Integer(line)})) {
            $ddIncementalChange.accessDispatch(this, -304227930, new Integer(line));
        } else {
            this.line = line;
        }
    }
}
