// The shop area's paths of the replacement server: the gift shop's vouchers, ordering one for points (the points
// taken, the order kept as the user's vouchers, one card each), using a voucher, the user's points (balance, earned
// and used history, the points info), and the receipts: the user's invoices by month, pending ones, an invoice's
// detail, the prizes drawn and a prize's detail. Tests add the catalogue, points and invoices through its members.
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The shop routes of this server (what a test adds vouchers, points and invoices through). */
val ApiServer.shop: ShopRoutes get() = ShopRoutes.of.getValue(this)

class ShopRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, ShopRoutes>())
    }

    init {
        of[server] = this
    }

    /** A voucher of the gift shop (or a prize): its price in points; type 0 or 3, as the valid tabs of My gifts and
     *  My prizes ask for; its cards list as type 1 once used, 2 once expired, as their used/expired tabs ask. */
    class Voucher(val id: Int, val name: String, val point: Int, val type: Int = 0, val exchangeType: Int = 0,
        val note: String = "", val terms: String = "", val remark: String = "", val expiresAt: Long = System.currentTimeMillis() + 30 * 86_400_000L)

    /** A voucher card the user holds: bought (or won), used or not. */
    class Order(val detailId: Int, val orderNo: String, val userId: Int, val voucher: Voucher, val code: String, val createdAt: Long) {
        @Volatile var used = false
    }

    class PointEntry(val id: Int, val point: Long, val description: String, val createdAt: Long)

    /** An invoice (receipt) the user keeps; [pending] ones are not yet checked. [prizeId] 0: no prize. */
    class Invoice(val userId: Int, val invoiceNo: String, val merchantName: String, val merchantArea: String, val total: String,
        val transactionTime: Long, val pending: Boolean = false, val prizeId: Int = 0, val luckyDrawNumber: String = "", val fileUrl: String = "")

    class Prize(val id: Int, val invoiceNo: String, val name: String, val level: String, val drawType: String,
        val address: String, val phone: String, val deadline: Long)

    val vouchers = ConcurrentHashMap<Int, Voucher>()
    val orders = CopyOnWriteArrayList<Order>()
    val points = ConcurrentHashMap<Int, Long>()
    val earned = ConcurrentHashMap<Int, CopyOnWriteArrayList<PointEntry>>()
    val used = ConcurrentHashMap<Int, CopyOnWriteArrayList<PointEntry>>()
    val invoices = CopyOnWriteArrayList<Invoice>()
    val prizes = ConcurrentHashMap<Int, Prize>()

    /** The points info page: its header and its (title, description) entries. */
    @Volatile var pointsInfo: Pair<String, List<Pair<String, String>>> = "" to emptyList()

    fun addVoucher(voucher: Voucher) { vouchers[voucher.id] = voucher }

    /** The user [userId] earns [point] points for [description]. */
    fun earn(userId: Int, point: Long, description: String) {
        points.merge(userId, point, Long::plus)
        earned.getOrPut(userId) { CopyOnWriteArrayList() }.add(PointEntry(nextId(), point, description, System.currentTimeMillis()))
    }

    /** A voucher card of [voucher] for the user [userId] (as an order or a prize gives it). */
    fun give(userId: Int, voucher: Voucher, orderNo: String = "VO" + (orders.size + 1)): Order =
        Order(orders.size + 1, orderNo, userId, voucher, "CODE-" + (1000 + orders.size + 1), System.currentTimeMillis()).also { orders.add(it) }

    private val ids = java.util.concurrent.atomic.AtomicInteger()
    private fun nextId() = ids.incrementAndGet()

    private fun date(time: Long) = server.date(time)
    private fun error(status: Int, code: String, message: String) = status to mapOf("code" to code, "message" to message)

    /** Items newest first from below the cursor [before] (an item id; none: from the newest), 20 a page. */
    private fun <T> page(items: List<T>, id: (T) -> Int, before: Int?) =
        items.filter { before == null || id(it) < before }.sortedByDescending(id).take(20)

    private fun ym(time: Long) = java.text.SimpleDateFormat("yyyyMM", java.util.Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(time))

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        val get = call.method == "GET"
        val user = call.query["user_id"]?.toIntOrNull()
        fun pathUser() = path.split('/').getOrNull(3)?.toIntOrNull() ?: -1
        return when {
            path == "/v2/vouchers" && get -> {
                val pageNo = call.query["page"]?.toIntOrNull() ?: 1
                val all = vouchers.values.sortedBy { it.id }
                val items = all.drop((pageNo - 1) * 20).take(20)
                200 to mapOf("vouchers" to items.map { mapOf("id" to it.id, "name" to it.name, "image_url" to "", "point" to it.point,
                    "created_at" to date(System.currentTimeMillis())) }, "total" to all.size, "current_page" to pageNo, "per_page" to 20,
                    "next_page" to if (all.size > pageNo * 20) (pageNo + 1).toString() else null)
            }
            path.matches(Regex("/v2/vouchers/\\d+")) && get -> vouchers[path.substringAfterLast('/').toInt()]?.let {
                200 to mapOf("id" to it.id, "voucher_type" to it.type, "name" to it.name, "image_url" to "", "exchange_type" to it.exchangeType,
                    "note" to it.note, "term_condition" to it.terms, "remark" to it.remark, "expired_dt" to date(it.expiresAt),
                    "point" to it.point, "created_at" to date(System.currentTimeMillis()))
            } ?: error(404, "404001", "No such voucher")
            // An order: [amount] cards of the voucher, its price times the amount taken from the user's points.
            path.matches(Regex("/v2/vouchers/\\d+/exchange")) && call.method == "POST" -> {
                val voucher = vouchers[path.split('/')[3].toInt()]
                val buyer = call.field("user_id").toIntOrNull()
                val amount = call.field("amount").toLongOrNull() ?: 0
                when {
                    voucher == null -> error(404, "404001", "No such voucher")
                    buyer == null || buyer != call.userId -> error(401, "400401", "Not signed in")
                    amount <= 0 -> error(422, "422001", "Choose how many")
                    (points[buyer] ?: 0) < voucher.point * amount -> error(422, "422002", "Not enough points")
                    else -> {
                        val orderNo = "VO" + System.nanoTime()
                        points.merge(buyer, -voucher.point * amount, Long::plus)
                        used.getOrPut(buyer) { CopyOnWriteArrayList() }
                            .add(PointEntry(nextId(), voucher.point * amount, voucher.name, System.currentTimeMillis()))
                        repeat(amount.toInt()) { give(buyer, voucher, orderNo) }
                        200 to emptyMap<String, Any>()
                    }
                }
            }
            // The user's vouchers: status 0 the valid ones (not used, not expired), 1 the others; of the types asked.
            path.matches(Regex("/v2/users/\\d+/vouchers")) && get -> {
                val types = call.exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.startsWith("voucher_type=") }
                    .mapNotNull { it.substringAfter('=').toIntOrNull() }
                val valid = call.query["voucher_order_detail_status"] == "0"
                val now = System.currentTimeMillis()
                val mine = orders.filter { it.userId == pathUser() && (!it.used && it.voucher.expiresAt > now) == valid &&
                    (if (it.used) 1 else if (it.voucher.expiresAt <= now) 2 else it.voucher.type) in types }
                200 to page(mine, { it.detailId }, call.query["voucher_order_detail_id"]?.toIntOrNull()).map {
                    mapOf("id" to it.detailId, "order_no" to it.orderNo, "created_at" to date(it.createdAt), "voucher_order_detail_id" to it.detailId,
                        "voucher_id" to it.voucher.id, "voucher_name" to it.voucher.name, "voucher_image_url" to "", "voucher_card_id" to it.detailId,
                        "voucher_card_code" to it.code, "expired_dt" to date(it.voucher.expiresAt))
                }
            }
            path.matches(Regex("/v2/users/\\d+/vouchers/\\d+/use")) && call.method == "PUT" -> {
                val order = orders.firstOrNull { it.detailId == path.split('/')[5].toInt() && it.userId == pathUser() }
                when {
                    order == null -> error(404, "404001", "No such voucher")
                    order.used -> error(422, "422003", "The voucher was used")
                    else -> { order.used = true; 200 to emptyMap<String, Any>() }
                }
            }
            path.matches(Regex("/v2/users/\\d+/points")) && get -> 200 to mapOf("point" to (points[pathUser()] ?: 0L))
            (path == "/v2/points/earn" || path == "/v2/points/use") && get -> {
                val history = (if (path.endsWith("earn")) earned else used)[user].orEmpty()
                200 to page(history, { it.id }, call.query["point_id"]?.toIntOrNull()).map {
                    mapOf("id" to it.id, "point" to it.point, "description" to it.description, "created_at" to date(it.createdAt),
                        "expired_at" to date(it.createdAt + 365 * 86_400_000L))
                }
            }
            path == "/v2/points/info" && get -> 200 to mapOf("header" to pointsInfo.first,
                "contents" to pointsInfo.second.map { mapOf("title" to it.first, "description" to it.second) })
            // The user's checked invoices of a month (transaction_ym, yyyyMM), 10 a page.
            path.matches(Regex("/v1/users/\\d+/invoices")) && get -> {
                val pageNo = call.query["page"]?.toIntOrNull() ?: 1
                val month = invoices.filter { it.userId == pathUser() && !it.pending && ym(it.transactionTime) == call.query["transaction_ym"] }
                    .sortedByDescending { it.transactionTime }.drop((pageNo - 1) * 10).take(10)
                200 to mapOf("invoices" to month.map {
                    mapOf("invoice_no" to it.invoiceNo, "merchant_area" to it.merchantArea, "merchant_name" to it.merchantName,
                        "monthly_status" to if (it.prizeId != 0) 3 else 0, "prize_id" to it.prizeId, "total" to it.total,
                        "transaction_date" to date(it.transactionTime))
                })
            }
            path.matches(Regex("/v1/users/\\d+/pending-invoices")) && get ->
                200 to invoices.filter { it.userId == pathUser() && it.pending }.sortedByDescending { it.transactionTime }.map {
                    mapOf("created_at" to date(it.transactionTime), "invoice_no" to it.invoiceNo, "merchant_area" to it.merchantArea,
                        "merchant_name" to it.merchantName)
                }
            path.matches(Regex("/v1/users/\\d+/invoices/check-draw")) && get ->
                200 to mapOf("invoice_prizes" to invoices.filter { it.userId == pathUser() && it.prizeId != 0 }.mapNotNull { prizes[it.prizeId] }.map(::prize))
            path.startsWith("/v1/invoice-prizes/") && get -> prizes[path.substringAfterLast('/').toIntOrNull()]
                ?.takeIf { p -> invoices.any { it.invoiceNo == p.invoiceNo && it.userId == user } }?.let { 200 to prize(it) }
                ?: error(404, "404001", "No such prize")
            path.startsWith("/v1/invoices/") && get -> invoices.firstOrNull {
                it.invoiceNo == path.substringAfterLast('/') && it.userId == user && ym(it.transactionTime) == call.query["transaction_ym"]
            }?.let {
                val prize = prizes[it.prizeId]
                200 to mapOf("file_url" to it.fileUrl, "invoice_no" to it.invoiceNo, "lucky_draw_number" to it.luckyDrawNumber,
                    "merchant_area" to it.merchantArea, "merchant_name" to it.merchantName,
                    "monthly_prize_id" to if (prize?.drawType == "monthly") prize.id else 0, "monthly_status" to if (prize?.drawType == "monthly") 3 else 0,
                    "tax" to "0", "sub_total" to it.total, "total" to it.total, "transaction_date" to date(it.transactionTime),
                    "yearly_prize_id" to if (prize?.drawType == "yearly") prize.id else 0, "yearly_status" to if (prize?.drawType == "yearly") 3 else 0,
                    "time_zone" to "UTC")
            } ?: error(404, "404001", "No such invoice")
            else -> null
        }
    }

    private fun prize(it: Prize) = mapOf("award_address" to it.address, "award_deadline" to date(it.deadline), "award_phone" to it.phone,
        "draw_type" to it.drawType, "invoice_no" to it.invoiceNo, "prize_level" to it.level, "prize_name" to it.name,
        "transaction_ym" to (invoices.firstOrNull { i -> i.invoiceNo == it.invoiceNo }?.transactionTime?.let(::ym) ?: ""))
}
