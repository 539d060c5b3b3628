/*
 * Holds a type string, a content string, an int check flag and a nested
 * CourseIntroduceTypeAttribute, each mapped by Gson from the key of the same name. Each accessor
 * first offers the call to the static dispatcher and touches its field only when isNeedPatch
 * returns false or the dispatcher is null.
 */
package com.quarizo.libbase.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CourseIntroduceTypeBean extends BaseBean {
   static DDIncementalChange $ddIncementalChange;

   /**
    * type and content default to "", so their getters return "" rather than null unless a null is
    * stored.
    */
   @SerializedName("type")
   private String type = "";

   public String getType() {
      if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 333833545, new Object[0])) {
         return (String) $ddIncementalChange.accessDispatch(this, 333833545);
      }
      return type;
   }

   public void setType(String type) {
      if ($ddIncementalChange != null
            && $ddIncementalChange.isNeedPatch(this, -44694451, new Object[] { type })) {
         $ddIncementalChange.accessDispatch(this, -44694451, type);
         return;
      }
      this.type = type;
   }

   @SerializedName("content")
   private String content = "";

   public String getContent() {
      if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -236153194, new Object[0])) {
         return (String) $ddIncementalChange.accessDispatch(this, -236153194);
      }
      return content;
   }

   public void setContent(String content) {
      if ($ddIncementalChange != null
            && $ddIncementalChange.isNeedPatch(this, 1386857736, new Object[] { content })) {
         $ddIncementalChange.accessDispatch(this, 1386857736, content);
         return;
      }
      this.content = content;
   }

   /**
    * Primitive int: a JSON object without a check key leaves it at 0, the same as an explicit 0.
    */
   @SerializedName("check")
   private int check = 0;

   public int getCheck() {
      if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 387782348, new Object[0])) {
         return ((Number) $ddIncementalChange.accessDispatch(this, 387782348)).intValue();
      }
      return check;
   }

   public void setCheck(int check) {
      if ($ddIncementalChange != null
            && $ddIncementalChange.isNeedPatch(this, -89488042, new Object[] { new Integer(check) })) {
         $ddIncementalChange.accessDispatch(this, -89488042, new Integer(check));
         return;
      }
      this.check = check;
   }

   /**
    * Has no default, so getAttribute returns null when the JSON has no attribute object; check for
    * null before reading width or height.
    */
   @SerializedName("attribute")
   private CourseIntroduceTypeAttribute attribute;

   public CourseIntroduceTypeAttribute getAttribute() {
      if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -945665184, new Object[0])) {
         return (CourseIntroduceTypeAttribute) $ddIncementalChange.accessDispatch(this, -945665184);
      }
      return attribute;
   }

   public void setAttribute(CourseIntroduceTypeAttribute attribute) {
      if ($ddIncementalChange != null
            && $ddIncementalChange.isNeedPatch(this, -687180040, new Object[] { attribute })) {
         $ddIncementalChange.accessDispatch(this, -687180040, attribute);
         return;
      }
      // Stores the given reference as is, and null is accepted.
      this.attribute = attribute;
   }
}
