package com.quarizo.libbase.usercenter.helper

import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.usercenter.manager.ResponseSigner
import retrofit2.Response

/**
 * 登录类接口的数据是加密的, 解密用的 key 由响应头计算 (见 [ResponseSigner]).
 */
object ResponseHelper {

    @JvmStatic
    fun readKey(response: Response<ApiResponse<String>>): String {
        return ResponseSigner.computeSignature(response)
    }
}
