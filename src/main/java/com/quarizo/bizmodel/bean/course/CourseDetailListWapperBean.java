/*
 * Holds one page of course detail items as Gson reads it: the CourseDetailListBean entries in
 * list, the section they belong to, the paging fields and the ifBuy flag. groupId and groupTitle
 * have no JSON mapping. Their setters push the value onto each item in list at that moment and
 * then store it on the wrapper, so the wrapper and its items share one group label. These setters
 * must run after the list is in place, because a list set later through setList is not updated.
 */
package com.quarizo.bizmodel.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDetailListWapperBean extends BaseBean {

    @SerializedName("sectionPid")
    public String sectionPid = "";

    public String getSectionPid() {
        return sectionPid;
    }

    public void setSectionPid(String sectionPid) {
        this.sectionPid = sectionPid;
    }

    @SerializedName("sectionTitle")
    public String sectionTitle = "";

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    private String groupId = "";

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        // list starts as null in this class, so until a list is set this check skips the loop.
        // Worked case: with two items, setGroupId("7") gives both items "7", and then the wrapper
        // stores "7".
        if (getList() != null && getList().size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setGroupId(groupId);
            }
        }
        this.groupId = groupId;
    }

    private String groupTitle = "";

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        // Same walk as setGroupId, but for the title; the loop calls getList() on each pass, so it
        // follows whatever list is in place at that moment.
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
     * Paging fields are boxed, so a key absent from the JSON leaves null and the getter returns
     * null; unbox only after a null check.
     */
    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }
    // 页面大小

    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
    // 当前页的数量

    @SerializedName("size")
    @Expose
    private Integer size;

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    // 当前页面第一个元素在数据库中的行号
    @SerializedName("startRow")
    @Expose
    private Integer startRow;

    public Integer getStartRow() {
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }
    // 当前页面最后一个元素在数据库中的行号

    @SerializedName("endRow")
    @Expose
    private Integer endRow;

    public Integer getEndRow() {
        return endRow;
    }

    public void setEndRow(Integer endRow) {
        this.endRow = endRow;
    }
    // 总记录数

    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
    // 总页数

    @SerializedName("pages")
    @Expose
    private Integer pages;

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    //结果集

    @SerializedName("list")
    @Expose
    private List<CourseDetailListBean> list = null;

    /**
     * list starts as null here, so callers must check for null before iterating. getList returns
     * the stored list itself, not a copy.
     */
    public List<CourseDetailListBean> getList() {
        return list;
    }

    public void setList(List<CourseDetailListBean> list) {
        this.list = list;
    }
    // 前一页

    @SerializedName("prePage")
    @Expose
    private Integer prePage;

    public Integer getPrePage() {
        return prePage;
    }

    public void setPrePage(Integer prePage) {
        this.prePage = prePage;
    }
    // 下一页

    @SerializedName("nextPage")
    @Expose
    private Integer nextPage;

    public Integer getNextPage() {
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }
    // 是否为第一页

    @SerializedName("isFirstPage")
    @Expose
    private Boolean isFirstPage;

    /**
     * Boolean flags such as this one are null when the JSON omits them, so using the getter
     * directly in an if throws on unboxing; Boolean.TRUE.equals(getIsFirstPage()) treats null as
     * false.
     */
    public Boolean getIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }
    // 是否为最后一页

    @SerializedName("isLastPage")
    @Expose
    private Boolean isLastPage;

    public Boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        this.isLastPage = isLastPage;
    }
    // 是否有前一页

    @SerializedName("hasPreviousPage")
    @Expose
    private Boolean hasPreviousPage;

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }
    // 是否有下一页

    @SerializedName("hasNextPage")
    @Expose
    private Boolean hasNextPage;

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
    // 导航页码数

    @SerializedName("navigatePages")
    @Expose
    private Integer navigatePages;

    public Integer getNavigatePages() {
        return navigatePages;
    }

    public void setNavigatePages(Integer navigatePages) {
        this.navigatePages = navigatePages;
    }
    // 所有导航页号

    @SerializedName("navigatepageNums")
    @Expose
    private List<Integer> navigatepageNums = null;

    /**
     * Starts as null and stays null unless the JSON or setNavigatepageNums supplies a list of page
     * numbers.
     */
    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }
    // 导航条上的第一页

    @SerializedName("navigateFirstPage")
    @Expose
    private Integer navigateFirstPage;

    public Integer getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(Integer navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }
    // 导航条上的最后一页

    @SerializedName("navigateLastPage")
    @Expose
    private Integer navigateLastPage;

    public Integer getNavigateLastPage() {
        return navigateLastPage;
    }

    public void setNavigateLastPage(Integer navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }
    // 第一页

    @SerializedName("firstPage")
    @Expose
    private Integer firstPage;

    public Integer getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(Integer firstPage) {
        this.firstPage = firstPage;
    }
    // 最后一页

    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }
    // 是否已购买

    @SerializedName("ifBuy")
    @Expose
    private int ifBuy;

    /**
     * ifBuy is a primitive int, so a missing key leaves 0, never null, and callers can compare it
     * directly.
     */
    public int getIfBuy() {
        return ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        this.ifBuy = ifBuy;
    }

}
