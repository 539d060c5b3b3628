/*
 * Holds a card with a title, a moreName string and a plain java.util.List of CardLiveItemBean
 * entries; unlike the course cards, its fields carry no Gson annotations. Each accessor routes to
 * the static $ddIncementalChange hook when isNeedPatch accepts its id, and otherwise uses the
 * field.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class CardLiveBean extends BaseCardBean {
    
    private String moreName;
    private String title;
    private List<CardLiveItemBean> list;
    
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
    
    public List<CardLiveItemBean> getList() {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            // The cast to a List of CardLiveItemBean is unchecked, so the element type is only
            // tested when an element is read.
            return (List<CardLiveItemBean>) $ddIncementalChange.accessDispatch(this, -2047486644, new Object[0]);
        }
        return list;
    }
    
    public void setList(List<CardLiveItemBean> list) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1018449000,
                new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -1018449000, new Object[]{list});
        } else {
            // The list is kept by reference and a null list is stored too, so callers of getList
            // must allow for null.
            this.list = list;
        }
        
    }
    
    static DDIncementalChange $ddIncementalChange;
}
