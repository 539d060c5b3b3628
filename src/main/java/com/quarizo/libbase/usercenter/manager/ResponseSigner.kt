/*
 * Takes its input only from the headers of a raw retrofit Response, which is why the UserApi
 * String endpoints return Response rather than just the body.
 */
package com.quarizo.libbase.usercenter.manager

import com.quarizo.libbase.net.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import retrofit2.Response

/**
 * 截取响应头 App-Atime 与 App-Nonce 的 [5, 13) 区间并拼接
 */
class ResponseSigner {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun computeSignature(response: Response<ApiResponse<String>>): String {
      val result = PatchProxy.proxy(arrayOf<Any>(response),this,changeQuickRedirect,false,10541, arrayOf<Class<*>>(Response::class.java),String::class.java)
      if (result.isSupported){
        return result.result as String
      }
      val atime: String? = response.headers().get("App-Atime")
      val nonce: String? = response.headers().get("App-Nonce")
      // A missing header throws NullPointerException, and one shorter than 13 characters throws
      // StringIndexOutOfBoundsException; for example, "abcdefghijklmn" contributes "fghijklm".
      return atime!!.substring(5, 13) + nonce!!.substring(5, 13)
    }
  }
}
