/*
 * Holds the optional fields of a read-plan check result and gives them value equality, hashing and
 * a text form. It has no parcel support, and its companion holds only the Robust redirect hook.
 * Each method first asks PatchProxy whether a patch handles the call and returns the patch result
 * if so.
 */
package com.quarizo.models.course

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.realm.internal.Keep

@Keep
data class ReadPlanVerifyBean(
  val advertise: String?,
  val includedInReadPlan: Int?,
  val readPlanCoverUrl: String?,
  val readPlanId: String?,
  val readPlanName: String?,
  val readPlanPurchased: Int?,
  val readPlanRouterURL: String?,
  val readPlanType: Int?
){
   companion object {
      //Robust 热修复重定向入口
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
       
    }

   override fun equals(other: Any?): Boolean {
      // A supporting patch decides equality outright. The property-by-property check below only
      // runs when no patch takes the call.
      val patch = PatchProxy.proxy(arrayOf(other),this, changeQuickRedirect, false, 13630,
            arrayOf(Any::class.java), Boolean::class.java)
      if (patch.isSupported) {
        return patch.result as Boolean
      }else{
          if (this === other) return true
      if (other !is ReadPlanVerifyBean) return false

      // All eight properties must match under null-safe ==. A new property must be added here, in
      // hashCode and in toString together, because these overrides take the place of the members a
      // data class would otherwise get.
      return other.advertise == this.advertise &&
        other.includedInReadPlan == this.includedInReadPlan &&
        other.readPlanCoverUrl == this.readPlanCoverUrl &&
        other.readPlanId == this.readPlanId &&
        other.readPlanName == this.readPlanName &&
        other.readPlanPurchased == this.readPlanPurchased &&
        other.readPlanRouterURL == this.readPlanRouterURL &&
        other.readPlanType == this.readPlanType
      }
  }

  override fun hashCode(): Int {
      val patch = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 13629,
            arrayOf(), Int::class.java)
      if (patch.isSupported) {
        return patch.result as Int
      }else{
          // Each field's hash is folded in with a multiplier of 31, and null fields count as 0.
          // Two beans that are equal under equals therefore always get the same result here.
          var result = advertise?.hashCode() ?: 0
      result = 31 * result + (includedInReadPlan?.hashCode() ?: 0)
      result = 31 * result + (readPlanCoverUrl?.hashCode() ?: 0)
      result = 31 * result + (readPlanId?.hashCode() ?: 0)
      result = 31 * result + (readPlanName?.hashCode() ?: 0)
      result = 31 * result + (readPlanPurchased?.hashCode() ?: 0)
      result = 31 * result + (readPlanRouterURL?.hashCode() ?: 0)
      result = 31 * result + (readPlanType?.hashCode() ?: 0)

      return result
      }
  }

  override fun toString(): String {
      val patch = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 13628,
            arrayOf(), String::class.java)
      if (patch.isSupported) {
        return patch.result as String
      }else{
          return "ReadPlanVerifyBean(advertise=$advertise, includedInReadPlan=$includedInReadPlan, readPlanCoverUrl=$readPlanCoverUrl, readPlanId=$readPlanId, readPlanName=$readPlanName, readPlanPurchased=$readPlanPurchased, readPlanRouterURL=$readPlanRouterURL, readPlanType=$readPlanType)"
  
      }
  }

}
