/*
 * Holds one page of audio entries and the paging values that come with it as Gson maps them from
 * JSON, plus grouping values that are not read from JSON. setGroupId and setGroupTitle store their
 * value here and also copy it into each AudioEntity in the list, but only into entries present at
 * the time of the call, so call setList before them. Every accessor first checks the shared static
 * patch hook and, when the hook does not take the call, reads or writes its field directly. No
 * accessor derives one paging value from another; each one stores or returns exactly what it was
 * given.
 */
package com.quarizo.libbase.biz.bean;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 列表包装实体数据结构和列表返回数据
 */

public class CommonModuleAudioWrapBean extends BaseBean {

    /**
     * Every accessor first asks this hook whether to hand the call to accessDispatch with the same
     * integer id; when it is null or declines, the plain body runs. Keep each id unchanged and
     * unique per method, since the hook matches calls only by that number.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * The paging fields are boxed Integer and Boolean, so any field missing from the response
     * stays null; unboxing one straight into int or boolean throws a NullPointerException.
     */
    @Expose
    @SerializedName("pageNum")
    private Integer pageNum;
    @Expose
    @SerializedName("pageSize")
    private Integer pageSize;
    @Expose
    @SerializedName("size")
    private Integer size;
    @Expose
    @SerializedName("startRow")
    private Integer startRow;
    @Expose
    @SerializedName("endRow")
    private Integer endRow;
    /**
     * Nothing in this class computes total from list or pages; it holds only what the response or
     * setTotal supplied.
     */
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("pages")
    private Integer pages;
    /**
     * Starts as an empty list so that getList is not null on a fresh object, but JSON with an
     * explicit null or setList(null) can still make it null; callers such as setGroupId check for
     * that.
     */
    @Expose
    @SerializedName("list")
    private List<AudioEntity> list = new ArrayList<>();
    @Expose
    @SerializedName("prePage")
    private Integer prePage;
    @Expose
    @SerializedName("nextPage")
    private Integer nextPage;
    /**
     * Gson matches this field by the JSON name isFirstPage, while the accessors are named
     * getIsFirstPage and setIsFirstPage because the type is Boolean, not boolean.
     */
    @Expose
    @SerializedName("isFirstPage")
    private Boolean isFirstPage;
    @Expose
    @SerializedName("isLastPage")
    private Boolean isLastPage;
    @Expose
    @SerializedName("hasPreviousPage")
    private Boolean hasPreviousPage;
    @Expose
    @SerializedName("hasNextPage")
    private Boolean hasNextPage;
    @Expose
    @SerializedName("navigatePages")
    private Integer navigatePages;
    /**
     * Unlike list this starts as null, so callers must check it before iterating when the response
     * leaves it out.
     */
    @Expose
    @SerializedName("navigatepageNums")
    private List<Integer> navigatepageNums = null;
    @Expose
    @SerializedName("navigateFirstPage")
    private Integer navigateFirstPage;
    @Expose
    @SerializedName("navigateLastPage")
    private Integer navigateLastPage;
    /**
     * This Integer page number is separate from the Boolean isLastPage, and the two are stored
     * independently.
     */
    @Expose
    @SerializedName("lastPage")
    private Integer lastPage;
    @Expose
    @SerializedName("firstPage")
    private Integer firstPage;

    /**
     * 默认选择的课程序号
     */
    @SerializedName("defaultSelectIndex")
    private int defaultSelectIndex = 0;

    @SerializedName("modulePid")
    private String modulePid;

    /**
     * 分组标题
     */
    @SerializedName("moduleTitle")
    public String moduleTitle;

    /**
     * 单课类型
     */
    @SerializedName("audioType")
    private int audioType = 300;

    /**
     * 分组id
     */
    private String groupId = "";

    /**
     * 分组标题
     */
    private String groupTitle = "";

    /**
     * Returns 0 unless the response or setDefaultSelectIndex supplied another value. It is not
     * checked against the list size here, so bound it before using it to index getList.
     */
    public int getDefaultSelectIndex() {
        // The null test comes first so isNeedPatch is never called on an absent hook. The empty
        // Object[] tells the hook that this getter takes no arguments.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1361794779, new Object[0])) {
            // A patched result is read as Number and turned into int, so a dispatch that returns
            // any numeric box still works here.
            return ((Number) $ddIncementalChange.accessDispatch(this, -1361794779)).intValue();
        }
        return defaultSelectIndex;
    }

    /**
     * The int is boxed into an Integer for both isNeedPatch and accessDispatch, because the hook
     * receives every argument as an Object.
     */
    public void setDefaultSelectIndex(int defaultSelectIndex) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1106302341, new Object[]{new Integer(defaultSelectIndex)})) {
            // A patched setter returns right after dispatch, so the field is written only if the
            // patch does it.
            $ddIncementalChange.accessDispatch(this, 1106302341, new Integer(defaultSelectIndex));
            // Without this return the code would fall through and also write the field after the
            // patch had already handled the call.
            return;
        }
        this.defaultSelectIndex = defaultSelectIndex;
    }

    /**
     * Null until a response or setModulePid supplies it, because the field has no initializer.
     */
    public String getModulePid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1733174832, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1733174832);
        }
        return modulePid;
    }

    public void setModulePid(String modulePid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -3728370, new Object[]{modulePid})) {
            $ddIncementalChange.accessDispatch(this, -3728370, modulePid);
            return;
        }
        this.modulePid = modulePid;
    }

    /**
     * Gives 300 when neither the JSON nor setAudioType provided a value. A response that contains
     * audioType replaces that default.
     */
    public int getAudioType() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 567241972, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 567241972)).intValue();
        }
        return audioType;
    }

    public void setAudioType(int audioType) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -535491026, new Object[]{new Integer(audioType)})) {
            $ddIncementalChange.accessDispatch(this, -535491026, new Integer(audioType));
            return;
        }
        this.audioType = audioType;
    }

    /**
     * Starts as an empty string rather than null, so it can be compared without a null check
     * unless setGroupId(null) was called.
     */
    public String getGroupId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1716004427);
        }
        return groupId;
    }

    /**
     * Example: with three entries in the list, setGroupId("g1") sets g1 on all three AudioEntity
     * objects and then stores g1 here. When the hook takes the call, neither step happens.
     */
    public void setGroupId(String groupId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{groupId})) {
            $ddIncementalChange.accessDispatch(this, -1538857527, groupId);
            return;
        }
        // The title pushed down here must match the id pushed down in setGroupId, since each entry
        // keeps its own copy; set both after setList, because entries added later are not updated.
        if (getList() != null && getList().size() > 0) {
            // The loop calls getList() on every pass, so each pass also goes through the patch
            // hook of getList.
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupId(groupId);
            }
        }
        // The id is pushed into every current entry before it is stored here, so each AudioEntity
        // can report its group on its own. A null or empty list just skips the loop, and entries
        // added by setList afterwards keep whatever group id they had.
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 883413834, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 883413834);
        }
        return groupTitle;
    }

    /**
     * Mirrors setGroupId. The title is copied into every entry present now and then stored. With a
     * null or empty list only this field changes.
     */
    public void setGroupTitle(String groupTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -683926164, new Object[]{groupTitle})) {
            $ddIncementalChange.accessDispatch(this, -683926164, groupTitle);
            return;
        }
        // The null test must come before size(), since calling size() on a null list would throw.
        // The size test itself only skips an empty list.
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupTitle(groupTitle);
            }
        }
        this.groupTitle = groupTitle;
    }

    /**
     * moduleTitle is public, so code can read or write it directly and bypass the patch hook that
     * this getter and setModuleTitle go through.
     */
    public String getModuleTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 14680739, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 14680739);
        }
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 852983963, new Object[]{moduleTitle})) {
            $ddIncementalChange.accessDispatch(this, 852983963, moduleTitle);
            return;
        }
        this.moduleTitle = moduleTitle;
    }

    public Integer getPageNum() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1068033903, new Object[0])) {
            // A patched result is cast straight to Integer, unlike the int getters that go through
            // Number. The dispatch must return an Integer or null here, or a ClassCastException
            // follows.
            return (Integer) $ddIncementalChange.accessDispatch(this, 1068033903);
        }
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1375349563, new Object[]{pageNum})) {
            $ddIncementalChange.accessDispatch(this, 1375349563, pageNum);
            return;
        }
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1296966676, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1296966676);
        }
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -262347618, new Object[]{pageSize})) {
            $ddIncementalChange.accessDispatch(this, -262347618, pageSize);
            return;
        }
        this.pageSize = pageSize;
    }

    public Integer getSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1291504347, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1291504347);
        }
        return size;
    }

    public void setSize(Integer size) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1814220717, new Object[]{size})) {
            $ddIncementalChange.accessDispatch(this, 1814220717, size);
            return;
        }
        this.size = size;
    }

    public Integer getStartRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1687304444, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1687304444);
        }
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1046778698, new Object[]{startRow})) {
            $ddIncementalChange.accessDispatch(this, -1046778698, startRow);
            return;
        }
        this.startRow = startRow;
    }

    public Integer getEndRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1437072349, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1437072349);
        }
        return endRow;
    }

    public void setEndRow(Integer endRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1185623185, new Object[]{endRow})) {
            $ddIncementalChange.accessDispatch(this, -1185623185, endRow);
            return;
        }
        this.endRow = endRow;
    }

    public Integer getTotal() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -452431108, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -452431108);
        }
        return total;
    }

    public void setTotal(Integer total) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1834525774, new Object[]{total})) {
            $ddIncementalChange.accessDispatch(this, 1834525774, total);
            return;
        }
        this.total = total;
    }

    public Integer getPages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 651110268, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 651110268);
        }
        return pages;
    }

    public void setPages(Integer pages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1684570062, new Object[]{pages})) {
            $ddIncementalChange.accessDispatch(this, 1684570062, pages);
            return;
        }
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up in this bean.
     */
    public List<AudioEntity> getList() {
        // The dispatched value is cast to List<AudioEntity> without a check, so a wrong element
        // type shows up only when an element is read.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            return (List<AudioEntity>) $ddIncementalChange.accessDispatch(this, -2047486644);
        }
        return list;
    }

    /**
     * Accepts null. After that, getList returns null until a list is set again, and the group
     * setters skip their copy loops.
     */
    public void setList(List<AudioEntity> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -1018449000, list);
            return;
        }
        this.list = list;
    }

    public Integer getPrePage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1510444682, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1510444682);
        }
        return prePage;
    }

    public void setPrePage(Integer prePage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2089785472, new Object[]{prePage})) {
            $ddIncementalChange.accessDispatch(this, -2089785472, prePage);
            return;
        }
        this.prePage = prePage;
    }

    public Integer getNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873402758, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1873402758);
        }
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 427301740, new Object[]{nextPage})) {
            $ddIncementalChange.accessDispatch(this, 427301740, nextPage);
            return;
        }
        this.nextPage = nextPage;
    }

    /**
     * Boolean.TRUE.equals(getIsFirstPage()) treats an absent flag as false without unboxing it.
     */
    public Boolean getIsFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 961579811, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 961579811);
        }
        return isFirstPage;
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2093648781, new Object[]{isFirstPage})) {
            $ddIncementalChange.accessDispatch(this, -2093648781, isFirstPage);
            return;
        }
        this.isFirstPage = isFirstPage;
    }

    public Boolean getIsLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1393921545, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1393921545);
        }
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 690587829, new Object[]{isLastPage})) {
            $ddIncementalChange.accessDispatch(this, 690587829, isLastPage);
            return;
        }
        this.isLastPage = isLastPage;
    }

    public Boolean getHasPreviousPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1329104494, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1329104494);
        }
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -705627000, new Object[]{hasPreviousPage})) {
            $ddIncementalChange.accessDispatch(this, -705627000, hasPreviousPage);
            return;
        }
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * Not computed from pageNum and pages; it is whatever the response or setHasNextPage stored,
     * so it can disagree with them.
     */
    public Boolean getHasNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1573909866, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1573909866);
        }
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -291286260, new Object[]{hasNextPage})) {
            $ddIncementalChange.accessDispatch(this, -291286260, hasNextPage);
            return;
        }
        this.hasNextPage = hasNextPage;
    }

    public Integer getNavigatePages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -834518709, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -834518709);
        }
        return navigatePages;
    }

    public void setNavigatePages(Integer navigatePages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 477811679, new Object[]{navigatePages})) {
            $ddIncementalChange.accessDispatch(this, 477811679, navigatePages);
            return;
        }
        this.navigatePages = navigatePages;
    }

    /**
     * Like getList, returns the stored reference itself, so a caller that changes it changes this
     * bean.
     */
    public List<Integer> getNavigatepageNums() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -633900739, new Object[0])) {
            return (List<Integer>) $ddIncementalChange.accessDispatch(this, -633900739);
        }
        return navigatepageNums;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1283693625, new Object[]{navigatepageNums})) {
            $ddIncementalChange.accessDispatch(this, -1283693625, navigatepageNums);
            return;
        }
        this.navigatepageNums = navigatepageNums;
    }

    public Integer getNavigateFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -577423322, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -577423322);
        }
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(Integer navigateFirstPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1250710116, new Object[]{navigateFirstPage})) {
            $ddIncementalChange.accessDispatch(this, 1250710116, navigateFirstPage);
            return;
        }
        this.navigateFirstPage = navigateFirstPage;
    }

    public Integer getNavigateLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1617177914, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1617177914);
        }
        return navigateLastPage;
    }

    public void setNavigateLastPage(Integer navigateLastPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1152824264, new Object[]{navigateLastPage})) {
            $ddIncementalChange.accessDispatch(this, -1152824264, navigateLastPage);
            return;
        }
        this.navigateLastPage = navigateLastPage;
    }

    /**
     * Returns the Integer page number, not the Boolean behind getIsLastPage; each is set on its
     * own.
     */
    public Integer getLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 352046441, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 352046441);
        }
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 509896169, new Object[]{lastPage})) {
            $ddIncementalChange.accessDispatch(this, 509896169, lastPage);
            return;
        }
        this.lastPage = lastPage;
    }

    public Integer getFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1141793321, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1141793321);
        }
        return firstPage;
    }

    /**
     * Like every setter in this class, stores the value as given, null included, with no range
     * check.
     */
    public void setFirstPage(Integer firstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1255435987, new Object[]{firstPage})) {
            $ddIncementalChange.accessDispatch(this, 1255435987, firstPage);
            return;
        }
        this.firstPage = firstPage;
    }

}
