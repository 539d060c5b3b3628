/*
 * Generic Gson wrapper for one page of a list reply: the total count, the page's items and three
 * paging flags, exposed only through getters.
 */
package com.quarizo.libbase.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//分页包装类
public class PagedResult<T> {

  @Expose
  @SerializedName("total")
  private Integer total;

  @Expose
  @SerializedName("list")
  private List<T> list;

  /**
   * isFirstPage and isLastPage map to firstPage and lastPage; as boxed Booleans all three flags
   * are null when their key is missing, so unboxing them needs a null check first.
   */
  @Expose
  @SerializedName("isFirstPage")
  private Boolean firstPage;

  @Expose
  @SerializedName("isLastPage")
  private Boolean lastPage;

  @Expose
  @SerializedName("hasNextPage")
  private Boolean hasNextPage;

  public Integer getTotal() {
    return total;
  }

  public List<T> getList() {
    return list;
  }

  public Boolean getFirstPage() {
    return firstPage;
  }

  public Boolean getLastPage() {
    return lastPage;
  }

  public Boolean getHasNextPage() {
    return hasNextPage;
  }
}
