// The scan and health card area's paths of the replacement server: the SID9 formats the app settings carry, the
// online invoices a scanned invoice code finds, saving (binding) an invoice to a user, each user's own SID9 code as a
// QR image, the certificate formats with the public keys that check the certificates this server signs, and the health
// cards a test adds (their list and each one's certificate PDF).
package server

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/** The scan routes of this server (what a test adds invoices and health cards through, and reads saved invoices from). */
val ApiServer.scan: ScanRoutes get() = ScanRoutes.of.getValue(this)

class ScanRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, ScanRoutes>())
    }

    init {
        of[server] = this
    }

    private fun field(name: String, display: Boolean = true, type: String = "string") =
        mapOf("name" to name, "type" to type, "display_format" to "", "is_display" to display)

    /** The SID9 code types and their fields, by position (the type itself first): what app-config's sid9_format carries. */
    val sid9Format: Map<String, List<Map<String, Any>>> = mapOf(
        "0001" to listOf(field("Type", false), field("Phone")),
        "0002" to listOf(field("Type", false), field("Invoice number"), field("Merchant"), field("Area"), field("Transaction time"),
            field("Tax"), field("Subtotal"), field("Total")),
        "0003" to listOf(field("Type", false), field("Name"), field("Test result"), field("Hospital"), field("Test date")),
        "0004" to listOf(field("Type", false), field("Name"), field("Certificate"), field("Issued by")),
    )

    /** An invoice a shop issued, as its invoice code names it (number and transaction time "yyyy-MM-dd HH:mm:ss"). */
    class Invoice(val no: String, val tradedTime: String, val merchantName: String, val merchantArea: String, val total: String)

    /** The shops' invoices, by number. */
    val invoices = ConcurrentHashMap<String, Invoice>()

    fun addInvoice(no: String, tradedTime: String, merchantName: String, total: String, merchantArea: String = "") =
        Invoice(no, tradedTime, merchantName, merchantArea, total).also { invoices[no] = it }

    /** The invoices saved to a user: number to the user. An invoice is saved once. */
    val saved = ConcurrentHashMap<String, Int>()

    /** A health card of a user: a test's result, with its certificate (a PDF). */
    class HealthCard(val id: Long, val userId: Int, val name: String, val hospital: String, val diagnosis: String,
        val testDate: String, val sid9Code: String, val pdf: ByteArray)

    val healthCards = ConcurrentHashMap<Long, HealthCard>()

    fun addHealthCard(userId: Int, name: String, hospital: String, diagnosis: String, testDate: String, pdf: ByteArray): HealthCard =
        synchronized(healthCards) {
            val id = healthCards.size + 1L
            HealthCard(id, userId, name, hospital, diagnosis, testDate, "0003{?}$name{?}$diagnosis{?}$hospital{?}$testDate", pdf)
                .also { healthCards[id] = it }
        }

    /** [text] as a QR code, a PNG of [size] pixels. */
    fun qrPng(text: String, size: Int = 240): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size) for (y in 0 until size) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun base64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    /** A certificate format: its fields' names (in the payload's field order) and the rows that show them. */
    class CertFormat(val attributes: List<String>, val template: List<Map<String, Any>>)

    /** The certificate formats, by "type/version" (the path of a certificate's URL). */
    val certFormats = ConcurrentHashMap<String, CertFormat>()

    /** The key pair of each year that certificates were issued in; the formats carry the public keys. */
    private val certKeys = ConcurrentHashMap<Int, java.security.KeyPair>()

    private fun urlSafe(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    fun addCertFormat(path: String, attributes: List<String>, template: List<Map<String, Any>>) =
        CertFormat(attributes, template).also { certFormats[path] = it }

    /**
     * A certificate of the format [path] holding [values] (in the format's field order), issued now: its URL, whose id is a
     * time-based UUID, whose payload is the values as length-delimited fields, deflated, and whose sig signs
     * "path/id" + payload with the key of the year.
     */
    fun issueCert(path: String, values: List<String>): String {
        val ticks = (System.currentTimeMillis() + 12219292800000L) * 10000
        val id = java.nio.ByteBuffer.allocate(16).putLong((ticks and 0xFFFFFFFFL shl 32) or ((ticks shr 32 and 0xFFFFL) shl 16) or
            0x1000L or (ticks shr 48 and 0x0FFFL)).putLong(Long.MIN_VALUE or (java.util.Random().nextLong() ushr 2)).array()
        val fields = ByteArrayOutputStream()
        values.forEachIndexed { i, value ->
            val bytes = value.toByteArray()
            for (n in listOf((i + 1) shl 3 or 2, bytes.size)) {
                var v = n
                while (v >= 0x80) { fields.write(v and 0x7F or 0x80); v = v ushr 7 }
                fields.write(v)
            }
            fields.write(bytes)
        }
        val deflated = ByteArrayOutputStream().also { out -> java.util.zip.DeflaterOutputStream(out).use { it.write(fields.toByteArray()) } }
        val payload = urlSafe(deflated.toByteArray())
        val key = certKeys.getOrPut(java.time.Year.now(java.time.ZoneOffset.UTC).value) {
            java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        }
        val signer = java.security.Signature.getInstance("SHA256withRSA").apply { initSign(key.private) }
        signer.update("$path/${urlSafe(id)}$payload".toByteArray())
        return "https://cert.code-cert.com/$path/${urlSafe(id)}?payload=$payload&sig=${urlSafe(signer.sign())}"
    }

    private fun error(status: Int, code: String, message: String) = status to mapOf("code" to code, "message" to message)

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        val parts = path.trim('/').split('/')
        val served = path == "/v1/invoices/first_by_no_and_traded_time" ||
            path.matches(Regex("/v1/users/\\d+/(invoices|SID9|health-cards(/\\d+)?)")) && !(call.method == "GET" && path.endsWith("/invoices"))
        val userId = call.userId
        if (path == "/v1/code-certs-formats" && call.method == "GET") return 200 to certFormats.mapValues { (_, format) ->
            mapOf("proto" to "", "proto_attributes" to format.attributes, "template" to format.template,
                "public_keys" to certKeys.entries.associate { it.key.toString() to urlSafe(it.value.public.encoded) })
        }
        return when {
            !served -> null
            userId == null -> error(401, "400401", "Not signed in")
            parts.size > 2 && parts[1] == "users" && parts[2] != userId.toString() -> error(403, "403001", "Not yours")
            // The invoice of that number (and transaction time, when given).
            path.endsWith("/first_by_no_and_traded_time") -> invoices[call.query["invoice_no"]]
                ?.takeIf { call.query["traded_time"].isNullOrEmpty() || it.tradedTime == call.query["traded_time"] }?.let {
                    200 to mapOf("invoice_no" to it.no, "merchant_area" to it.merchantArea, "merchant_name" to it.merchantName,
                        "sub_total" to it.total, "tax" to "0", "time_zone" to "Asia/Jakarta", "total" to it.total, "transaction_date" to server.date(
                            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Jakarta") }.parse(it.tradedTime).time))
                } ?: error(404, "404001", "No such invoice")
            // Saving an invoice: known invoices only, each once (400410 when it was saved before).
            path.endsWith("/invoices") -> {
                val invoice = invoices[call.field("invoice_no")]
                when {
                    invoice == null -> error(404, "404001", "No such invoice")
                    saved.putIfAbsent(invoice.no, userId) != null -> error(400, "400410", "The invoice was saved before")
                    else -> 200 to mapOf("invoice_no" to invoice.no, "user_id" to userId, "transaction_ym" to invoice.tradedTime.take(7).replace("-", ""),
                        "created_at" to server.date(System.currentTimeMillis()), "update_status" to 0)
                }
            }
            // The user's own SID9 code: a contact code of the user's phone, as a QR image.
            path.endsWith("/SID9") -> 200 to mapOf("sid9_code" to base64(qrPng("0001{?}" + server.social.users[userId]?.phone.orEmpty())))
            // Pages of 5 cards, in id order, after the card health_card_id when given.
            path.endsWith("/health-cards") -> 200 to mapOf("health_cards" to healthCards.values.filter { it.userId == userId }
                .filter { card -> card.id > (call.query["health_card_id"]?.toLongOrNull() ?: 0) }.sortedBy { it.id }.take(5).map {
                    mapOf("id" to it.id, "name" to it.name, "hospital_name" to it.hospital, "diagnosis" to it.diagnosis,
                        "test_date" to it.testDate, "sid9_code" to base64(qrPng(it.sid9Code)))
                })
            else -> healthCards[parts.last().toLong()]?.takeIf { it.userId == userId }?.let {
                200 to mapOf("id" to it.id, "certificate_file" to base64(it.pdf))
            } ?: error(404, "404001", "No such health card")
        }
    }
}
