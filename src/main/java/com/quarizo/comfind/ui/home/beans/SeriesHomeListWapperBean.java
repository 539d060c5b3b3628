/*
 * Holds one page of home series results as Gson reads it from JSON, together with the paging
 * metadata around it. That metadata covers counts, page numbers, row bounds, first/last and
 * previous/next flags, and a list of navigation page numbers, alongside the SeriesHomeListBean
 * items themselves. No field is derived from another here: every value is whatever the JSON
 * carried or a setter stored, so the fields agree only as far as the source data does. Every
 * accessor routes through the static $ddIncementalChange hook the same way SeriesHomeListBean
 * does, with accessDispatch replacing the plain read or write when isNeedPatch approves. Gson
 * fills the private fields by reflection without calling the setters.
 */
package com.quarizo.comfind.ui.home.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

/**
 * 包裹受SeriesHomeListBean 包裹类
 */
public class SeriesHomeListWapperBean extends BaseItem {

    /**
     * Static, so one assignment affects every wrapper instance at once. While it is null, every
     * getter returns its field and every setter assigns directly.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Most counters are boxed Integer and start null, so a page whose JSON omits a key reports
     * null rather than 0; compare or unbox them only after a null check.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Starts null, unlike the _audios list in SeriesHomeListBean, which starts empty. A response
     * without "list" therefore makes getList return null, and callers must handle that before
     * iterating.
     */
    @SerializedName("list")
    @Expose
    private List<SeriesHomeListBean> list = null;
    @SerializedName("pages")
    @Expose
    private Integer pages;
    /**
     * The only primitive counter. It stays 0 when the JSON omits "startIndex" or sends null, since
     * Gson does not assign null to primitive fields.
     */
    @SerializedName("startIndex")
    @Expose
    private int startIndex = 0;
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
    @SerializedName("prePage")
    @Expose
    private Integer prePage;
    @SerializedName("nextPage")
    @Expose
    private Integer nextPage;
    /**
     * The four page flags are boxed Boolean, so using one directly as an if condition unboxes it
     * and throws NullPointerException when the key was absent.
     */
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
     * Like list, this starts null rather than empty when the key is missing.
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
    /**
     * firstPage and lastPage are held apart from isFirstPage and isLastPage, and nothing here
     * keeps the numbers and the flags in step.
     */
    @SerializedName("firstPage")
    @Expose
    private Integer firstPage;
    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;

    /**
     * No args constructor for use in serialization
     *
     */
    public SeriesHomeListWapperBean() {
    }

    /**
     *
     * @return The pageNum
     */
    public Integer getPageNum() {
        // The hook is checked before the field. A dispatch result that is not an Integer makes the
        // cast throw ClassCastException, while a null result is passed through as null.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1068033903, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 1068033903));
        }
        return pageNum;
    }

    /**
     *
     * @param pageNum
     *            The pageNum
     */
    public void setPageNum(Integer pageNum) {
        // When accessDispatch handles the call, the else branch is skipped and pageNum keeps its
        // old value unless the dispatch itself changes it.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1375349563, new Object[]{pageNum})) {
            $ddIncementalChange.accessDispatch(this, 1375349563, pageNum);
        } else {
            this.pageNum = pageNum;
        }
    }

    /**
     *
     * @return The pageSize
     */
    public Integer getPageSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1296966676, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 1296966676));
        }
        return pageSize;
    }

    /**
     *
     * @param pageSize
     *            The pageSize
     */
    public void setPageSize(Integer pageSize) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -262347618, new Object[]{pageSize})) {
            $ddIncementalChange.accessDispatch(this, -262347618, pageSize);
        } else {
            this.pageSize = pageSize;
        }
    }

    /**
     *
     * @return The size
     */
    public Integer getSize() {
        // Returned as stored; nothing compares it with the length of list, so the two can differ
        // when the JSON or a setter makes them differ.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1291504347, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, -1291504347));
        }
        return size;
    }

    /**
     *
     * @param size
     *            The size
     */
    public void setSize(Integer size) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1814220717, new Object[]{size})) {
            $ddIncementalChange.accessDispatch(this, 1814220717, size);
        } else {
            this.size = size;
        }
    }

    /**
     *
     * @return The startRow
     */
    public Integer getStartRow() {
        // No check ties startRow to endRow or to list; the pair comes back exactly as received or
        // set.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1687304444, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 1687304444));
        }
        return startRow;
    }

    /**
     *
     * @param startRow
     *            The startRow
     */
    public void setStartRow(Integer startRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1046778698, new Object[]{startRow})) {
            $ddIncementalChange.accessDispatch(this, -1046778698, startRow);
        } else {
            this.startRow = startRow;
        }
    }

    /**
     *
     * @return The endRow
     */
    public Integer getEndRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1437072349, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, -1437072349));
        }
        return endRow;
    }

    /**
     *
     * @param endRow
     *            The endRow
     */
    public void setEndRow(Integer endRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1185623185, new Object[]{endRow})) {
            $ddIncementalChange.accessDispatch(this, -1185623185, endRow);
        } else {
            this.endRow = endRow;
        }
    }

    /**
     *
     * @return The total
     */
    public Integer getTotal() {
        // Nothing here recomputes the total from list, so after setList the total keeps its old
        // value until setTotal is called.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -452431108, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, -452431108));
        }
        return total;
    }

    /**
     *
     * @param total
     *            The total
     */
    public void setTotal(Integer total) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1834525774, new Object[]{total})) {
            $ddIncementalChange.accessDispatch(this, 1834525774, total);
        } else {
            this.total = total;
        }
    }

    /**
     *
     * @return The pages
     */
    public Integer getPages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 651110268, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 651110268));
        }
        return pages;
    }

    /**
     *
     * @param pages
     *            The pages
     */
    public void setPages(Integer pages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1684570062, new Object[]{pages})) {
            $ddIncementalChange.accessDispatch(this, 1684570062, pages);
        } else {
            this.pages = pages;
        }
    }

    /**
     *
     * @return The list
     */
    public List<SeriesHomeListBean> getList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            // Unchecked cast: a dispatched list holding something other than SeriesHomeListBean
            // fails only when an element is read as one.
            return ((List<SeriesHomeListBean>) $ddIncementalChange.accessDispatch(this, -2047486644));
        }
        // Returns the live list, not a copy, so edits through the result change this page object.
        return list;
    }

    /**
     *
     * @param list
     *            The list
     */
    public void setList(List<SeriesHomeListBean> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -1018449000, list);
        } else {
            // Stores the caller's list by reference with no copy. total, size, startRow and endRow
            // are not updated to match the new list.
            this.list = list;
        }
    }

    /**
     *
     * @return The prePage
     */
    public Integer getPrePage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1510444682, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 1510444682));
        }
        // Returned as stored, even when hasPreviousPage says there is no previous page; neither
        // value is checked against the other here.
        return prePage;
    }

    /**
     *
     * @param prePage
     *            The prePage
     */
    public void setPrePage(Integer prePage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2089785472, new Object[]{prePage})) {
            $ddIncementalChange.accessDispatch(this, -2089785472, prePage);
        } else {
            this.prePage = prePage;
        }
    }

    /**
     *
     * @return The nextPage
     */
    public Integer getNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873402758, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 1873402758));
        }
        // As with prePage, this value is independent of hasNextPage, and callers decide which one
        // to trust.
        return nextPage;
    }

    /**
     *
     * @param nextPage
     *            The nextPage
     */
    public void setNextPage(Integer nextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 427301740, new Object[]{nextPage})) {
            $ddIncementalChange.accessDispatch(this, 427301740, nextPage);
        } else {
            this.nextPage = nextPage;
        }
    }

    /**
     *
     * @return The isFirstPage
     */
    public Boolean getIsFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 961579811, new Object[0])) {
            // A dispatch result must be a Boolean or null; any other type throws
            // ClassCastException at this cast.
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 961579811));
        }
        return isFirstPage;
    }

    /**
     *
     * @param isFirstPage
     *            The isFirstPage
     */
    public void setIsFirstPage(Boolean isFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2093648781, new Object[]{isFirstPage})) {
            $ddIncementalChange.accessDispatch(this, -2093648781, isFirstPage);
        } else {
            // Accepts null, which later makes getIsFirstPage return null rather than false.
            this.isFirstPage = isFirstPage;
        }
    }

    /**
     *
     * @return The isLastPage
     */
    public Boolean getIsLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1393921545, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 1393921545));
        }
        return isLastPage;
    }

    /**
     *
     * @param isLastPage
     *            The isLastPage
     */
    public void setIsLastPage(Boolean isLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 690587829, new Object[]{isLastPage})) {
            $ddIncementalChange.accessDispatch(this, 690587829, isLastPage);
        } else {
            // Like the other flag setters, this stores null as given, so a later unboxing read can
            // throw.
            this.isLastPage = isLastPage;
        }
    }

    /**
     *
     * @return The hasPreviousPage
     */
    public Boolean getHasPreviousPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1329104494, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 1329104494));
        }
        return hasPreviousPage;
    }

    /**
     *
     * @param hasPreviousPage
     *            The hasPreviousPage
     */
    public void setHasPreviousPage(Boolean hasPreviousPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -705627000, new Object[]{hasPreviousPage})) {
            $ddIncementalChange.accessDispatch(this, -705627000, hasPreviousPage);
        } else {
            this.hasPreviousPage = hasPreviousPage;
        }
    }

    /**
     *
     * @return The hasNextPage
     */
    public Boolean getHasNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1573909866, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 1573909866));
        }
        return hasNextPage;
    }

    /**
     *
     * @param hasNextPage
     *            The hasNextPage
     */
    public void setHasNextPage(Boolean hasNextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -291286260, new Object[]{hasNextPage})) {
            $ddIncementalChange.accessDispatch(this, -291286260, hasNextPage);
        } else {
            this.hasNextPage = hasNextPage;
        }
    }

    /**
     *
     * @return The navigatePages
     */
    public Integer getNavigatePages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -834518709, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, -834518709));
        }
        return navigatePages;
    }

    /**
     *
     * @param navigatePages
     *            The navigatePages
     */
    public void setNavigatePages(Integer navigatePages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 477811679, new Object[]{navigatePages})) {
            $ddIncementalChange.accessDispatch(this, 477811679, navigatePages);
        } else {
            this.navigatePages = navigatePages;
        }
    }

    /**
     *
     * @return The navigatepageNums
     */
    public List<Integer> getNavigatepageNums() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -633900739, new Object[0])) {
            return ((List<Integer>) $ddIncementalChange.accessDispatch(this, -633900739));
        }
        // Returns the stored list itself; it is null when the JSON had no "navigatepageNums" key.
        return navigatepageNums;
    }

    /**
     *
     * @param navigatepageNums
     *            The navigatepageNums
     */
    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1283693625, new Object[]{navigatepageNums})) {
            $ddIncementalChange.accessDispatch(this, -1283693625, navigatepageNums);
        } else {
            // Keeps the given list by reference, so later changes by the caller show through the
            // getter.
            this.navigatepageNums = navigatepageNums;
        }
    }

    /**
     *
     * @return The navigateFirstPage
     */
    public Integer getNavigateFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -577423322, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, -577423322));
        }
        return navigateFirstPage;
    }

    /**
     *
     * @param navigateFirstPage
     *            The navigateFirstPage
     */
    public void setNavigateFirstPage(Integer navigateFirstPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1250710116, new Object[]{navigateFirstPage})) {
            $ddIncementalChange.accessDispatch(this, 1250710116, navigateFirstPage);
        } else {
            this.navigateFirstPage = navigateFirstPage;
        }
    }

    /**
     *
     * @return The navigateLastPage
     */
    public Integer getNavigateLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1617177914, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 1617177914));
        }
        return navigateLastPage;
    }

    /**
     *
     * @param navigateLastPage
     *            The navigateLastPage
     */
    public void setNavigateLastPage(Integer navigateLastPage) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1152824264, new Object[]{navigateLastPage})) {
            $ddIncementalChange.accessDispatch(this, -1152824264, navigateLastPage);
        } else {
            this.navigateLastPage = navigateLastPage;
        }
    }

    /**
     *
     * @return The firstPage
     */
    public Integer getFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1141793321, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, -1141793321));
        }
        return firstPage;
    }

    /**
     *
     * @param firstPage
     *            The firstPage
     */
    public void setFirstPage(Integer firstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1255435987, new Object[]{firstPage})) {
            $ddIncementalChange.accessDispatch(this, 1255435987, firstPage);
        } else {
            this.firstPage = firstPage;
        }
    }

    /**
     *
     * @return The lastPage
     */
    public Integer getLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 352046441, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, 352046441));
        }
        return lastPage;
    }

    /**
     *
     * @param lastPage
     *            The lastPage
     */
    public void setLastPage(Integer lastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 509896169, new Object[]{lastPage})) {
            $ddIncementalChange.accessDispatch(this, 509896169, lastPage);
        } else {
            this.lastPage = lastPage;
        }
    }

    /**
     *
     * @return The startIndex
     */
    public int getStartIndex() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1455101184, new Object[0])) {
            // Reading through Number accepts any numeric box from the dispatch; for example, a
            // Long 20L gives 20. A null result throws NullPointerException on intValue.
            return ((Number) $ddIncementalChange.accessDispatch(this, -1455101184)).intValue();
        }
        return startIndex;
    }

    /**
     *
     * @param startIndex
     *            The startIndex
     */
    public void setStartIndex(int startIndex) {
        // The int is boxed with new Integer so it can go into the Object array and the dispatch
        // arguments.
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1238400246, new Object[]{new Integer(startIndex)})) {
            $ddIncementalChange.accessDispatch(this, -1238400246, new Integer(startIndex));
        } else {
            // Plain int assignment with no range check, so negative values are stored as given.
            this.startIndex = startIndex;
        }
    }

}
