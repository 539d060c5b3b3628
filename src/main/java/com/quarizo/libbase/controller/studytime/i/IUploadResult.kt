/*
 * Callback interface told of a successful upload, receiving a state string.
 */
package com.quarizo.libbase.controller.studytime.i

interface IUploadResult {
    fun uploadSuccess(currState: String)
}
