/*
 * Holds one page of a course listing read from JSON with Gson: course details such as category,
 * cover URL and title, the page's AudioEntity items in list, the paging numbers of the response,
 * and an ifBuy flag. Every getter and setter first asks the static $ddIncementalChange hook
 * whether it should handle the call; if so, the hook's accessDispatch result replaces the plain
 * field access. setGroupId and setGroupTitle also copy their value into each AudioEntity already
 * in list. That copy only reaches items present at the time of the call, so setList must come
 * first.
 */
package com.quarizo.libcard.models;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

/**
 * A plain data holder on top of BaseItem. Each accessor follows one shape: check the patch hook,
 * then either hand the call to it or touch the field directly. The class declares no constructor,
 * so it has the implicit no-argument one, which Gson can use when building instances.
 */
public class CourseEntity extends BaseItem {
    // Set by the hot-patch framework, which looks this field up by name
    static DDIncementalChange $ddIncementalChange;
    /**
     * Gson fills this from the "category" key. Because the no-argument constructor runs the
     * initializer first, the empty-string default stays when the key is missing from the JSON.
     */
    @SerializedName("category")
    @Expose
    private String category = "";

    @SerializedName("coverUrl")
    @Expose
    private String coverUrl;

    @SerializedName("coursePid")
    @Expose
    private String coursePid;

    @SerializedName("courseTitle")
    @Expose
    private String courseTitle;

    private String groupId = "";
    private String groupTitle = "";
    /**
     * The paging fields that follow are boxed Integer and Boolean values, so any key missing from
     * the JSON leaves null rather than 0 or false. Nothing here checks them against each other.
     * For example, pages is stored as sent and is never derived from total and pageSize.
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
     * The entries of the current page. This stays null until Gson finds a "list" key or setList is
     * called, so callers and the two group setters must allow for null as well as for an empty
     * list.
     */
    @SerializedName("list")
    @Expose
    private List<AudioEntity> list = null;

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
     * Stored exactly as received. No check ties its contents to navigateFirstPage,
     * navigateLastPage or navigatePages.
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

    /**
     * Unlike the paging fields, this is a primitive. A missing "ifBuy" key leaves 0, not null, so
     * getIfBuy can never return null.
     */
    @SerializedName("ifBuy")
    @Expose
    private int ifBuy;

    /**
     * Getter shape shared by every accessor below: when the hook exists and isNeedPatch accepts
     * this instance with the method's constant, the hook's accessDispatch result is returned, cast
     * to the field's type. Otherwise the field is read. Each method passes the same constant to
     * both calls.
     */
    public String getCategory() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -423164667, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -423164667, new Object[0]);
        } else {
            return this.category;
        }
    }

    /**
     * Setter shape: the new value goes in a one-element array to isNeedPatch and as the argument
     * to accessDispatch. When the hook takes over, this method assigns nothing to the field
     * itself.
     */
    public void setCategory(String category) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2096559633, new Object[]{category})) {
            $ddIncementalChange.accessDispatch(this, 2096559633, category);
        } else {
            this.category = category;
        }

    }

    public String getCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -973610997, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -973610997, new Object[0]);
        } else {
            return this.coverUrl;
        }
    }

    public void setCoverUrl(String coverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2082374709, new Object[]{coverUrl})) {
            $ddIncementalChange.accessDispatch(this, -2082374709, coverUrl);
        } else {
            this.coverUrl = coverUrl;
        }

    }

    public String getCoursePid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -254626177, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -254626177, new Object[0]);
        } else {
            return this.coursePid;
        }
    }

    public void setCoursePid(String coursePid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1413360321, new Object[]{coursePid})) {
            $ddIncementalChange.accessDispatch(this, -1413360321, coursePid);
        } else {
            this.coursePid = coursePid;
        }

    }

    public String getCourseTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -734236782, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -734236782, new Object[0]);
        } else {
            return this.courseTitle;
        }
    }

    public void setCourseTitle(String courseTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -888622708, new Object[]{courseTitle})) {
            $ddIncementalChange.accessDispatch(this, -888622708, courseTitle);
        } else {
            this.courseTitle = courseTitle;
        }

    }

    public String getGroupId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1716004427, new Object[0]);
        } else {
            return this.groupId;
        }
    }

    /**
     * Sets this object's group id and stamps it on every AudioEntity currently in list. If the
     * hook takes the call, neither the field nor the items are changed here. For a list of three
     * items and groupId "g", items 0 to 2 each get setGroupId("g"), then this.groupId becomes "g".
     */
    public void setGroupId(String groupId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{groupId})) {
            $ddIncementalChange.accessDispatch(this, -1538857527, groupId);
        } else {
            // A null or empty list skips the loop and only the field is set. getList() is called
            // again on each pass, so each call goes through the patch check too. A null element in
            // the list would throw a NullPointerException at the item's setGroupId call, before
            // this.groupId is assigned.
            if (getList() != null && getList().size() > 0) {
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).setGroupId(groupId);
                }
            }
            // Assigned after the loop, so if the loop throws, this object keeps its old group id
            // while the earlier items already carry the new one.
            this.groupId = groupId;
        }
    }


    public String getGroupTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 883413834, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 883413834, new Object[0]);
        } else {
            return this.groupTitle;
        }
    }

    /**
     * Mirrors setGroupId for the group title: each current item gets setGroupTitle, then the field
     * is stored. The same rules apply: a null or empty list skips the loop, and items added later
     * are not updated.
     */
    public void setGroupTitle(String groupTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -683926164, new Object[]{groupTitle})) {
            $ddIncementalChange.accessDispatch(this, -683926164, groupTitle);
        } else {
            if (getList() != null && getList().size() > 0) {
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).setGroupTitle(groupTitle);
                }
            }
            this.groupTitle = groupTitle;
        }
    }

    public Integer getPageNum() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1068033903, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1068033903, new Object[0]);
        } else {
            return this.pageNum;
        }
    }

    public void setPageNum(Integer pageNum) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1375349563, new Object[]{pageNum})) {
            $ddIncementalChange.accessDispatch(this, 1375349563, pageNum);
        } else {
            this.pageNum = pageNum;
        }

    }

    public Integer getPageSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1296966676, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1296966676, new Object[0]);
        } else {
            return this.pageSize;
        }
    }

    public void setPageSize(Integer pageSize) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -262347618, new Object[]{pageSize})) {
            $ddIncementalChange.accessDispatch(this, -262347618, pageSize);
        } else {
            this.pageSize = pageSize;
        }

    }

    public Integer getSize() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1291504347, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1291504347, new Object[0]);
        } else {
            return this.size;
        }
    }

    public void setSize(Integer size) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1814220717, new Object[]{size})) {
            $ddIncementalChange.accessDispatch(this, 1814220717, size);
        } else {
            this.size = size;
        }

    }

    public Integer getStartRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1687304444, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1687304444, new Object[0]);
        } else {
            return this.startRow;
        }
    }

    public void setStartRow(Integer startRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1046778698, new Object[]{startRow})) {
            $ddIncementalChange.accessDispatch(this, -1046778698, startRow);
        } else {
            this.startRow = startRow;
        }

    }

    public Integer getEndRow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1437072349, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1437072349, new Object[0]);
        } else {
            return this.endRow;
        }
    }

    public void setEndRow(Integer endRow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1185623185, new Object[]{endRow})) {
            $ddIncementalChange.accessDispatch(this, -1185623185, endRow);
        } else {
            this.endRow = endRow;
        }

    }

    public Integer getTotal() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -452431108, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -452431108, new Object[0]);
        } else {
            return this.total;
        }
    }

    public void setTotal(Integer total) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1834525774, new Object[]{total})) {
            $ddIncementalChange.accessDispatch(this, 1834525774, total);
        } else {
            this.total = total;
        }

    }

    public Integer getPages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 651110268, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 651110268, new Object[0]);
        } else {
            return this.pages;
        }
    }

    public void setPages(Integer pages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1684570062, new Object[]{pages})) {
            $ddIncementalChange.accessDispatch(this, 1684570062, pages);
        } else {
            this.pages = pages;
        }

    }

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes to the returned
     * list show up in this object. The value may be null.
     */
    public List<AudioEntity> getList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, -2047486644, new Object[0]);
        } else {
            return this.list;
        }
    }

    /**
     * Replaces the reference only. The stored groupId and groupTitle are not copied onto the new
     * items, so call setGroupId and setGroupTitle after this if the items need them.
     */
    public void setList(List<AudioEntity> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -1018449000, list);
        } else {
            this.list = list;
        }

    }

    public Integer getPrePage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1510444682, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1510444682, new Object[0]);
        } else {
            return this.prePage;
        }
    }

    public void setPrePage(Integer prePage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2089785472, new Object[]{prePage})) {
            $ddIncementalChange.accessDispatch(this, -2089785472, prePage);
        } else {
            this.prePage = prePage;
        }

    }

    public Integer getNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873402758, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1873402758, new Object[0]);
        } else {
            return this.nextPage;
        }
    }

    public void setNextPage(Integer nextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 427301740, new Object[]{nextPage})) {
            $ddIncementalChange.accessDispatch(this, 427301740, nextPage);
        } else {
            this.nextPage = nextPage;
        }

    }

    /**
     * The Boolean paging getters can return null when the key was absent. Unboxing the result
     * directly into a boolean would then throw a NullPointerException.
     */
    public Boolean getIsFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 961579811, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 961579811, new Object[0]);
        } else {
            return this.isFirstPage;
        }
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2093648781, new Object[]{isFirstPage})) {
            $ddIncementalChange.accessDispatch(this, -2093648781, isFirstPage);
        } else {
            this.isFirstPage = isFirstPage;
        }

    }

    public Boolean getIsLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1393921545, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1393921545, new Object[0]);
        } else {
            return this.isLastPage;
        }
    }

    public void setIsLastPage(Boolean isLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 690587829, new Object[]{isLastPage})) {
            $ddIncementalChange.accessDispatch(this, 690587829, isLastPage);
        } else {
            this.isLastPage = isLastPage;
        }

    }

    public Boolean getHasPreviousPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1329104494, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1329104494, new Object[0]);
        } else {
            return this.hasPreviousPage;
        }
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -705627000, new Object[]{hasPreviousPage})) {
            $ddIncementalChange.accessDispatch(this, -705627000, hasPreviousPage);
        } else {
            this.hasPreviousPage = hasPreviousPage;
        }

    }

    public Boolean getHasNextPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1573909866, new Object[0])) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1573909866, new Object[0]);
        } else {
            return this.hasNextPage;
        }
    }

    public void setHasNextPage(Boolean hasNextPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -291286260, new Object[]{hasNextPage})) {
            $ddIncementalChange.accessDispatch(this, -291286260, hasNextPage);
        } else {
            this.hasNextPage = hasNextPage;
        }

    }

    public Integer getNavigatePages() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -834518709, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -834518709, new Object[0]);
        } else {
            return this.navigatePages;
        }
    }

    public void setNavigatePages(Integer navigatePages) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 477811679, new Object[]{navigatePages})) {
            $ddIncementalChange.accessDispatch(this, 477811679, navigatePages);
        } else {
            this.navigatePages = navigatePages;
        }

    }

    /**
     * The hook's result is cast to a raw List, so its element type is not checked here. A wrong
     * element type would only fail later, when an element is read as an Integer.
     */
    public List<Integer> getNavigatepageNums() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -633900739, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, -633900739, new Object[0]);
        } else {
            return this.navigatepageNums;
        }
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1283693625, new Object[]{navigatepageNums})) {
            $ddIncementalChange.accessDispatch(this, -1283693625, navigatepageNums);
        } else {
            this.navigatepageNums = navigatepageNums;
        }

    }

    public Integer getNavigateFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -577423322, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -577423322, new Object[0]);
        } else {
            return this.navigateFirstPage;
        }
    }

    public void setNavigateFirstPage(Integer navigateFirstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1250710116, new Object[]{navigateFirstPage})) {
            $ddIncementalChange.accessDispatch(this, 1250710116, navigateFirstPage);
        } else {
            this.navigateFirstPage = navigateFirstPage;
        }

    }

    public Integer getNavigateLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1617177914, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1617177914, new Object[0]);
        } else {
            return this.navigateLastPage;
        }
    }

    public void setNavigateLastPage(Integer navigateLastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1152824264, new Object[]{navigateLastPage})) {
            $ddIncementalChange.accessDispatch(this, -1152824264, navigateLastPage);
        } else {
            this.navigateLastPage = navigateLastPage;
        }

    }

    public Integer getFirstPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1141793321, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1141793321, new Object[0]);
        } else {
            return this.firstPage;
        }
    }

    public void setFirstPage(Integer firstPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1255435987, new Object[]{firstPage})) {
            $ddIncementalChange.accessDispatch(this, 1255435987, firstPage);
        } else {
            this.firstPage = firstPage;
        }

    }

    public Integer getLastPage() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 352046441, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 352046441, new Object[0]);
        } else {
            return this.lastPage;
        }
    }

    public void setLastPage(Integer lastPage) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 509896169, new Object[]{lastPage})) {
            $ddIncementalChange.accessDispatch(this, 509896169, lastPage);
        } else {
            this.lastPage = lastPage;
        }

    }

    /**
     * The hook's result is cast to Number and turned into an int with intValue(), so the hook may
     * return any Number subtype. A null result would throw a NullPointerException here.
     */
    public int getIfBuy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1527266963, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1527266963, new Object[0])).intValue();
        } else {
            return this.ifBuy;
        }
    }

    /**
     * The primitive is boxed with new Integer, which creates a fresh object on each call, because
     * both isNeedPatch and accessDispatch take Object arguments.
     */
    public void setIfBuy(int ifBuy) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 673525461, new Object[]{new Integer(ifBuy)})) {
            $ddIncementalChange.accessDispatch(this, 673525461, new Integer(ifBuy));
        } else {
            this.ifBuy = ifBuy;
        }

    }

}
