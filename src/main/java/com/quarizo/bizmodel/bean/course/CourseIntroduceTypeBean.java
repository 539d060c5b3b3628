/*
 * Describes one entry of a course introduction as Gson reads it: a type string, its content, a
 * check number, an optional attribute object and a link. type and content start empty, and check
 * starts at 0.
 */
package com.quarizo.bizmodel.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CourseIntroduceTypeBean extends BaseBean {

   /** Where a tap on this entry leads (a link or route); empty entries don't react. */
   @SerializedName("linkUrl")
   public String linkUrl;

   @SerializedName("type")
   private String type = "";

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   @SerializedName("content")
   private String content = "";

   public String getContent() {
      return content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   @SerializedName("check")
   private int check = 0;

   public int getCheck() {
      return check;
   }

   public void setCheck(int check) {
      this.check = check;
   }

   /**
    * attribute has no initializer, so it is null whenever the JSON lacks it; check it before
    * reading from it.
    */
   @SerializedName("attribute")
   private CourseIntroduceTypeAttribute attribute;

   public CourseIntroduceTypeAttribute getAttribute() {
      return attribute;
   }

   public void setAttribute(CourseIntroduceTypeAttribute attribute) {
      this.attribute = attribute;
   }
}
