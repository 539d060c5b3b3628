/*
 * Carries one card's data: a title, a moreName string, a ListData of HomeCourseItem entries and a
 * CourseCategoryBean, which Gson fills through the annotated fields. Each getter and setter first
 * asks the static $ddIncementalChange hook whether its own numeric id needs patching. If it does,
 * the call and its arguments go to accessDispatch and the field is not touched; otherwise the
 * plain field is read or written. The hook is shared by every instance of this class, and while it
 * is null all accessors act as ordinary ones.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.net.ListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CardClassReadBean extends BaseCardBean {
    
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("moreName")
    private String moreName;
    @Expose
    @SerializedName("course")
    private ListData<HomeCourseItem> course;
    @Expose
    @SerializedName("category")
    private CourseCategoryBean category;
    
    public String getTitle() {
        // Checking for null first means that, with no hook installed, the method costs one static
        // read and falls through; the empty array tells the hook the getter takes no arguments.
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
            // On this branch title is not assigned, so a patched setter must store the value
            // itself or it is lost.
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
            $ddIncementalChange.accessDispatch(this, -1012071661, new Object[]{moreName});
        } else {
            this.moreName = moreName;
        }
        
    }
    
    public ListData<HomeCourseItem> getCourse() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1930282409, new Object[0])) {
            // The unchecked cast relies on the dispatcher returning a ListData of HomeCourseItem;
            // any other object fails here or later when its elements are used.
            return (ListData<HomeCourseItem>) $ddIncementalChange.accessDispatch(this, -1930282409, new Object[0]);
        }
        return course;
    }
    
    public void setCourse(ListData<HomeCourseItem> course) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -2064049795,
                new Object[]{course})) {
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
     * Package-private and static, so assigning it switches patching on for every instance of this
     * class at once.
     */
    static DDIncementalChange $ddIncementalChange;
}
