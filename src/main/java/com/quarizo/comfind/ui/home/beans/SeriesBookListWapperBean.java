/*
 * Holds one page of SeriesBookListBean items deserialized from JSON by Gson, together with the
 * paging counters and flags sent with it, plus a group id and title kept outside that mapping.
 * Setting the group id or title also pushes the value into every item currently in the list, so
 * those setters must be called after the list is in place. Every accessor first asks the static
 * patch hook whether to handle the call and, if so, returns the hook's result and skips its own
 * body.
 */
package com.quarizo.comfind.ui.home.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-专栏（专栏、书包装数据）
 */
public class SeriesBookListWapperBean extends BaseBean {
    /**
     * Static hook consulted by every getter and setter below; each passes its own fixed integer
     * key plus its arguments, and while the field is null every accessor acts as plain field
     * access.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Paging fields are boxed so a key absent from the JSON leaves null rather than 0 or false;
     * callers that unbox them must check for null first.
     */
    @SerializedName("pageNum")
    @Expose
    private Integer pageNum;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("startRow")
    @Expose
    private Integer startRow;
    @SerializedName("endRow")
    @Expose
    private Integer endRow;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("pages")
    @Expose
    private Integer pages;
    /**
     * Filled from the JSON key "list"; the empty default is overwritten by whatever Gson reads,
     * including an explicit null, which is why both group setters test for null.
     */
    @SerializedName("list")
    @Expose
    private List<SeriesBookListBean> list = new ArrayList<>();
    @SerializedName("prePage")
    @Expose
    private Integer prePage;
    @SerializedName("nextPage")
    @Expose
    private Integer nextPage;
    @SerializedName("isFirstPage")
    @Expose
    private Boolean isFirstPage;
    @SerializedName("isLastPage")
    @Expose
    private Boolean isLastPage;
    @SerializedName("hasPreviousPage")
    @Expose
    private Boolean hasPreviousPage;
    @SerializedName("hasNextPage")
    @Expose
    private Boolean hasNextPage;
    @SerializedName("navigatePages")
    @Expose
    private Integer navigatePages;
    /**
     * Starts null and stays null unless the JSON carries navigatepageNums; the field name keeps
     * the key's lowercase p.
     */
    @SerializedName("navigatepageNums")
    @Expose
    private List<Integer> navigatepageNums = null;
    @SerializedName("navigateFirstPage")
    @Expose
    private Integer navigateFirstPage;
    @SerializedName("navigateLastPage")
    @Expose
    private Integer navigateLastPage;
    @SerializedName("firstPage")
    @Expose
    private Integer firstPage;
    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;

    private String groupTitle = "";
    private String groupId = "";

    /**
     * Returns only this object's stored value and never reads back from the list items.
     */
    public String getGroupId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1716004427, new Object[0]);
        }
        return groupId;
    }

    /**
     * The hook check comes first, so a patched call updates neither the items nor this field.
     */
    public void setGroupId(String groupId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{groupId})) {
            $ddIncementalChange.accessDispatch(this, -1538857527, new Object[]{groupId});
            return;
        }
        // Each element gets the id through its own setGroupId; with a null or empty list only this
        // object's field changes. For a list of three beans and "g1", the loop calls
        // setGroupId("g1") on indices 0, 1 and 2, then stores "g1" below.
        if (getList() != null && getList().size() > 0) {
            // getList() is evaluated again on every pass, and each evaluation goes through its own
            // hook check.
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupId(groupId);
            }
        }
        // Stored after the items are updated; a null argument is accepted and then makes
        // getGroupId() return null.
        this.groupId = groupId;
    }

    /**
     * Returns this object's title only, whatever titles the list items hold now.
     */
    public String getGroupTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 883413834, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 883413834, new Object[0]);
        }
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -683926164, new Object[]{groupTitle})) {
            $ddIncementalChange.accessDispatch(this, -683926164, new Object[]{groupTitle});
            return;
        }
        // Same propagation as setGroupId: every element in the list at this moment gets the title
        // through its own setGroupTitle, and a null or empty list leaves only this field set.
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupTitle(groupTitle);
            }
        }
        // Items added to the list after this line do not receive the title.
        this.groupTitle = groupTitle;
    }

    /**
     * On a hook match the result is cast to Integer and returned in place of the field, so a hook
     * returning another type throws ClassCastException here.
     */
    public Integer getPageNum() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1068033903, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1068033903, new Object[0]);
        }
        return pageNum;
    }

    /**
     * A patched call returns before the assignment, so the field keeps its old value.
     */
    public void setPageNum(Integer pageNum) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1375349563, new Object[]{pageNum})) {
            $ddIncementalChange.accessDispatch(this, 1375349563, new Object[]{pageNum});
            return;
        }
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1296966676, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1296966676, new Object[0]);
        }
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -262347618, new Object[]{pageSize})) {
            $ddIncementalChange.accessDispatch(this, -262347618, new Object[]{pageSize});
            return;
        }
        this.pageSize = pageSize;
    }

    public Integer getSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1291504347, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1291504347, new Object[0]);
        }
        return size;
    }

    /**
     * size is set independently of the list; nothing here keeps it equal to getList().size().
     */
    public void setSize(Integer size) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1814220717, new Object[]{size})) {
            $ddIncementalChange.accessDispatch(this, 1814220717, new Object[]{size});
            return;
        }
        this.size = size;
    }

    public Integer getStartRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1687304444, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1687304444, new Object[0]);
        }
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1046778698, new Object[]{startRow})) {
            $ddIncementalChange.accessDispatch(this, -1046778698, new Object[]{startRow});
            return;
        }
        this.startRow = startRow;
    }

    public Integer getEndRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1437072349, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1437072349, new Object[0]);
        }
        return endRow;
    }

    public void setEndRow(Integer endRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1185623185, new Object[]{endRow})) {
            $ddIncementalChange.accessDispatch(this, -1185623185, new Object[]{endRow});
            return;
        }
        this.endRow = endRow;
    }

    public Integer getTotal() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -452431108, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -452431108, new Object[0]);
        }
        return total;
    }

    public void setTotal(Integer total) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1834525774, new Object[]{total})) {
            $ddIncementalChange.accessDispatch(this, 1834525774, new Object[]{total});
            return;
        }
        this.total = total;
    }

    /**
     * pages is not derived from total and pageSize here; it holds only what was parsed or last
     * set.
     */
    public Integer getPages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 651110268, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 651110268, new Object[0]);
        }
        return pages;
    }

    public void setPages(Integer pages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1684570062, new Object[]{pages})) {
            $ddIncementalChange.accessDispatch(this, 1684570062, new Object[]{pages});
            return;
        }
        this.pages = pages;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it are seen by this object and
     * by the group setters; after an explicit JSON null this is null.
     */
    public List<SeriesBookListBean> getList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            return (List<SeriesBookListBean>) $ddIncementalChange.accessDispatch(this, -2047486644, new Object[0]);
        }
        return list;
    }

    /**
     * Stores the given reference as is; the new elements do not get the current groupId or
     * groupTitle, so call setGroupId and setGroupTitle afterwards when they need them.
     */
    public void setList(List<SeriesBookListBean> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -1018449000, new Object[]{list});
            return;
        }
        this.list = list;
    }

    public Integer getPrePage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1510444682, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1510444682, new Object[0]);
        }
        return prePage;
    }

    public void setPrePage(Integer prePage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2089785472, new Object[]{prePage})) {
            $ddIncementalChange.accessDispatch(this, -2089785472, new Object[]{prePage});
            return;
        }
        this.prePage = prePage;
    }

    public Integer getNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873402758, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1873402758, new Object[0]);
        }
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 427301740, new Object[]{nextPage})) {
            $ddIncementalChange.accessDispatch(this, 427301740, new Object[]{nextPage});
            return;
        }
        this.nextPage = nextPage;
    }

    /**
     * Null when the JSON omitted isFirstPage, so using the result directly in a condition throws
     * NullPointerException on unboxing.
     */
    public Boolean getIsFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 961579811, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 961579811, new Object[0]);
        }
        return isFirstPage;
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2093648781, new Object[]{isFirstPage})) {
            $ddIncementalChange.accessDispatch(this, -2093648781, new Object[]{isFirstPage});
            return;
        }
        this.isFirstPage = isFirstPage;
    }

    public Boolean getIsLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1393921545, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1393921545, new Object[0]);
        }
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 690587829, new Object[]{isLastPage})) {
            $ddIncementalChange.accessDispatch(this, 690587829, new Object[]{isLastPage});
            return;
        }
        this.isLastPage = isLastPage;
    }

    public Boolean getHasPreviousPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1329104494, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1329104494, new Object[0]);
        }
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -705627000, new Object[]{hasPreviousPage})) {
            $ddIncementalChange.accessDispatch(this, -705627000, new Object[]{hasPreviousPage});
            return;
        }
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * Like the other Boolean getters, this can return null rather than false.
     */
    public Boolean getHasNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1573909866, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1573909866, new Object[0]);
        }
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -291286260, new Object[]{hasNextPage})) {
            $ddIncementalChange.accessDispatch(this, -291286260, new Object[]{hasNextPage});
            return;
        }
        this.hasNextPage = hasNextPage;
    }

    public Integer getNavigatePages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -834518709, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -834518709, new Object[0]);
        }
        return navigatePages;
    }

    public void setNavigatePages(Integer navigatePages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 477811679, new Object[]{navigatePages})) {
            $ddIncementalChange.accessDispatch(this, 477811679, new Object[]{navigatePages});
            return;
        }
        this.navigatePages = navigatePages;
    }

    /**
     * May return null, since the field starts null and changes only through Gson or the setter
     * below.
     */
    public List<Integer> getNavigatepageNums() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -633900739, new Object[0])) {
            return (List<Integer>) $ddIncementalChange.accessDispatch(this, -633900739, new Object[0]);
        }
        return navigatepageNums;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through the getter.
     */
    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1283693625, new Object[]{navigatepageNums})) {
            $ddIncementalChange.accessDispatch(this, -1283693625, new Object[]{navigatepageNums});
            return;
        }
        this.navigatepageNums = navigatepageNums;
    }

    public Integer getNavigateFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -577423322, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -577423322, new Object[0]);
        }
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(Integer navigateFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1250710116, new Object[]{navigateFirstPage})) {
            $ddIncementalChange.accessDispatch(this, 1250710116, new Object[]{navigateFirstPage});
            return;
        }
        this.navigateFirstPage = navigateFirstPage;
    }

    public Integer getNavigateLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1617177914, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1617177914, new Object[0]);
        }
        return navigateLastPage;
    }

    public void setNavigateLastPage(Integer navigateLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1152824264, new Object[]{navigateLastPage})) {
            $ddIncementalChange.accessDispatch(this, -1152824264, new Object[]{navigateLastPage});
            return;
        }
        this.navigateLastPage = navigateLastPage;
    }

    /**
     * Accessor order here differs from field order; Gson maps by the field annotations, so this
     * order has no effect on parsing.
     */
    public Integer getLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 352046441, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 352046441, new Object[0]);
        }
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 509896169, new Object[]{lastPage})) {
            $ddIncementalChange.accessDispatch(this, 509896169, new Object[]{lastPage});
            return;
        }
        this.lastPage = lastPage;
    }

    public Integer getFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1141793321, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1141793321, new Object[0]);
        }
        return firstPage;
    }

    /**
     * Like every setter here, it only assigns the field, with no range check and no consistency
     * check against pageNum, pages or lastPage.
     */
    public void setFirstPage(Integer firstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1255435987, new Object[]{firstPage})) {
            $ddIncementalChange.accessDispatch(this, 1255435987, new Object[]{firstPage});
            return;
        }
        this.firstPage = firstPage;
    }

}
