/*
 * Plain data holder that Gson fills from a JSON record of a recently studied item, one field per
 * serialized key, with getters and setters that only read and write those fields. Unlike
 * PurchaseItem it is not Parcelable, and it carries categoryPid as an int rather than a String.
 */
package com.quarizo.libbase.multitype.home;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;

/**
 * @describe: - recency item -
 */
public class RecencyItem extends BaseItem {
  /**
   * None of the fields has an initial value, so keys missing from the JSON leave object fields
   * null and numeric fields 0.
   */
  @SerializedName("basePid") private String basePid;
  @SerializedName("baseName") private String baseName;
  @SerializedName("baseCoverUrl") private String baseCoverUrl;
  @SerializedName("baseType") private int baseType;
  @SerializedName("subPid") private String subPid;
  @SerializedName("subName") private String subName;
  @SerializedName("subDuration") private long subDuration;
  @SerializedName("learnProgress") private float learnProgress;
  /**
   * categoryPid is an int here, so a JSON value for it that is a non-numeric string makes Gson
   * fail on the whole record.
   */
  @SerializedName("categoryPid") private int categoryPid;
  @SerializedName("categoryName") private String categoryName;

  public String getBasePid() {
    return basePid;
  }

  public void setBasePid(String basePid) {
    this.basePid = basePid;
  }

  public String getBaseName() {
    return baseName;
  }

  public void setBaseName(String baseName) {
    this.baseName = baseName;
  }

  public String getBaseCoverUrl() {
    return baseCoverUrl;
  }

  public void setBaseCoverUrl(String baseCoverUrl) {
    this.baseCoverUrl = baseCoverUrl;
  }

  public int getBaseType() {
    return baseType;
  }

  public void setBaseType(int baseType) {
    this.baseType = baseType;
  }

  public String getSubPid() {
    return subPid;
  }

  public void setSubPid(String subPid) {
    this.subPid = subPid;
  }

  public String getSubName() {
    return subName;
  }

  public void setSubName(String subName) {
    this.subName = subName;
  }

  public long getSubDuration() {
    return subDuration;
  }

  public void setSubDuration(long subDuration) {
    this.subDuration = subDuration;
  }

  public float getLearnProgress() {
    return learnProgress;
  }

  public void setLearnProgress(float learnProgress) {
    this.learnProgress = learnProgress;
  }

  public int getCategoryPid() {
    return categoryPid;
  }

  public void setCategoryPid(int categoryPid) {
    this.categoryPid = categoryPid;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }
}
