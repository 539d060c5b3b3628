/*
 * Holds one course entry as Gson fills it from JSON by the @SerializedName keys, for example each
 * item of the courseList page. It can also pass between Android components as a Parcelable.
 * writeToParcel writes the twelve fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Every method, including each CREATOR
 * callback, first offers the call to the static change hook.
 */
package com.quarizo.comstudy.ui.studycourse.multi;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libcard.models.ClassRoomHomeListAudioBean;
import com.example.ddbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

public class CourseListItemBean extends BaseBean implements Parcelable {
    static DDIncementalChange $ddIncementalChange;


    @SerializedName("courseCoverUrl")
    @Expose
    private String courseCoverUrl;
    @SerializedName("courseListUrl")
    @Expose
    private String courseListUrl;
    @SerializedName("coursePid")
    @Expose
    private String coursePid;
    @SerializedName("coursePrice")
    @Expose
    private String coursePrice;
    /**
     * The counts and ifBuy are boxed Integers, so a missing JSON key stays null. The parcel code
     * keeps that null by using writeValue and readValue instead of writeInt.
     */
    @SerializedName("courseStudyCount")
    @Expose
    private Integer courseStudyCount;
    @SerializedName("courseNumber")
    @Expose
    private Integer courseNumber;
    @SerializedName("ifBuy")
    @Expose
    private Integer ifBuy;
    /**
     * The field starts as null and stays null when the JSON has no freeAudio key.
     */
    @SerializedName("freeAudio")
    @Expose
    private List<ClassRoomHomeListAudioBean> freeAudioList = null;
    @SerializedName("courseTitle")
    @Expose
    private String courseTitle;
    @SerializedName("tellerName")
    @Expose
    private String tellerName;
    @SerializedName("tellerSubhead")
    @Expose
    private String tellerSubhead;
    @SerializedName("docContent")
    @Expose
    private String docContent;
    /**
     * Assigned in the static block below. Android looks it up by this exact public static name to
     * rebuild single instances and arrays.
     */
    public static final Creator<CourseListItemBean> CREATOR;


    public CourseListItemBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering or adding a
     * field on only one side shifts every later read onto the wrong value. Entries of freeAudio
     * are resolved with ClassRoomHomeListAudioBean's class loader.
     */
    protected CourseListItemBean(Parcel parcel) {
        this.coursePid = parcel.readString();
        this.courseTitle = parcel.readString();
        this.coursePrice = parcel.readString();
        this.courseCoverUrl = parcel.readString();
        this.courseListUrl = parcel.readString();
        this.courseNumber = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.courseStudyCount = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.ifBuy = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // readList appends into an existing list, so one must be created first. A list that was
        // written as null therefore arrives here empty rather than null.
        this.freeAudioList = new ArrayList();
        parcel.readList(this.freeAudioList, ClassRoomHomeListAudioBean.class.getClassLoader());
        this.tellerName = parcel.readString();
        this.tellerSubhead = parcel.readString();
        this.docContent = parcel.readString();
    }

    static {
        // The anonymous Creator is raw, so createFromParcel and newArray return Object and
        // Object[]. They delegate to the typed helpers parseCourseItem and newCourseItemArray, and
        // the hook can take over each of those separately.
        CREATOR = new Creator() {
            static DDIncementalChange $ddIncementalChange;


            public CourseListItemBean parseCourseItem(Parcel parcel) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -372255151, new Object[]{parcel})) {
                    return (CourseListItemBean) $ddIncementalChange.accessDispatch(this, -372255151, parcel);
                }
                return new CourseListItemBean(parcel);
            }

            public CourseListItemBean[] newCourseItemArray(int size) {
                // size is boxed into an Integer because the hook receives its arguments as an
                // Object array.
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2104896070, new Object[]{new Integer(size)})) {
                    return (CourseListItemBean[]) $ddIncementalChange.accessDispatch(this, -2104896070, new Integer(size));
                }
                return new CourseListItemBean[size];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                // The test is inverted compared with the other methods: the normal path runs when
                // the hook is absent or declines, and dispatch runs otherwise.
                if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{parcel})) {
                    return parseCourseItem(parcel);
                }
                return $ddIncementalChange.accessDispatch(this, 201685851, parcel);
            }

            @Override
            public Object[] newArray(int size) {
                if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{new Integer(size)})) {
                    return newCourseItemArray(size);
                }
                return (Object[]) $ddIncementalChange.accessDispatch(this, -1431839228, new Integer(size));
            }
        };
    }


    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors, unless the hook supplies a
        // Number, which is unboxed with intValue.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        } else {
            return 0;
        }
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{parcel, new Integer(i)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, parcel, new Integer(i));
            // The early return stops the fields from being written a second time after the hook
            // has handled the write.
            return;
        }
        parcel.writeString(this.coursePid);
        parcel.writeString(this.courseTitle);
        parcel.writeString(this.coursePrice);
        parcel.writeString(this.courseCoverUrl);
        parcel.writeString(this.courseListUrl);
        // writeValue tags each Integer with its type, so null counts survive the trip; the
        // readValue calls in the constructor rely on that tag.
        parcel.writeValue(this.courseNumber);
        parcel.writeValue(this.courseStudyCount);
        parcel.writeValue(this.ifBuy);
        parcel.writeList(this.freeAudioList);
        parcel.writeString(this.tellerName);
        parcel.writeString(this.tellerSubhead);
        parcel.writeString(this.docContent);
    }
}
