package com.quarizo.libpaycenter.alipay

/**
 * The result map Alipay's payV2 returns, read by its keys: resultStatus ("9000" paid, "6001"
 * cancelled, "6002" network error, "4000" failed...), result and memo.
 */
class PayResult(rawResult: Map<String, String>?) {

    /**
     * A null map or a missing key gives "", so none of the three fields is ever null.
     */
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
