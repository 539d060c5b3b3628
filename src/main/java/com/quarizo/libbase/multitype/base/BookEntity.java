/*
 * Paged book response: pagination counters, one page of AudioEntity items in list, book details
 * and a purchase flag, mostly mapped by Gson. Two paths work over list: getPurchaseAudioList
 * returns either the whole list when havePurchased is 1 or only entries flagged free, and caches
 * its pick in purchaseAudioList. setGroupId and setGroupTitle copy a group onto each entity
 * already in list before storing it on the book. Because those setters walk list only at call
 * time, list should be in place before a group is assigned.
 */
package com.quarizo.libbase.multitype.base;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class BookEntity extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;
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
     * Starts as an empty list, but setList can replace it with null, which getPurchaseAudioList
     * and the group setters check for.
     */
    @Expose
    @SerializedName("list")
    private java.util.List<AudioEntity> list = new ArrayList<>();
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
    @SerializedName("firstPage")
    private Integer firstPage;
    @Expose
    @SerializedName("isLastPage")
    private Boolean isLastPage;
    @Expose
    @SerializedName("lastPage")
    private Integer lastPage;
    @Expose
    @SerializedName("hasPreviousPage")
    private Boolean hasPreviousPage;
    @Expose
    @SerializedName("hasNextPage")
    private Boolean hasNextPage;
    @Expose
    @SerializedName("navigatePages")
    private Integer navigatePages;
    @Expose
    @SerializedName("navigatepageNums")
    private java.util.List<Integer> navigatepageNums = null;
    @Expose
    @SerializedName("navigateFirstPage")
    private Integer navigateFirstPage;
    @Expose
    @SerializedName("navigateLastPage")
    private Integer navigateLastPage;
    @Expose
    @SerializedName("category")
    private String category = "";

    @Expose
    @SerializedName("bookPid")
    private String bookPid;
    @Expose
    @SerializedName("bookTitle")
    private String bookTitle;

    @Expose
    @SerializedName("bookIntro")
    private String bookIntro;
    @Expose
    @SerializedName("bookDuration")
    private Integer bookDuration;
    @Expose
    @SerializedName("bookPrice")
    private String bookPrice;
    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;
    /**
     * Only the value 1 makes getPurchaseAudioList return the whole list; any other value,
     * including the default 0, filters to free entries.
     */
    @Expose
    @SerializedName("havePurchased")
    private int havePurchased;

    @SerializedName("params_uuid")
    private String params_uuid = "";
    /**
     * Start as empty strings; the setters are the only place they change, and those also push the
     * value into the list entries.
     */
    private String groupTitle = "";
    private String groupId = "";
    @Expose
    @SerializedName("freeAudio")
    private List<AudioEntity> freeAudio = null;

    /**
     * Null until getPurchaseAudioList runs with a non-null list; each such call rebuilds it from
     * list, and there is no setter.
     */
    @Expose
    @SerializedName("purchaseAudioList")
    private List<AudioEntity> purchaseAudioList = null;

    public String getGroupId() {
        return groupId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns freeAudio as received, possibly null; it is separate from the free-entry filter in
     * getPurchaseAudioList.
     */
    public List<AudioEntity> getFreeAudio() {
        return freeAudio;
    }

    public String getParams_uuid() {
        return params_uuid;
    }

    public void setParams_uuid(String params_uuid) {
        this.params_uuid = params_uuid;
    }

    public List<AudioEntity> getPurchaseAudioList() {
        // A patch redirect that handles this method returns its own list and the logic below is
        // skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9844, new Class[0], java.util.List.class);
        if (patchProxyResult.isSupported) {
            return (java.util.List) patchProxyResult.result;
        }
        // No list: a fresh empty list is returned and the cached purchaseAudioList is left
        // unchanged.
        if (list == null) {
            return new ArrayList<>();
        }
        // Bought book: the cache gets a copy, but the caller receives list itself, so changes the
        // caller makes land in the book's list, not in the cache.
        if (havePurchased == 1) {
            purchaseAudioList = new ArrayList<>();
            purchaseAudioList.addAll(list);
            return list;
        }
        // Not bought: keep entries flagged free by either field; e.g. entries with (audioFree,
        // isFree) of (1,0), (0,0), (0,1) yield the first and third, in original order.
        purchaseAudioList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAudioFree() == 1 || list.get(i).getIsFree() == 1) {
                purchaseAudioList.add(list.get(i));
            }
        }
        return purchaseAudioList;
    }

    public String getBookPid() {
        return bookPid;
    }

    public void setBookPid(String bookPid) {
        this.bookPid = bookPid;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public Integer getBookDuration() {
        return bookDuration;
    }

    public void setBookDuration(Integer bookDuration) {
        this.bookDuration = bookDuration;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public int getHavePurchased() {
        return havePurchased;
    }

    public void setHavePurchased(int havePurchased) {
        this.havePurchased = havePurchased;
    }

    public void setGroupId(String groupId) {
        // A handled patch call returns before both the propagation and the field update.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 9845, new Class[]{String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Only entities present now get the id; entities added later through setList or the list
        // from getList keep whatever id they had.
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupId(groupId);
            }
        }
        // Assigned after the loop, so getGroupId returns the new value even when list is null or
        // empty.
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public Integer getEndRow() {
        return endRow;
    }

    public void setEndRow(Integer endRow) {
        this.endRow = endRow;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    /**
     * Returns the live list rather than a copy; the group setters reach the entities through this
     * getter.
     */
    public java.util.List<AudioEntity> getList() {
        return list;
    }

    public void setList(java.util.List<AudioEntity> list) {
        this.list = list;
    }

    public Integer getPrePage() {
        return prePage;
    }

    public void setPrePage(Integer prePage) {
        this.prePage = prePage;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * Returns the Boolean isFirstPage flag; the Integer firstPage field has no getter here.
     */
    public Boolean getFirstPage() {
        return isFirstPage;
    }

    /**
     * Overloaded with the Boolean form below: an Integer argument sets firstPage, a Boolean sets
     * isFirstPage, and a bare null literal does not compile because both overloads match.
     */
    public void setFirstPage(Integer firstPage) {
        this.firstPage = firstPage;
    }

    public void setFirstPage(Boolean firstPage) {
        isFirstPage = firstPage;
    }

    public Boolean getLastPage() {
        return isLastPage;
    }

    /**
     * Same split as setFirstPage: Integer goes to lastPage, Boolean to isLastPage, and getLastPage
     * reads only the Boolean.
     */
    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setLastPage(Boolean lastPage) {
        isLastPage = lastPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public Integer getNavigatePages() {
        return navigatePages;
    }

    public void setNavigatePages(Integer navigatePages) {
        this.navigatePages = navigatePages;
    }

    public java.util.List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public void setNavigatepageNums(java.util.List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public Integer getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(Integer navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public Integer getNavigateLastPage() {
        return navigateLastPage;
    }

    public void setNavigateLastPage(Integer navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setGroupTitle(String groupTitle) {
        // Mirrors setGroupId: a handled patch call skips everything, otherwise each entity in list
        // gets the title first and the book field is set last.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{groupTitle}, this, changeQuickRedirect, false, 9846, new Class[]{String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupTitle(groupTitle);
            }
        }
        this.groupTitle = groupTitle;
    }
}
