/*
 * Holds one purchased item as read from JSON by Gson and passed between Android components as a
 * Parcelable. Gson fills the fields by their serialized keys, while the Parcel constructor and
 * writeToParcel copy the same ten fields in one fixed order, so the two must always be changed
 * together. Each getter and setter only reads or writes its own field.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @describe: - purchase item -
 */
public class PurchaseItem extends BaseItem implements Parcelable {

  /**
   * Several fields differ from their JSON keys: basePid is reached through getBookPid and
   * setBookPid, baseTitle fills bookTitle and baseCoverUrl fills bookCoverUrl.
   */
  @Expose @SerializedName("basePid") private String basePid;
  @Expose @SerializedName("baseTitle") private String bookTitle;
  @Expose @SerializedName("baseCoverUrl") private String bookCoverUrl;
  @Expose @SerializedName("orderUpdateTime") private String orderUpdateTime;
  @Expose @SerializedName("source") private String source;
  @SerializedName("baseType") private int baseType ;
  @Expose @SerializedName("_index") private int _index = 0;
  /**
   * hideText has no JSON annotation; it crosses the Parcel as one byte, 1 for true and 0 for
   * false.
   */
  private boolean hideText = false;
  /**
   * The category fields start as empty strings, so they stay empty rather than null when the JSON
   * omits them and Gson builds the object through the no-arg constructor.
   */
  @Expose @SerializedName("categoryPid") private String categoryPid = "";
  @Expose @SerializedName("categoryName") private String categoryName = "";

  /**
   * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field names,
   * so swapping two reads would give each field the other's value.
   */
  public PurchaseItem(Parcel in) {
    basePid = in.readString();
    bookTitle = in.readString();
    bookCoverUrl = in.readString();
    orderUpdateTime = in.readString();
    source = in.readString();
    _index = in.readInt();
    hideText = in.readByte() != 0;
    categoryPid = in.readString();
    categoryName = in.readString();
    baseType = in.readInt() ;
  }

  public PurchaseItem() {
  }

  public String getBookPid() {
    return basePid;
  }

  public void setBookPid(String basePid) {
    this.basePid = basePid;
  }

  public String getBookTitle() {
    return bookTitle;
  }

  public void setBookTitle(String bookTitle) {
    this.bookTitle = bookTitle;
  }

  public String getBookCoverUrl() {
    return bookCoverUrl;
  }

  public void setBookCoverUrl(String bookCoverUrl) {
    this.bookCoverUrl = bookCoverUrl;
  }

  public String getOrderUpdateTime() {
    return orderUpdateTime;
  }

  public void setOrderUpdateTime(String orderUpdateTime) {
    this.orderUpdateTime = orderUpdateTime;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public boolean isHideText() {
    return hideText;
  }

  public void setHideText(boolean hideText) {
    this.hideText = hideText;
  }

  public int getBaseType() {
    return baseType;
  }

  public void setBaseType(int baseType) {
    this.baseType = baseType;
  }

  public int get_index() {
    return _index;
  }

  public void set_index(int _index) {
    this._index = _index;
  }

  public String getCategoryPid() {
    return categoryPid;
  }

  public void setCategoryPid(String categoryPid) {
    this.categoryPid = categoryPid;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android uses CREATOR to rebuild single instances and arrays from a Parcel; createFromParcel
   * delegates to the Parcel constructor.
   */
  public static final Creator<PurchaseItem> CREATOR = new Creator<PurchaseItem>() {
    @Override public PurchaseItem createFromParcel(Parcel in) {
      return new PurchaseItem(in);
    }

    @Override public PurchaseItem[] newArray(int size) {
      return new PurchaseItem[size];
    }
  };

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(basePid);
    parcel.writeString(bookTitle);
    parcel.writeString(bookCoverUrl);
    parcel.writeString(orderUpdateTime);
    parcel.writeString(source);
    parcel.writeInt(_index);
    // The boolean is stored as a byte, 1 or 0, matching the readByte() != 0 test in the
    // constructor.
    parcel.writeByte((byte) (hideText ? 1 : 0));
    parcel.writeString(categoryPid);
    parcel.writeString(categoryName);
    parcel.writeInt(baseType);
  }
}
