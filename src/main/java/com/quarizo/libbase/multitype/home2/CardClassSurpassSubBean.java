/*
 * Stores a card's title, moreName string, HomeCourseItem list and CourseCategoryBean, with the
 * same JSON keys and accessor ids as CardClassSurpassBean but without extending it; the two share
 * only BaseCardBean. Each getter returns either its field or, when the static $ddIncementalChange
 * hook reports a patch for that id, the value accessDispatch returns. Each setter either
 * dispatches or assigns, never both.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.net.ListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CardClassSurpassSubBean extends BaseCardBean {
    
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("moreName")
    private String moreName;
    @Expose
    @SerializedName("course")
    private ListData<HomeCourseItem> course;
    /**
     * Deserialised from the category key into a CourseCategoryBean; a JSON null or a missing key
     * leaves it null.
     */
    @Expose
    @SerializedName("category")
    private CourseCategoryBean category;
    
    public String getTitle() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1255768169, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1255768169, new Object[0]);
        }
        return title;
    }
    
    public void setTitle(String title) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1669199577,
                new Object[]{title})) {
            $ddIncementalChange.accessDispatch(this, -1669199577, new Object[]{title});
        } else {
            this.title = title;
        }
        
    }
    
    public String getMoreName() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1770369085, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1770369085, new Object[0]);
        }
        return moreName;
    }
    
    public void setMoreName(String moreName) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1012071661,
                new Object[]{moreName})) {
            // The argument travels boxed in an Object array; a null moreName is passed as a single
            // null element, not as an empty array.
            $ddIncementalChange.accessDispatch(this, -1012071661, new Object[]{moreName});
        } else {
            this.moreName = moreName;
        }
        
    }
    
    public ListData<HomeCourseItem> getCourse() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1930282409, new Object[0])) {
            return (ListData<HomeCourseItem>) $ddIncementalChange.accessDispatch(this, -1930282409, new Object[0]);
        }
        return course;
    }
    
    public void setCourse(ListData<HomeCourseItem> course) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -2064049795,
                new Object[]{course})) {
            // The list reference is stored as given, not copied, so later changes the caller makes
            // to that ListData are visible through getCourse.
            $ddIncementalChange.accessDispatch(this, -2064049795, new Object[]{course});
        } else {
            this.course = course;
        }
        
    }
    
    public CourseCategoryBean getCategory() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -211937788, new Object[0])) {
            return (CourseCategoryBean) $ddIncementalChange.accessDispatch(this, -211937788, new Object[0]);
        }
        return category;
    }
    
    public void setCategory(CourseCategoryBean category) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 630026192,
                new Object[]{category})) {
            $ddIncementalChange.accessDispatch(this, 630026192, new Object[]{category});
        } else {
            this.category = category;
        }
        
    }
    
    /**
     * Starts null; only code that assigns this field turns patch dispatch on for the class.
     */
    static DDIncementalChange $ddIncementalChange;
}
