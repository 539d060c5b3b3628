/*
 * Data bean for a card, extending BaseCardBean, that carries display text, a cover and jump URL,
 * button text, a type, a deadline, status, progress, course identity, position, count and source
 * id. Every accessor first checks the shared static DDIncementalChange hook. When the hook is set
 * and its isNeedPatch accepts this instance, the integer key and the call's arguments, the call
 * goes to accessDispatch and the field is left alone. Otherwise the accessor reads or writes the
 * field directly. No accessor validates or converts anything, so nulls, negative numbers and any
 * deadline value are stored as given.
 */
package com.quarizo.libbase.multitype.live;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class UnDoneSpecialCard extends BaseCardBean {
    /**
     * Static, so it is shared by every instance. While it is null, every accessor takes the plain
     * field branch.
     */
    static DDIncementalChange $ddIncementalChange;

    private String title;
    private String subtitle;
    private String coverUrl;
    private String jumpUrl;
    private String buttonText;
    private int type; //区分卡片类型
    /**
     * Stored and returned as a raw long; nothing here applies a unit or compares it with the
     * current time.
     */
    private long deadline;
    private int status;
    private int progress;
    private String courseId;
    private String courseName;
    private int position;
    private int count;
    private String sourceId;

    public String getTitle() {
        // For a getter the argument array is empty, so the hook decides from the instance and the
        // key alone.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -507014605, new Object[0])) {
            // The hook returns Object, so the value is cast to String; a return value of any other
            // type throws ClassCastException here.
            return (String) $ddIncementalChange.accessDispatch(this, -507014605);
        } else {
            return this.title;
        }
    }

    public void setTitle(String title) {
        // A setter passes its new value both to the check and to the dispatch so the hook can see
        // it.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -502788445, new Object[]{title})) {
            // When the call is dispatched, this.title is not assigned here. A later getTitle that
            // is not dispatched therefore returns the old value unless the hook stored the new
            // one.
            $ddIncementalChange.accessDispatch(this, -502788445, title);
        } else {
            this.title = title;
        }
    }

    public String getSubtitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1533619782, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1533619782);
        } else {
            return this.subtitle;
        }
    }

    public void setSubtitle(String subtitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2002378256, new Object[]{subtitle})) {
            $ddIncementalChange.accessDispatch(this, -2002378256, subtitle);
        } else {
            this.subtitle = subtitle;
        }
    }

    public void setCoverUrl(String coverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1533780089, new Object[]{coverUrl})) {
            $ddIncementalChange.accessDispatch(this, -1533780089, coverUrl);
        } else {
            this.coverUrl = coverUrl;
        }
    }

    public String getJumpUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1868765701, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1868765701);
        } else {
            return this.jumpUrl;
        }
    }

    public void setJumpUrl(String jumpUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1214268605, new Object[]{jumpUrl})) {
            $ddIncementalChange.accessDispatch(this, -1214268605, jumpUrl);
        } else {
            this.jumpUrl = jumpUrl;
        }
    }

    public String getButtonText() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -254626177, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -254626177);
        } else {
            return this.buttonText;
        }
    }

    public void setButtonText(String buttonText) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1413360321, new Object[]{buttonText})) {
            $ddIncementalChange.accessDispatch(this, -1413360321, buttonText);
        } else {
            this.buttonText = buttonText;
        }
    }

    public void setType(int type) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 2011207200, new Object[]{new Integer(type)})) {
            $ddIncementalChange.accessDispatch(this, 2011207200, new Integer(type));
        } else {
            this.type = type;
        }
    }

    public long getDeadline() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -603948394, new Object[0])) {
            // Casting to Number instead of Long accepts any numeric box from the hook; for
            // example, an Integer 5 becomes 5L through longValue.
            return ((Number) $ddIncementalChange.accessDispatch(this, -603948394)).longValue();
        } else {
            return this.deadline;
        }
    }

    public void setDeadline(long deadline) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1812314222, new Object[]{new Long(deadline)})) {
            $ddIncementalChange.accessDispatch(this, 1812314222, new Long(deadline));
        } else {
            this.deadline = deadline;
        }
    }

    public void setStatus(int status) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -921804165, new Object[]{new Integer(status)})) {
            $ddIncementalChange.accessDispatch(this, -921804165, new Integer(status));
        } else {
            this.status = status;
        }
    }

    public int getProgress() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 858641628, new Object[0])) {
            // intValue narrows whatever Number the hook returns. A Long of 3000000000 would come
            // back as -1294967296.
            return ((Number) $ddIncementalChange.accessDispatch(this, 858641628)).intValue();
        } else {
            return this.progress;
        }
    }

    public void setProgress(int progress) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 237193134, new Object[]{new Integer(progress)})) {
            $ddIncementalChange.accessDispatch(this, 237193134, new Integer(progress));
        } else {
            this.progress = progress;
        }
    }

    public String getCourseId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1605609632, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1605609632);
        } else {
            return this.courseId;
        }
    }

    public void setCourseId(String courseId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -882815682, new Object[]{courseId})) {
            $ddIncementalChange.accessDispatch(this, -882815682, courseId);
        } else {
            this.courseId = courseId;
        }
    }

    public String getCourseName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -309018559, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -309018559);
        } else {
            return this.courseName;
        }
    }

    public void setCourseName(String courseName) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2133531837, new Object[]{courseName})) {
            $ddIncementalChange.accessDispatch(this, 2133531837, courseName);
        } else {
            this.courseName = courseName;
        }
    }

    public void setPosition(int position) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -169845839, new Object[]{new Integer(position)})) {
            $ddIncementalChange.accessDispatch(this, -169845839, new Integer(position));
        } else {
            this.position = position;
        }
    }

    public int getCount() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -611635602, new Object[0])) {
            // Works the same way as getProgress: the hook's result is unboxed through
            // Number.intValue.
            return ((Number) $ddIncementalChange.accessDispatch(this, -611635602)).intValue();
        } else {
            return this.count;
        }
    }

    public void setCount(int count) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -860770980, new Object[]{new Integer(count)})) {
            $ddIncementalChange.accessDispatch(this, -860770980, new Integer(count));
        } else {
            this.count = count;
        }
    }

    public String getSourceId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2019894805, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 2019894805);
        } else {
            return this.sourceId;
        }
    }

    public void setSourceId(String sourceId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1315402089, new Object[]{sourceId})) {
            $ddIncementalChange.accessDispatch(this, 1315402089, sourceId);
        } else {
            this.sourceId = sourceId;
        }
    }
}
