/*
 * Holds one entry of the live card: three long values (courseStartTime, courseEndTime, preTime)
 * and the strings videoName, entryName, coursePid, videoPid, courseName and timeCopy, with no Gson
 * annotations and no logic relating them. Every getter and setter asks the static
 * $ddIncementalChange hook whether its method id is patched. A patched call goes to accessDispatch
 * with its arguments boxed in an Object array; otherwise the field is read or written. Although it
 * appears in CardLiveBean's list, it extends BaseCardBean like the cards themselves.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CardLiveItemBean extends BaseCardBean {
    
    /**
     * The long fields default to 0 when the JSON omits them, so 0 cannot be told apart from a
     * missing value here; this class fixes no unit for them.
     */
    private long courseStartTime;
    private long courseEndTime;
    private String videoName;
    private String entryName;
    private long preTime;
    private String coursePid;
    private String videoPid;
    private String courseName;
    private String timeCopy;
    
    public String getCourseName() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1959299901, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1959299901, new Object[0]);
        }
        return courseName;
    }
    
    public void setCourseName(String courseName) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1691196455,
                new Object[]{courseName})) {
            $ddIncementalChange.accessDispatch(this, -1691196455, new Object[]{courseName});
        } else {
            this.courseName = courseName;
        }
        
    }
    
    public long getCourseStartTime() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1572094023, new Object[0])) {
            // The result is unboxed through Number.longValue, so a dispatcher returning Long,
            // Integer or Double works; a Double such as 1.9 is truncated to 1, and a null result
            // throws NullPointerException.
            return ((Number) $ddIncementalChange.accessDispatch(this, -1572094023, new Object[0])).longValue();
        }
        return courseStartTime;
    }
    
    public void setCourseStartTime(long courseStartTime) {
        // The primitive is boxed with new Long so it fits the Object array; two separate Long
        // objects with the same value are built, one for isNeedPatch and one for accessDispatch.
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 562028203,
                new Object[]{new Long(courseStartTime)})) {
            $ddIncementalChange.accessDispatch(this, 562028203, new Object[]{new Long(courseStartTime)});
        } else {
            // Stored as given: nothing checks it against courseEndTime, and negative values are
            // accepted.
            this.courseStartTime = courseStartTime;
        }
        
    }
    
    public long getCourseEndTime() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1291433230, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1291433230, new Object[0])).longValue();
        }
        return courseEndTime;
    }
    
    public void setCourseEndTime(long courseEndTime) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1156517266,
                new Object[]{new Long(courseEndTime)})) {
            $ddIncementalChange.accessDispatch(this, 1156517266, new Object[]{new Long(courseEndTime)});
        } else {
            // No ordering with courseStartTime is enforced, so an end of 100 set after a start of
            // 200 is stored unchanged.
            this.courseEndTime = courseEndTime;
        }
        
    }
    
    public String getVideoName() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1569774071, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1569774071, new Object[0]);
        }
        return videoName;
    }
    
    public void setVideoName(String videoName) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 766727925,
                new Object[]{videoName})) {
            $ddIncementalChange.accessDispatch(this, 766727925, new Object[]{videoName});
        } else {
            this.videoName = videoName;
        }
        
    }
    
    public String getEntryName() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1848821234, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1848821234, new Object[0]);
        }
        return entryName;
    }
    
    public void setEntryName(String entryName) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -631000020,
                new Object[]{entryName})) {
            $ddIncementalChange.accessDispatch(this, -631000020, new Object[]{entryName});
        } else {
            this.entryName = entryName;
        }
        
    }
    
    public long getPreTime() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -846285995, new Object[0])) {
            // As with the other long getters, the dispatcher must return a non-null Number for the
            // unboxing to succeed.
            return ((Number) $ddIncementalChange.accessDispatch(this, -846285995, new Object[0])).longValue();
        }
        return preTime;
    }
    
    public void setPreTime(long preTime) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 445721231,
                new Object[]{new Long(preTime)})) {
            $ddIncementalChange.accessDispatch(this, 445721231, new Object[]{new Long(preTime)});
        } else {
            // preTime is an independent long; setting it does not change courseStartTime or
            // courseEndTime.
            this.preTime = preTime;
        }
        
    }
    
    public String getCoursePid() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -254626177, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -254626177, new Object[0]);
        }
        return coursePid;
    }
    
    public void setCoursePid(String coursePid) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1413360321,
                new Object[]{coursePid})) {
            $ddIncementalChange.accessDispatch(this, -1413360321, new Object[]{coursePid});
        } else {
            // coursePid and videoPid are plain strings kept separately, and neither setter touches
            // the other.
            this.coursePid = coursePid;
        }
        
    }
    
    public String getVideoPid() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -507014605, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -507014605, new Object[0]);
        }
        return videoPid;
    }
    
    public void setVideoPid(String videoPid) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -502788445,
                new Object[]{videoPid})) {
            $ddIncementalChange.accessDispatch(this, -502788445, new Object[]{videoPid});
        } else {
            this.videoPid = videoPid;
        }
        
    }
    
    public String getTimeCopy() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1865937057, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1865937057, new Object[0]);
        }
        // timeCopy is returned exactly as stored; this class does no formatting from the long time
        // fields.
        return timeCopy;
    }
    
    public void setTimeCopy(String timeCopy) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 44269045,
                new Object[]{timeCopy})) {
            $ddIncementalChange.accessDispatch(this, 44269045, new Object[]{timeCopy});
        } else {
            this.timeCopy = timeCopy;
        }
        
    }
    
    /**
     * Null unless assigned; while null, each of the eighteen accessors does only its field read or
     * write.
     */
    static DDIncementalChange $ddIncementalChange;
}
