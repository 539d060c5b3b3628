/*
 * Generic envelope for API replies; Gson fills code, msg, typed data and friendlyMsg.
 */
package com.quarizo.libbase.net;

import com.google.gson.annotations.SerializedName;

/**
 * 请求结果包装类
 */
public class ApiResponse<T> {

  /**
   * Starts at -1, so a reply without a code key never matches the success code.
   */
  @SerializedName("code")
  public Integer code = -1;

  @SerializedName("msg")
  public String msg;

  @SerializedName("data")
  public T data;

  @SerializedName("friendlyMsg")
  public String friendlyMsg;
}
