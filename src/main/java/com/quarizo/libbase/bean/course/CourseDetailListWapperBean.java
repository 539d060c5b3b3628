/*
 * Holds one page of course detail items plus the paging data around them, filled by Gson from the
 * JSON keys named in the @SerializedName annotations. Every getter and setter first asks the
 * static $ddIncementalChange dispatcher about the call. When the dispatcher is non-null and
 * isNeedPatch returns true, accessDispatch runs instead, and the field is neither read nor
 * written. Group id and title are the only values that flow further: their setters copy the value
 * into each CourseDetailListBean currently in list before storing it here, so list should be
 * filled before those setters are called. The paging fields are boxed and read as null when the
 * JSON omits them, while ifBuy is a primitive and reads 0.
 */
package com.quarizo.libbase.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class CourseDetailListWapperBean extends BaseBean {
    /**
     * Static and shared by all instances; while it stays null, every accessor falls straight
     * through to its field. Each accessor passes its own fixed int id together with its arguments
     * wrapped in an Object array.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Public and initialised to an empty string, so getSectionPid returns "" rather than null
     * unless a null is stored.
     */
    @SerializedName("sectionPid")
    public String sectionPid = "";

    public String getSectionPid() {
        // The dispatch check comes before the field read; when isNeedPatch is true, the
        // dispatcher's Object result is cast to String and returned in place of the field.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1500515299, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1500515299);
        }
        return sectionPid;
    }

    public void setSectionPid(String sectionPid) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1571285255, new Object[] { sectionPid })) {
            // On the dispatched path the early return skips the assignment, so sectionPid keeps
            // its previous value.
            $ddIncementalChange.accessDispatch(this, -1571285255, sectionPid);
            return;
        }
        this.sectionPid = sectionPid;
    }

    /**
     * Defaults to "" like sectionPid; being public, it can also be written directly, which
     * bypasses the dispatch check in setSectionTitle.
     */
    @SerializedName("sectionTitle")
    public String sectionTitle = "";

    public String getSectionTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 262192560, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 262192560);
        }
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1964338374, new Object[] { sectionTitle })) {
            $ddIncementalChange.accessDispatch(this, 1964338374, sectionTitle);
            return;
        }
        this.sectionTitle = sectionTitle;
    }

    private String groupId = "";

    public String getGroupId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1716004427);
        }
        return groupId;
    }

    public void setGroupId(String groupId) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1538857527, new Object[] { groupId })) {
            $ddIncementalChange.accessDispatch(this, -1538857527, groupId);
            return;
        }
        // Propagation covers only the items present now: with three items in list,
        // setGroupId("g1") sets "g1" on all three and then on this bean. Items added later through
        // setList keep their own groupId. A null or empty list skips the loop and only this bean
        // is updated.
        if (getList() != null && getList().size() > 0) {
            // Each getList() call runs the dispatch check again, so the loop works on whatever
            // getList returns rather than reading the list field directly.
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupId(groupId);
            }
        }
        // The bean's own field is written after the items, so if an item's setGroupId throws, this
        // bean keeps its old groupId.
        this.groupId = groupId;
    }

    private String groupTitle = "";

    public String getGroupTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 883413834, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 883413834);
        }
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -683926164, new Object[] { groupTitle })) {
            $ddIncementalChange.accessDispatch(this, -683926164, groupTitle);
            return;
        }
        // Mirrors setGroupId: every item currently in list receives groupTitle before this bean
        // stores it, and a null or empty list updates only this bean.
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupTitle(groupTitle);
            }
        }
        this.groupTitle = groupTitle;
    }
    // 页码

    @SerializedName("pageNum")
    @Expose
    private Integer pageNum;

    /**
     * Boxed Integer, so this returns null when pageNum was missing from the JSON; unboxing the
     * result into an int without a null check throws NullPointerException.
     */
    public Integer getPageNum() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1068033903, new Object[0])) {
            // The dispatcher returns Object, so its value is cast back to Integer here; a value of
            // another type fails with ClassCastException at this cast.
            return (Integer) $ddIncementalChange.accessDispatch(this, 1068033903);
        }
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1375349563, new Object[] { pageNum })) {
            $ddIncementalChange.accessDispatch(this, 1375349563, pageNum);
            return;
        }
        this.pageNum = pageNum;
    }
    // 页面大小

    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;

    /**
     * Null when absent from the JSON, like the other boxed paging fields; no default page size is
     * applied here.
     */
    public Integer getPageSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1296966676, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1296966676);
        }
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -262347618, new Object[] { pageSize })) {
            $ddIncementalChange.accessDispatch(this, -262347618, pageSize);
            return;
        }
        this.pageSize = pageSize;
    }
    // 当前页的数量

    @SerializedName("size")
    @Expose
    private Integer size;

    /**
     * setList does not update this count, so after a list is replaced, size can differ from
     * getList().size().
     */
    public Integer getSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1291504347, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1291504347);
        }
        return size;
    }

    public void setSize(Integer size) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1814220717, new Object[] { size })) {
            $ddIncementalChange.accessDispatch(this, 1814220717, size);
            return;
        }
        this.size = size;
    }

    // 当前页面第一个元素在数据库中的行号
    @SerializedName("startRow")
    @Expose
    private Integer startRow;

    /**
     * Stored exactly as received; nothing here checks that startRow is not greater than endRow or
     * keeps them in step with pageNum and pageSize.
     */
    public Integer getStartRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1687304444, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1687304444);
        }
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1046778698, new Object[] { startRow })) {
            $ddIncementalChange.accessDispatch(this, -1046778698, startRow);
            return;
        }
        this.startRow = startRow;
    }
    // 当前页面最后一个元素在数据库中的行号

    @SerializedName("endRow")
    @Expose
    private Integer endRow;

    public Integer getEndRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1437072349, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1437072349);
        }
        return endRow;
    }

    public void setEndRow(Integer endRow) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1185623185, new Object[] { endRow })) {
            $ddIncementalChange.accessDispatch(this, -1185623185, endRow);
            return;
        }
        this.endRow = endRow;
    }
    // 总记录数

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * Not derived from list, and it can exceed the number of items held, since list holds only the
     * current page.
     */
    public Integer getTotal() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -452431108, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -452431108);
        }
        return total;
    }

    public void setTotal(Integer total) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1834525774, new Object[] { total })) {
            $ddIncementalChange.accessDispatch(this, 1834525774, total);
            return;
        }
        this.total = total;
    }
    // 总页数

    @SerializedName("pages")
    @Expose
    private Integer pages;

    /**
     * Stored independently of total and pageSize, with no ceiling division done here. For example,
     * total 25 with pageSize 10 gives 3 pages only if the JSON sent 3.
     */
    public Integer getPages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 651110268, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 651110268);
        }
        return pages;
    }

    public void setPages(Integer pages) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1684570062, new Object[] { pages })) {
            $ddIncementalChange.accessDispatch(this, 1684570062, pages);
            return;
        }
        this.pages = pages;
    }

    //结果集

    @SerializedName("list")
    @Expose
    private List<CourseDetailListBean> list = null;

    /**
     * Can return null, because the field starts as null and stays so when the JSON has no list
     * key; callers must check before iterating, as the group setters do. The cast of the
     * dispatched value to a raw List does not verify the element type.
     */
    public List<CourseDetailListBean> getList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, -2047486644);
        }
        return list;
    }

    /**
     * Replaces the reference without copying it and without applying the current groupId or
     * groupTitle to the new items; call setGroupId and setGroupTitle afterwards if the items need
     * them.
     */
    public void setList(List<CourseDetailListBean> list) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[] { list })) {
            $ddIncementalChange.accessDispatch(this, -1018449000, list);
            return;
        }
        this.list = list;
    }
    // 前一页

    @SerializedName("prePage")
    @Expose
    private Integer prePage;

    /**
     * prePage and nextPage stay as sent; this bean neither derives them from pageNum nor clamps
     * them to the range 1..pages.
     */
    public Integer getPrePage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1510444682, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1510444682);
        }
        return prePage;
    }

    public void setPrePage(Integer prePage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -2089785472, new Object[] { prePage })) {
            $ddIncementalChange.accessDispatch(this, -2089785472, prePage);
            return;
        }
        this.prePage = prePage;
    }
    // 下一页

    @SerializedName("nextPage")
    @Expose
    private Integer nextPage;

    public Integer getNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873402758, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1873402758);
        }
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 427301740, new Object[] { nextPage })) {
            $ddIncementalChange.accessDispatch(this, 427301740, nextPage);
            return;
        }
        this.nextPage = nextPage;
    }
    // 是否为第一页

    @SerializedName("isFirstPage")
    @Expose
    private Boolean isFirstPage;

    /**
     * Boxed Boolean that is null when absent, so test it with Boolean.TRUE.equals(...) rather than
     * unboxing it directly.
     */
    public Boolean getIsFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 961579811, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 961579811);
        }
        return isFirstPage;
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -2093648781, new Object[] { isFirstPage })) {
            $ddIncementalChange.accessDispatch(this, -2093648781, isFirstPage);
            return;
        }
        this.isFirstPage = isFirstPage;
    }
    // 是否为最后一页

    @SerializedName("isLastPage")
    @Expose
    private Boolean isLastPage;

    public Boolean getIsLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1393921545, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1393921545);
        }
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 690587829, new Object[] { isLastPage })) {
            $ddIncementalChange.accessDispatch(this, 690587829, isLastPage);
            return;
        }
        this.isLastPage = isLastPage;
    }
    // 是否有前一页

    @SerializedName("hasPreviousPage")
    @Expose
    private Boolean hasPreviousPage;

    public Boolean getHasPreviousPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1329104494, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1329104494);
        }
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -705627000, new Object[] { hasPreviousPage })) {
            $ddIncementalChange.accessDispatch(this, -705627000, hasPreviousPage);
            return;
        }
        this.hasPreviousPage = hasPreviousPage;
    }
    // 是否有下一页

    @SerializedName("hasNextPage")
    @Expose
    private Boolean hasNextPage;

    /**
     * hasNextPage, nextPage and isLastPage are stored separately, and nothing in this bean keeps
     * the three consistent with each other.
     */
    public Boolean getHasNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1573909866, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1573909866);
        }
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -291286260, new Object[] { hasNextPage })) {
            $ddIncementalChange.accessDispatch(this, -291286260, hasNextPage);
            return;
        }
        this.hasNextPage = hasNextPage;
    }
    // 导航页码数

    @SerializedName("navigatePages")
    @Expose
    private Integer navigatePages;

    /**
     * Null when absent; this count is not checked against the length of navigatepageNums.
     */
    public Integer getNavigatePages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -834518709, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -834518709);
        }
        return navigatePages;
    }

    public void setNavigatePages(Integer navigatePages) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 477811679, new Object[] { navigatePages })) {
            $ddIncementalChange.accessDispatch(this, 477811679, navigatePages);
            return;
        }
        this.navigatePages = navigatePages;
    }
    // 所有导航页号

    @SerializedName("navigatepageNums")
    @Expose
    private List<Integer> navigatepageNums = null;

    /**
     * Starts as null and is stored by reference in the setter, so changes made to the returned
     * list show up in this bean.
     */
    public List<Integer> getNavigatepageNums() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -633900739, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, -633900739);
        }
        return navigatepageNums;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1283693625, new Object[] { navigatepageNums })) {
            $ddIncementalChange.accessDispatch(this, -1283693625, navigatepageNums);
            return;
        }
        this.navigatepageNums = navigatepageNums;
    }
    // 导航条上的第一页

    @SerializedName("navigateFirstPage")
    @Expose
    private Integer navigateFirstPage;

    /**
     * navigateFirstPage and navigateLastPage are not taken from the ends of navigatepageNums; they
     * hold whatever the JSON sent.
     */
    public Integer getNavigateFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -577423322, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -577423322);
        }
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(Integer navigateFirstPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1250710116, new Object[] { navigateFirstPage })) {
            $ddIncementalChange.accessDispatch(this, 1250710116, navigateFirstPage);
            return;
        }
        this.navigateFirstPage = navigateFirstPage;
    }
    // 导航条上的最后一页

    @SerializedName("navigateLastPage")
    @Expose
    private Integer navigateLastPage;

    public Integer getNavigateLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1617177914, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1617177914);
        }
        return navigateLastPage;
    }

    public void setNavigateLastPage(Integer navigateLastPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1152824264, new Object[] { navigateLastPage })) {
            $ddIncementalChange.accessDispatch(this, -1152824264, navigateLastPage);
            return;
        }
        this.navigateLastPage = navigateLastPage;
    }
    // 第一页

    @SerializedName("firstPage")
    @Expose
    private Integer firstPage;

    /**
     * firstPage and lastPage are independent fields, unrelated here to isFirstPage or isLastPage.
     */
    public Integer getFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1141793321, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1141793321);
        }
        return firstPage;
    }

    public void setFirstPage(Integer firstPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1255435987, new Object[] { firstPage })) {
            $ddIncementalChange.accessDispatch(this, 1255435987, firstPage);
            return;
        }
        this.firstPage = firstPage;
    }
    // 最后一页

    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;

    public Integer getLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 352046441, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 352046441);
        }
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 509896169, new Object[] { lastPage })) {
            $ddIncementalChange.accessDispatch(this, 509896169, lastPage);
            return;
        }
        this.lastPage = lastPage;
    }
    // 是否已购买

    @SerializedName("ifBuy")
    @Expose
    private int ifBuy;

    /**
     * Primitive int that defaults to 0 when the key is missing, so a missing value cannot be told
     * apart from an explicit 0. The dispatched value is read through Number.intValue, so any
     * numeric box is accepted.
     */
    public int getIfBuy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1527266963, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1527266963)).intValue();
        }
        return ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 673525461, new Object[] { new Integer(ifBuy) })) {
            $ddIncementalChange.accessDispatch(this, 673525461, new Integer(ifBuy));
            return;
        }
        this.ifBuy = ifBuy;
    }

}
