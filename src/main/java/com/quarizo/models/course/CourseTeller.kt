/*
 * Holds a course teller's optional fields, carries them through Android Parcels, and defines
 * equality, hashing and a text form by hand. Every method except describeContents and newArray
 * first asks Robust's PatchProxy whether a patch handles the call. If it does, the patch result is
 * returned; otherwise the original body runs. writeToParcel and
 * CourseTellerCreator.createFromParcel share one field order, so changing one without the other
 * breaks every later read.
 */
package com.quarizo.models.course

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
data class CourseTeller(
  val tellerHead: String?,
  val tellerIntroduction: String?,
  val tellerName: String?,
  val tellerPid: Long?,
  val tellerSubhead: String?
) : Parcelable {
   companion object {
     //Robust 热修复重定向入口
     @JvmField
     var changeQuickRedirect: ChangeQuickRedirect? = null

     @JvmField val CREATOR: Parcelable.Creator<CourseTeller> = CourseTellerCreator()
   }

   override fun equals(other: Any?): Boolean {
      // When PatchProxy reports the call as supported, the patch's Boolean is returned and the
      // field comparison below is skipped.
      val patch = PatchProxy.proxy(arrayOf(other),this, changeQuickRedirect, false, 13618,
            arrayOf(Any::class.java), Boolean::class.java)
      if (patch.isSupported) {
        return patch.result as Boolean
      }else{
          if (this === other) return true
      if (other !is CourseTeller) return false
      if (this.tellerHead != other.tellerHead) return false
      if (this.tellerIntroduction != other.tellerIntroduction) return false
      if (this.tellerName != other.tellerName) return false
      if (this.tellerPid != other.tellerPid) return false
      if (this.tellerSubhead != other.tellerSubhead) return false

      return true
      }
  }

  override fun hashCode(): Int {
      val patch = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 13617,
            arrayOf(), Int::class.java)
      if (patch.isSupported) {
        return patch.result as Int
      }else{
          // A null field adds 0, and the running value is multiplied by 31 before each next field,
          // wrapping on Int overflow. With only tellerHead set to h, the four later steps give
          // 31⁴·h, which is 923521·h.
          var result = tellerHead?.hashCode() ?: 0
      result = 31 * result + (tellerIntroduction?.hashCode() ?: 0)
      result = 31 * result + (tellerName?.hashCode() ?: 0)
      result = 31 * result + (tellerPid?.hashCode() ?: 0)
      result = 31 * result + (tellerSubhead?.hashCode() ?: 0)

      return result
      }
  }

  override fun toString(): String {
      val patch = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 13616,
            arrayOf(), String::class.java)
      if (patch.isSupported) {
        return patch.result as String
      }else{
          return "CourseTeller(tellerHead=$tellerHead, tellerIntroduction=$tellerIntroduction, tellerName=$tellerName, tellerPid=$tellerPid, tellerSubhead=$tellerSubhead)"
  
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
      val patch = PatchProxy.proxy(arrayOf(parcel, flags),this, changeQuickRedirect, false, 13619,
            arrayOf(Parcel::class.java, Int::class.java), Void.TYPE)
      if (patch.isSupported) {
        // A supporting patch takes over the whole write, so this path puts nothing into the
        // parcel.
        return
      }else{
          parcel.writeString(tellerHead)
      parcel.writeString(tellerIntroduction)
      parcel.writeString(tellerName)
      // Parcel has no nullable long, so a 0 or 1 marker comes first. Null writes only 0, while 42
      // writes 1 and then 42L.
      val _tellerPid = tellerPid
      if (_tellerPid == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeLong(_tellerPid)
      }
      parcel.writeString(tellerSubhead)
      }
  }

  @Suppress("UNCHECKED_CAST")
   class CourseTellerCreator : Parcelable.Creator<CourseTeller> {
     companion object {
       //Robust 热修复重定向入口
       @JvmField
       var changeQuickRedirect: ChangeQuickRedirect? = null
     }

     override fun createFromParcel(parcel: Parcel): CourseTeller {
      val patch = PatchProxy.proxy(arrayOf(parcel),this, changeQuickRedirect, false, 13620,
            arrayOf(Parcel::class.java), Any::class.java)
      if (patch.isSupported) {
        return patch.result as CourseTeller
      }else{
          val tellerHead : String? = parcel.readString()
      val tellerIntroduction : String? = parcel.readString()
      val tellerName : String? = parcel.readString()
      var tellerPid : Long? = null
      // The reads follow writeToParcel's order: three strings, the pid marker, then the subhead.
      // Any nonzero marker means a long follows, and 0 leaves tellerPid null.
      if (parcel.readInt() != 0) {
        tellerPid = parcel.readLong()
      }
      val tellerSubhead : String? = parcel.readString()

      return CourseTeller(
        tellerHead = tellerHead ,
        tellerIntroduction = tellerIntroduction ,
        tellerName = tellerName ,
        tellerPid = tellerPid ,
        tellerSubhead = tellerSubhead 
      )
      }
  }

    /**
     * This method does not go through PatchProxy. It returns an array of the requested size that
     * holds only nulls.
     */
    override fun newArray(size: Int): Array<CourseTeller?> {
      return arrayOfNulls(size)
    }

  }
}
