/*
 * Holds the details of one course: pid, title, counts, teacher text, price, purchase flag, cover
 * and list URLs, and a nested CourseDetailListWapperBean. Gson maps the fields from JSON through
 * the @SerializedName/@Expose annotations. Each getter and setter first asks the static
 * $ddIncementalChange: if it is set and its isNeedPatch accepts this object, method id and
 * arguments, the call goes to accessDispatch and the field is not read or written here. The Parcel
 * constructor rebuilds an instance by reading every field in one fixed order, which must equal the
 * order they were written.
 */
package com.quarizo.ddcourse.multitype.items;

import android.os.Parcel;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * The Parcel constructor below makes no explicit super call, so it relies on BaseBean having a
 * no-argument constructor.
 */
public class CourseDetailBean extends BaseBean {
  /**
   * This field is null unless assigned from elsewhere, and then every accessor takes its plain
   * field path. Because it is static, one value governs all instances.
   */
  static DDIncementalChange $ddIncementalChange;

  @SerializedName("coursePid")
  @Expose
  public String coursePid;
  @SerializedName("courseTitle")
  @Expose
  public String  courseTitle;
  //学习人数
  @SerializedName("courseStudyCount")
  @Expose
  public Integer courseStudyCount;

  //课程数
  @SerializedName("courseNumber")
  @Expose
  public Integer courseNumber;
  //课程目录
  @SerializedName("courseOutline")
  @Expose
  public String  courseOutline;
  //课程收获
  @SerializedName("courseHarvest")
  @Expose
  public String  courseHarvest;
  //课前必读
  @SerializedName("courseMustKnow")
  @Expose
  public String  courseMustKnow;
  //老师介绍
  @SerializedName("tellerIntroduction")
  @Expose
  public String tellerIntroduction;
  //老师名字
  @SerializedName("tellerName")
  @Expose
  public String tellerName;
  //老师个性签名
  @SerializedName("tellerSubhead")
  @Expose
  public String tellerSubhead;
  //背景封面
  @SerializedName("courseCoverUrl")
  @Expose
  public String courseCoverUrl;
  //课程是否购买
  @SerializedName("ifBuy")
  @Expose
  public int ifBuy;
  //课程价格
  @SerializedName("coursePrice")
  @Expose
  public String coursePrice;
  //课程购买次数
  @SerializedName("purchasedCount")
  @Expose
  public String purchasedCount;
  //课程列表URL
  @SerializedName("courseListUrl")
  @Expose
  public String courseListUrl;
  //课程首页图标URl
  @SerializedName("courseMiniImageUrl")
  @Expose
  public String courseMiniImageUrl;

 //扩展参数
  public CourseDetailListWapperBean  stateBeanDetailList;



  /**
   * Getter pattern used by the whole class: when dispatch applies, the Object returned by
   * accessDispatch is cast to the return type, so a value of another type throws
   * ClassCastException here.
   */
  public String getCourseMiniImageUrl() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -500980931, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -500980931);
    }
    return courseMiniImageUrl;
  }

  /**
   * Setter pattern: the new value goes to isNeedPatch and accessDispatch inside an Object array.
   * When the call is dispatched, the else branch is skipped and this body leaves
   * courseMiniImageUrl unchanged.
   */
  public void setCourseMiniImageUrl(String courseMiniImageUrl) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, -970817575, new Object[]{courseMiniImageUrl})) {
      $ddIncementalChange.accessDispatch(this, -970817575, courseMiniImageUrl);
    }else{
      this.courseMiniImageUrl = courseMiniImageUrl;
    }
  }

  /**
   * Returns the raw coursePid string, which is null if the JSON had no such key and it was never
   * set.
   */
  public String getCoursePid() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -254626177, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -254626177);
    }
    return coursePid;
  }

  public void setCoursePid(String coursePid) {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1413360321, new Object[]{coursePid})) {
      $ddIncementalChange.accessDispatch(this, -1413360321, coursePid);
    }else{
      this.coursePid = coursePid;
    }
  }

  public String getCourseTitle() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -734236782, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -734236782);
    }
    return courseTitle;
  }

  public void setCourseTitle(String courseTitle) {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -888622708, new Object[]{courseTitle})) {
      $ddIncementalChange.accessDispatch(this, -888622708, courseTitle);
    }else{
      this.courseTitle = courseTitle;
    }
  }

  /**
   * Returns the boxed Integer as stored, so callers that unbox it must allow for null when the
   * JSON lacked courseStudyCount.
   */
  public Integer getCourseStudyCount() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -55622811, new Object[0])) {
      return (Integer) $ddIncementalChange.accessDispatch(this, -55622811);
    }
    return courseStudyCount;
  }

  /**
   * Accepts null, unlike setIfBuy, because the field is a boxed Integer.
   */
  public void setCourseStudyCount(Integer courseStudyCount) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, -1470039187, new Object[]{courseStudyCount})) {
      $ddIncementalChange.accessDispatch(this, -1470039187, courseStudyCount);
    }else{
      this.courseStudyCount = courseStudyCount;
    }
  }

  /**
   * courseNumber is also a boxed Integer and may be null when absent from the JSON.
   */
  public Integer getCourseNumber() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1826865704, new Object[0])) {
      return (Integer) $ddIncementalChange.accessDispatch(this, 1826865704);
    }
    return courseNumber;
  }

  public void setCourseNumber(Integer courseNumber) {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1977429770, new Object[]{courseNumber})) {
      $ddIncementalChange.accessDispatch(this, 1977429770, courseNumber);
    }else{
      this.courseNumber = courseNumber;
    }
  }

  public String getCourseOutline() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1019152296, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, 1019152296);
    }
    return courseOutline;
  }

  public void setCourseOutline(String courseOutline) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, -1883123914, new Object[]{courseOutline})) {
      $ddIncementalChange.accessDispatch(this, -1883123914, courseOutline);
    }else{
      this.courseOutline = courseOutline;
    }
  }

  public String getCourseHarvest() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1213558047, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -1213558047);
    }
    return courseHarvest;
  }

  public void setCourseHarvest(String courseHarvest) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, 1917299485, new Object[]{courseHarvest})) {
      $ddIncementalChange.accessDispatch(this, 1917299485, courseHarvest);
    }else{
      this.courseHarvest = courseHarvest;
    }
  }

  /**
   * courseMustKnow is passed through as raw text, with no trimming or markup handling here.
   */
  public String getCourseMustKnow() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1402790324, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, 1402790324);
    }
    return courseMustKnow;
  }

  public void setCourseMustKnow(String courseMustKnow) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, 818640450, new Object[]{courseMustKnow})) {
      $ddIncementalChange.accessDispatch(this, 818640450, courseMustKnow);
    }else{
      this.courseMustKnow = courseMustKnow;
    }
  }

  public String getTellerIntroduction() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1850782315, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, 1850782315);
    }
    return tellerIntroduction;
  }

  public void setTellerIntroduction(String tellerIntroduction) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, -1080600981, new Object[]{tellerIntroduction})) {
      $ddIncementalChange.accessDispatch(this, -1080600981, tellerIntroduction);
    }else{
      this.tellerIntroduction = tellerIntroduction;
    }
  }

  /**
   * purchasedCount is kept as a String, not a number, so any arithmetic needs parsing by the
   * caller.
   */
  public String getPurchasedCount() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1714126857, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -1714126857);
    }
    return purchasedCount;
  }

  public void setPurchasedCount(String purchasedCount) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, -1316511649, new Object[]{purchasedCount})) {
      $ddIncementalChange.accessDispatch(this, -1316511649, purchasedCount);
    }else{
      this.purchasedCount = purchasedCount;
    }
  }

  public String getTellerName() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1369162598, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -1369162598);
    }
    return tellerName;
  }

  public void setTellerName(String tellerName) {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1794318820, new Object[]{tellerName})) {
      $ddIncementalChange.accessDispatch(this, -1794318820, tellerName);
    }else{
      this.tellerName = tellerName;
    }
  }

  public String getTellerSubhead() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2146545651, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, -2146545651);
    }
    return tellerSubhead;
  }

  public void setTellerSubhead(String tellerSubhead) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, -1235512463, new Object[]{tellerSubhead})) {
      $ddIncementalChange.accessDispatch(this, -1235512463, tellerSubhead);
    }else{
      this.tellerSubhead = tellerSubhead;
    }
  }

  public String getCourseCoverUrl() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1071229488, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, 1071229488);
    }
    return courseCoverUrl;
  }

  public void setCourseCoverUrl(String courseCoverUrl) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, -869810874, new Object[]{courseCoverUrl})) {
      $ddIncementalChange.accessDispatch(this, -869810874, courseCoverUrl);
    }else{
      this.courseCoverUrl = courseCoverUrl;
    }
  }

  /**
   * ifBuy is a primitive int that defaults to 0 when the JSON omits it. On the plain path it is
   * boxed on return, so that path never yields null.
   */
  public Integer getIfBuy() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 18724385, new Object[0])) {
      return (Integer) $ddIncementalChange.accessDispatch(this, 18724385);
    }
    return ifBuy;
  }

  public void setIfBuy(int ifBuy) {
    // The primitive is boxed with new Integer so it fits the Object[] array and the Object
    // arguments passed to accessDispatch.
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, 673525461, new Object[]{new Integer(ifBuy)})) {
      $ddIncementalChange.accessDispatch(this, 673525461, new Integer(ifBuy));
    }else{
      this.ifBuy = ifBuy;
    }
  }

  /**
   * coursePrice is kept as the String received, with no numeric formatting or checking here.
   */
  public String getCoursePrice() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 45764929, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, 45764929);
    }
    return coursePrice;
  }

  public void setCoursePrice(String coursePrice) {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1816593853, new Object[]{coursePrice})) {
      $ddIncementalChange.accessDispatch(this, 1816593853, coursePrice);
    }else{
      this.coursePrice = coursePrice;
    }
  }

  public CourseDetailListWapperBean getStateBeanDetailList() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 290601198, new Object[0])) {
      return (CourseDetailListWapperBean) $ddIncementalChange.accessDispatch(this, 290601198);
    }
    return stateBeanDetailList;
  }

  public void setStateBeanDetailList(CourseDetailListWapperBean stateBeanDetailList) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, 1659753128, new Object[]{stateBeanDetailList})) {
      $ddIncementalChange.accessDispatch(this, 1659753128, stateBeanDetailList);
    }else{
      this.stateBeanDetailList = stateBeanDetailList;
    }
  }

  /**
   * Public no-argument constructor that Gson can use to create the bean before assigning fields.
   * All fields start at null, and ifBuy starts at 0.
   */
  public CourseDetailBean(){

  }

  /**
   * courseListUrl is returned unchecked and may be null or any string the JSON held.
   */
  public String getCourseListUrl() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 7836505, new Object[0])) {
      return (String) $ddIncementalChange.accessDispatch(this, 7836505);
    }
    return courseListUrl;
  }

  public void setCourseListUrl(String courseListUrl) {
    if ($ddIncementalChange != null
        && $ddIncementalChange.isNeedPatch(this, 1125824933, new Object[]{courseListUrl})) {
      $ddIncementalChange.accessDispatch(this, 1125824933, courseListUrl);
    }else{
      this.courseListUrl = courseListUrl;
    }
  }

  /**
   * Assigns fields directly, so the setters and their dispatch check are bypassed. The read order
   * is pid, title, two counts, six text fields, cover URL, ifBuy, price, purchase count, list URL,
   * mini image URL, then the nested bean. It must match the writer exactly, or values land in the
   * wrong fields or reading fails.
   */
  protected CourseDetailBean(Parcel in) {
    coursePid = in.readString();
    courseTitle = in.readString();
    // readValue is used instead of readInt so a null Integer can round-trip, with the Integer
    // class loader passed for the lookup.
    courseStudyCount = (Integer) in.readValue(Integer.class.getClassLoader());
    courseNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    courseOutline = in.readString();
    courseHarvest = in.readString();
    courseMustKnow = in.readString();
    tellerIntroduction = in.readString();
    tellerName = in.readString();
    tellerSubhead = in.readString();
    courseCoverUrl = in.readString();
    // The Integer read here is unboxed into the int field, so the value written at this position
    // must be non-null.
    ifBuy = (Integer) in.readValue(Integer.class.getClassLoader());
    coursePrice = in.readString();
    purchasedCount = in.readString();
    courseListUrl = in.readString();
    courseMiniImageUrl = in.readString();
    // readParcelable requires CourseDetailListWapperBean to implement Parcelable. Its class loader
    // is passed so the nested type can be resolved, and a null written here reads back as null.
    stateBeanDetailList = (CourseDetailListWapperBean) in.readParcelable(CourseDetailListWapperBean.class.getClassLoader());
  }

}
