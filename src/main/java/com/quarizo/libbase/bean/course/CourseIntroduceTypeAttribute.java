/*
 * Holds a width and height that Gson reads from the "width" and "height" keys, both 0 when absent.
 * Only getters exist, and each goes through the shared dispatch check first.
 */
package com.quarizo.libbase.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CourseIntroduceTypeAttribute extends BaseBean {
   static DDIncementalChange $ddIncementalChange;

   @SerializedName("width")
   private int width = 0;

   @SerializedName("height")
   private int height = 0;

   public int getWidth() {
      if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -62336886, new Object[0])) {
         // The dispatched value is unboxed through Number.intValue, so any numeric box is
         // accepted.
         return ((Number) $ddIncementalChange.accessDispatch(this, -62336886)).intValue();
      }
      return width;
   }

   public int getHeight() {
      if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1191436823, new Object[0])) {
         return ((Number) $ddIncementalChange.accessDispatch(this, 1191436823)).intValue();
      }
      return height;
   }
}
