/*
 * Holds one block of a reading plan's introduction, deserialized by Gson, whose type string tells
 * text from image.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadPlanIntroductionBean(
    @SerializedName("type") val type: String? = "",
    @SerializedName("content") val content: String? = "",
    @SerializedName("check") val check: Int? = 0,//是否需要增加背景
    @SerializedName("attribute") val attribute: AttributeBean? = null, //图片的宽高
    @SerializedName("linkUrl") val linkUrl: String? = null, //图片跳转
) {

  /**
   * 图片的宽高
   *
   * @property height Int 高
   * @property width Int 宽
   */
  @Keep
  data class AttributeBean(
      val height: Int?,
      val width: Int?
  )

  companion object {
    /**
     * The type defaults to an empty string, which matches neither constant.
     */
    const val TYPE_TEXT = "text"
    const val TYPE_IMAGE = "image"
  }
}
