/*
 * Holds an image's optional width and height, read from JSON by Gson and carried through Android
 * Parcels. Every method except describeContents and newArray defers to a Robust patch when
 * PatchProxy reports the call as supported. Each nullable int is parcelled as a 0 or 1 marker
 * followed by the value, and createFromParcel must read them back in the same order.
 */
package com.quarizo.models.course

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
data class ImageAttribute(
  @SerializedName("width")
  val width: Int?,
  @SerializedName("height")
  val height: Int?
) : Parcelable {
   companion object {
     //Robust 热修复重定向入口
     @JvmField
     var changeQuickRedirect: ChangeQuickRedirect? = null

     @JvmField val CREATOR: Parcelable.Creator<ImageAttribute> = ImageAttributeCreator()
   }

   override fun equals(other: Any?): Boolean {
      val patch = PatchProxy.proxy(arrayOf(other),this, changeQuickRedirect, false, 13624,
            arrayOf(Any::class.java), Boolean::class.java)
      if (patch.isSupported) {
        return patch.result as Boolean
      }else{
          if (this === other) return true
      if (other !is ImageAttribute) return false

      // Kotlin == on Int? is null-safe: two nulls are equal, but null never equals 0.
      return other.width == this.width &&
        other.height == this.height
      }
  }

  override fun hashCode(): Int {
      val patch = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 13623,
            arrayOf(), Int::class.java)
      if (patch.isSupported) {
        return patch.result as Int
      }else{
          // Width 2 and height 3 give 2, then 31·2+3 = 65. A null dimension adds 0, so width null
          // and height 3 give 3.
          var result = width?.hashCode() ?: 0
      result = 31 * result + (height?.hashCode() ?: 0)

      return result
      }
  }

  override fun toString(): String {
      val patch = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 13622,
            arrayOf(), String::class.java)
      if (patch.isSupported) {
        return patch.result as String
      }else{
          return "ImageAttribute(width=$width, height=$height)"
  
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
      val patch = PatchProxy.proxy(arrayOf(parcel, flags),this, changeQuickRedirect, false, 13625,
            arrayOf(Parcel::class.java, Int::class.java), Void.TYPE)
      if (patch.isSupported) {
        return
      }else{
          // Width 200 with height null writes the ints 1, 200, 0. A fully null object writes just
          // 0, 0.
          val _width = width
      if (_width == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(_width)
      }
      val _height = height
      if (_height == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(_height)
      }
      }
  }

  @Suppress("UNCHECKED_CAST")
   class ImageAttributeCreator : Parcelable.Creator<ImageAttribute> {
     companion object {
       //Robust 热修复重定向入口
       @JvmField
       var changeQuickRedirect: ChangeQuickRedirect? = null
     }

     override fun createFromParcel(parcel: Parcel): ImageAttribute {
      val patch = PatchProxy.proxy(arrayOf(parcel),this, changeQuickRedirect, false, 13626,
            arrayOf(Parcel::class.java), Any::class.java)
      if (patch.isSupported) {
        return patch.result as ImageAttribute
      }else{
          var width : Int? = null
      // A nonzero marker means the next int is the value. Width must be read before height to
      // match writeToParcel.
      if (parcel.readInt() != 0) {
        width = parcel.readInt()
      }
      var height : Int? = null
      if (parcel.readInt() != 0) {
        height = parcel.readInt()
      }

      return ImageAttribute(
        width = width ,
        height = height 
      )
      }
  }

    /**
     * Parcel uses this to size typed arrays. It is not routed through PatchProxy and returns an
     * array of nulls.
     */
    override fun newArray(size: Int): Array<ImageAttribute?> {
      return arrayOfNulls(size)
    }

  }
}
