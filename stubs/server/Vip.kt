/*
 * Stand-in for the VIP service of the app's server: the goods for sale (GET /vip/goods), new orders
 * (POST /vip/order, JSON body {goodId, payChannel, renewal, ext}) and an order's status
 * (GET /vip/order/status?orderNo=). Orders are kept while the server runs. The pay channels are
 * stand-ins that never notify the server, so an order's status stays "CREATED".
 */
package server

import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object Vip {

    /** A good: its price, the share of it that a buyer pays, and its renewal scene (renewal goods only). */
    private class Good(val id: Long, val name: String, val originalPrice: Double, val paidShare: Double, val renewalScene: String? = null)

    private val catalog = listOf(
        Good(1, "月卡", 20.0, 0.5),
        Good(2, "季卡", 60.0, 0.45),
        Good(3, "年卡", 240.0, 0.4),
        Good(4, "连续包月", 20.0, 0.4, renewalScene = "0"),
    )

    private val orders = ConcurrentHashMap<String, Map<String, Any?>>()
    private val orderCount = AtomicLong()
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    private fun Good.realPrice() = Math.round(originalPrice * paidShare * 100) / 100.0

    fun goods(request: Request): List<Map<String, Any?>> = catalog.map {
        mapOf(
            "id" to it.id, "name" to it.name, "originalPrice" to it.originalPrice, "realPrice" to it.realPrice(),
            "bottomCopy" to "开通即得${it.originalPrice.toInt()}元外卖红包，实付${it.realPrice()}元",
            "isAlipayRenewal" to (it.renewalScene != null), "renewalScene" to it.renewalScene,
        )
    }

    fun order(request: Request): Map<String, Any?> {
        val body = json.fromJson(request.body)!!
        val goodId = (body["goodId"] as Number).toLong()
        val good = catalog.first { it.id == goodId }
        val channel = body["payChannel"] as String
        require(channel == "ALIPAY" || channel == "WEPAY") { "payChannel $channel" }
        val orderNo = "VIP%d%04d".format(System.currentTimeMillis(), orderCount.incrementAndGet() % 10000)
        val amount = good.realPrice()
        orders[orderNo] = mapOf(
            "orderNo" to orderNo, "goodId" to goodId, "account" to (body["ext"] as? Map<*, *>)?.get("account"),
            "amount" to amount, "renewal" to body["renewal"], "status" to "CREATED",
        )
        return if (channel == "ALIPAY") {
            mapOf("orderNo" to orderNo, "amount" to amount,
                "orderInfo" to "out_trade_no=$orderNo&total_amount=$amount&subject=${good.name}")
        } else {
            val pay = mutableMapOf("appId" to "wx-stand-in", "partnerId" to "stand-in", "prepayId" to "wx$orderNo",
                "nonceStr" to orderNo.reversed(), "timeStamp" to (System.currentTimeMillis() / 1000).toString())
            pay["sign"] = pay.toSortedMap().entries.joinToString("&").hashCode().toUInt().toString(16)
            mapOf("orderNo" to orderNo, "amount" to amount, "wxPayBean" to pay)
        }
    }

    fun orderStatus(request: Request): Map<String, Any?> =
        orders[request.query["orderNo"]] ?: throw IllegalArgumentException("no order ${request.query["orderNo"]}")
}
