/*
 * Holds one page of a paged server response: the Gson-mapped paging counters and flags, the page's
 * list of HomeBroadcastBean items, a purchase flag, and a group id and title set locally. The
 * group setters write the new value into each item already in the list and then into this object.
 * Callers must therefore set the list before the group id or title if the items are to carry them.
 * Every accessor first asks the static $ddIncementalChange hook whether to redirect the call. When
 * the hook is present and answers yes, accessDispatch runs instead and the field is not touched.
 */
package com.quarizo.comfind.ui.home.beans;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

/**
 * Every mapped field except ifBuy is boxed, so any of them stays null when the response omits its
 * key, and callers that unbox a getter's result must check for null first.
 */
public class CourseDetailListWapperBean extends BaseBean {
    /**
     * Redirection hook shared by all instances of this class; while it is null every method runs
     * its own body. Each method passes an integer key and its arguments to isNeedPatch and, on
     * true, returns whatever accessDispatch gives back.
     */
    static DDIncementalChange $ddIncementalChange;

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
@Expose
@SerializedName("total")
private Integer total;
@Expose
@SerializedName("pages")
private Integer pages;
/**
 * Items of this page; it starts as null and is only ever replaced as a whole by Gson or setList,
 * never created here, so every reader must allow a null list.
 */
@Expose
@SerializedName("list")
private List<HomeBroadcastBean> list = null;
@Expose
@SerializedName("prePage")
private Integer prePage;
@Expose
@SerializedName("nextPage")
private Integer nextPage;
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
 * Page numbers for navigation; null until Gson or setNavigatepageNums supplies a list.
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
@Expose
@SerializedName("firstPage")
private Integer firstPage;
@Expose
@SerializedName("lastPage")
private Integer lastPage;
/**
 * Primitive, so a response without ifBuy leaves it at 0 rather than null; this class gives no
 * meaning to particular values.
 */
@Expose
@SerializedName("ifBuy")
private int ifBuy;

private String groupTitle = "";
/**
 * Filled only through setGroupId, with the same empty-string start as groupTitle.
 */
private String groupId = "";

    public String getGroupId() {
        // A redirected result is cast to String; otherwise the stored id is returned, which is the
        // empty string until setGroupId runs.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0])) { return (String) $ddIncementalChange.accessDispatch(this, -1716004427); }
        return groupId;
    }

    /**
     * Copies the id onto each item present now; items that arrive later through setList do not get
     * it unless this is called again. A null or empty list skips the loop, and only the local
     * field changes.
     */
    public void setGroupId(String groupId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{groupId})) { $ddIncementalChange.accessDispatch(this, -1538857527, groupId); return; }
        // Propagate the group id to every item of the list
        if (getList() != null && getList().size() > 0) {
            // getList() is re-read on every pass rather than cached, so the loop walks whatever
            // list the getter returns each time; a null element in the list throws
            // NullPointerException at the item's setGroupId.
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupId(groupId);
            }
        }
        // Assigned after the items, so if an item setter throws, this object keeps its previous
        // id.
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 883413834, new Object[0])) { return (String) $ddIncementalChange.accessDispatch(this, 883413834); }
        return groupTitle;
    }

    /**
     * Same propagation as setGroupId, items first and then this object; the two group setters are
     * independent, so setting one leaves the other unchanged.
     */
    public void setGroupTitle(String groupTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -683926164, new Object[]{groupTitle})) { $ddIncementalChange.accessDispatch(this, -683926164, groupTitle); return; }
        // Propagate the group title to every item of the list
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupTitle(groupTitle);
            }
        }
        // Assigned last, as in setGroupId, so a failure inside the loop leaves the old title in
        // place.
        this.groupTitle = groupTitle;
    }

    public Integer getPageNum() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1068033903, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 1068033903); }
        // Returned unchanged, so a missing pageNum comes back as null.
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1375349563, new Object[]{pageNum})) { $ddIncementalChange.accessDispatch(this, 1375349563, pageNum); return; }
        // Plain assignment with no range check; zero, negative or null values are stored as given.
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1296966676, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 1296966676); }
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -262347618, new Object[]{pageSize})) { $ddIncementalChange.accessDispatch(this, -262347618, pageSize); return; }
        this.pageSize = pageSize;
    }

    public Integer getSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1291504347, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, -1291504347); }
        return size;
    }

    public void setSize(Integer size) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1814220717, new Object[]{size})) { $ddIncementalChange.accessDispatch(this, 1814220717, size); return; }
        this.size = size;
    }

    public Integer getStartRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1687304444, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 1687304444); }
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1046778698, new Object[]{startRow})) { $ddIncementalChange.accessDispatch(this, -1046778698, startRow); return; }
        this.startRow = startRow;
    }

    public Integer getEndRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1437072349, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, -1437072349); }
        return endRow;
    }

    public void setEndRow(Integer endRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1185623185, new Object[]{endRow})) { $ddIncementalChange.accessDispatch(this, -1185623185, endRow); return; }
        this.endRow = endRow;
    }

    public Integer getTotal() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -452431108, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, -452431108); }
        // Stored as sent; it is not recomputed from the length of list.
        return total;
    }

    public void setTotal(Integer total) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1834525774, new Object[]{total})) { $ddIncementalChange.accessDispatch(this, 1834525774, total); return; }
        this.total = total;
    }

    public Integer getPages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 651110268, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 651110268); }
        return pages;
    }

    public void setPages(Integer pages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1684570062, new Object[]{pages})) { $ddIncementalChange.accessDispatch(this, 1684570062, pages); return; }
        this.pages = pages;
    }

    public List<HomeBroadcastBean> getList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) { return (List) $ddIncementalChange.accessDispatch(this, -2047486644); }
        // Unless the hook redirects, returns the stored list itself, so changes made through it
        // show up in this object and in later group propagation.
        return list;
    }

    /**
     * Keeps the caller's reference as given and does not apply the current groupId or groupTitle
     * to the new items; call the group setters afterwards for that.
     */
    public void setList(List<HomeBroadcastBean> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[]{list})) { $ddIncementalChange.accessDispatch(this, -1018449000, list); return; }
        this.list = list;
    }

    public Integer getPrePage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1510444682, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 1510444682); }
        return prePage;
    }

    public void setPrePage(Integer prePage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2089785472, new Object[]{prePage})) { $ddIncementalChange.accessDispatch(this, -2089785472, prePage); return; }
        this.prePage = prePage;
    }

    public Integer getNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873402758, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 1873402758); }
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 427301740, new Object[]{nextPage})) { $ddIncementalChange.accessDispatch(this, 427301740, nextPage); return; }
        this.nextPage = nextPage;
    }

    public Boolean getIsFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 961579811, new Object[0])) { return (Boolean) $ddIncementalChange.accessDispatch(this, 961579811); }
        // Follows the getIsX naming of the boxed isFirstPage field and returns null when the
        // response had no such key.
        return isFirstPage;
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2093648781, new Object[]{isFirstPage})) { $ddIncementalChange.accessDispatch(this, -2093648781, isFirstPage); return; }
        this.isFirstPage = isFirstPage;
    }

    public Boolean getIsLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1393921545, new Object[0])) { return (Boolean) $ddIncementalChange.accessDispatch(this, 1393921545); }
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 690587829, new Object[]{isLastPage})) { $ddIncementalChange.accessDispatch(this, 690587829, isLastPage); return; }
        this.isLastPage = isLastPage;
    }

    public Boolean getHasPreviousPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1329104494, new Object[0])) { return (Boolean) $ddIncementalChange.accessDispatch(this, 1329104494); }
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -705627000, new Object[]{hasPreviousPage})) { $ddIncementalChange.accessDispatch(this, -705627000, hasPreviousPage); return; }
        this.hasPreviousPage = hasPreviousPage;
    }

    public Boolean getHasNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1573909866, new Object[0])) { return (Boolean) $ddIncementalChange.accessDispatch(this, 1573909866); }
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -291286260, new Object[]{hasNextPage})) { $ddIncementalChange.accessDispatch(this, -291286260, hasNextPage); return; }
        this.hasNextPage = hasNextPage;
    }

    public Integer getNavigatePages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -834518709, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, -834518709); }
        return navigatePages;
    }

    public void setNavigatePages(Integer navigatePages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 477811679, new Object[]{navigatePages})) { $ddIncementalChange.accessDispatch(this, 477811679, navigatePages); return; }
        this.navigatePages = navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -633900739, new Object[0])) { return (List) $ddIncementalChange.accessDispatch(this, -633900739); }
        return navigatepageNums;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1283693625, new Object[]{navigatepageNums})) { $ddIncementalChange.accessDispatch(this, -1283693625, navigatepageNums); return; }
        this.navigatepageNums = navigatepageNums;
    }

    public Integer getNavigateFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -577423322, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, -577423322); }
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(Integer navigateFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1250710116, new Object[]{navigateFirstPage})) { $ddIncementalChange.accessDispatch(this, 1250710116, navigateFirstPage); return; }
        this.navigateFirstPage = navigateFirstPage;
    }

    public Integer getNavigateLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1617177914, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 1617177914); }
        return navigateLastPage;
    }

    public void setNavigateLastPage(Integer navigateLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1152824264, new Object[]{navigateLastPage})) { $ddIncementalChange.accessDispatch(this, -1152824264, navigateLastPage); return; }
        this.navigateLastPage = navigateLastPage;
    }

    public Integer getFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1141793321, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, -1141793321); }
        return firstPage;
    }

    public void setFirstPage(Integer firstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1255435987, new Object[]{firstPage})) { $ddIncementalChange.accessDispatch(this, 1255435987, firstPage); return; }
        this.firstPage = firstPage;
    }

    public Integer getLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 352046441, new Object[0])) { return (Integer) $ddIncementalChange.accessDispatch(this, 352046441); }
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 509896169, new Object[]{lastPage})) { $ddIncementalChange.accessDispatch(this, 509896169, lastPage); return; }
        this.lastPage = lastPage;
    }

    public int getIfBuy() {
        // accessDispatch returns an Object, so the redirected result is taken as a Number and
        // narrowed with intValue to fit the primitive return type.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1527266963, new Object[0])) { return ((Number) $ddIncementalChange.accessDispatch(this, -1527266963)).intValue(); }
        return ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        // The int argument is boxed with new Integer both for the isNeedPatch check and for
        // accessDispatch, since both take Object arguments.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 673525461, new Object[]{new Integer(ifBuy)})) { $ddIncementalChange.accessDispatch(this, 673525461, new Integer(ifBuy)); return; }
        this.ifBuy = ifBuy;
    }

}
