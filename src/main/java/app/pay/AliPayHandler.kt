/*
 * Runs an Alipay payment for an order string and maps the outcome. Status "9000" gives true with
 * no detail. Any other status is logged and gives false with the numeric status and memo.
 */
package app.pay

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import app.service.AccountLookup
import logging.AppLogger
import result.ResultInfo

class AliPayHandler : AccountLookup {

    override fun lookupAccount(activity: Activity, orderInfo: String): Pair<Boolean, Pair<Int, String>?>? {
        val alipay = PayTask(activity)
        val result = alipay.payV2(orderInfo, true)
        ResultInfo(result).apply {
            return if (TextUtils.equals(resultStatus, "9000")) {
                true to null
            } else {
                AppLogger.logger.d("aliPay error: $this, orderInfo: $orderInfo")
                // A status that does not parse as an integer falls back to 10000.
                false to ((resultStatus.toIntOrNull() ?: 10000) to memo)
            }
        }
    }
}
