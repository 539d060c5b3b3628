/*
 * Holds the data of a card whose course list contains HomeMethodItem entries rather than course
 * items, along with a title, a moreName string and a CourseCategoryBean, all bound to JSON keys by
 * Gson annotations. Every accessor consults the class-wide $ddIncementalChange hook with a fixed
 * method id and hands the call to accessDispatch when isNeedPatch agrees; otherwise it uses the
 * field directly.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.net.ListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CardClassStudyBean extends BaseCardBean {
    
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("moreName")
    private String moreName;
    @Expose
    @SerializedName("course")
    private ListData<HomeMethodItem> course;
    @Expose
    @SerializedName("category")
    private CourseCategoryBean category;
    
    public String getTitle() {
        // The method ids match those used for the same-named accessors in the other card beans of
        // this package; the hook also receives this as the receiver of the call.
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
            // A dispatched setter skips the assignment below, so title keeps its old value unless
            // the patched code sets it.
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
    
    public ListData<HomeMethodItem> getCourse() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1930282409, new Object[0])) {
            // The cast is unchecked: the element type HomeMethodItem is not verified, so a
            // mismatch surfaces only when an element is read as HomeMethodItem.
            return (ListData<HomeMethodItem>) $ddIncementalChange.accessDispatch(this, -1930282409, new Object[0]);
        }
        return course;
    }
    
    public void setCourse(ListData<HomeMethodItem> course) {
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
     * Null by default; while it stays null, every getter returns its field and every setter stores
     * its argument.
     */
    static DDIncementalChange $ddIncementalChange;
}
