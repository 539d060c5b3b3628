/*
 * Declares aliyunOSS_upload_fail for ReporterDedaoAndSensor through reportAliyunOssUploadFail
 * rather than report, carrying an error message and a request id.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("aliyunOSS_upload_fail")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReporAliyunOssUploadFail {

    /**
     * requestID is a camel-case key, unlike the snake_case err_msg beside it.
     */
    fun reportAliyunOssUploadFail(@EventParam(key = "err_msg") err_msg: String?,
                                  @EventParam(key = "requestID") requestID: String?)
}
