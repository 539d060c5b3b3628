/*
 * Represents one selectable option in the registration lists: a "key" and a "value" string mapped
 * from JSON, which AgeAndGradeBean holds in three lists. Each accessor defers to the static
 * $ddIncementalChange hook when the hook is set and isNeedPatch accepts the call.
 */
package com.quarizo.guide.ui.register.step2.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class RegisterConfigBean extends BaseBean {
    static DDIncementalChange $ddIncementalChange;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("value")
    private String value;

    public String getKey() {
        // When the hook is null or isNeedPatch returns false, the stored key is returned as is.
        // That value is null when the JSON had no "key".
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 382018416, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 382018416);
        }
        return this.key;
    }

    public void setKey(String key) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1335087762, new Object[]{key})) {
            $ddIncementalChange.accessDispatch(this, -1335087762, key);
        } else {
            this.key = key;
        }
    }

    public String getValue() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1393076766, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1393076766);
        }
        return this.value;
    }

    public void setValue(String value) {
        // If the hook takes the call, the else branch is skipped and value is not assigned here.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1159385216, new Object[]{value})) {
            $ddIncementalChange.accessDispatch(this, -1159385216, value);
        } else {
            this.value = value;
        }
    }
}
