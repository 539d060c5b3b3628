/*
 * Describes a card with a title, a moreName string, a ListData of HomeCourseItem entries and a
 * CourseCategoryBean, filled by Gson from JSON keys named after the fields. Its fields, types and
 * method ids match CardClassReadBean field for field, so the two differ only in their class. Reads
 * and writes go through accessors that divert to the static $ddIncementalChange hook's
 * accessDispatch when isNeedPatch returns true for their id, and otherwise touch the field.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.net.ListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CardClassSurpassBean extends BaseCardBean {
    
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("moreName")
    private String moreName;
    /**
     * Gson fills this from the course key; when the key is absent the field stays null, so
     * getCourse can return null.
     */
    @Expose
    @SerializedName("course")
    private ListData<HomeCourseItem> course;
    @Expose
    @SerializedName("category")
    private CourseCategoryBean category;
    
    
    public String getTitle() {
        // Both conditions are joined with &&, so isNeedPatch is never called while the hook is
        // null.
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
            // Dispatching replaces the assignment rather than adding to it, so after a patched
            // call getCourse can still return the earlier list.
            $ddIncementalChange.accessDispatch(this, -2064049795, new Object[]{course});
        } else {
            this.course = course;
        }
        
    }
    
    public CourseCategoryBean getCategory() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -211937788, new Object[0])) {
            // The cast to CourseCategoryBean throws ClassCastException if the dispatcher returns
            // another type; a null result passes through unchanged.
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
     * This class has its own static hook, so setting the hook of CardClassReadBean does not affect
     * it.
     */
    static DDIncementalChange $ddIncementalChange;
}
