// The sticker store's paths of the replacement server: the packs a test adds (their images kept as files of the
// server's file store, ChatRoutes.files, and served from there), the gallery's home and its tabs (trending and
// recommended as a test marks them, the ranking by downloads), a pack's detail, the user's downloads (recorded by
// POST /v1/users/sticker-records), the packs disabled, the latest pack; and the internet check the download makes
// first (GET /portal, where the setting velrotro.portal.url points the app's http://portal.example when a test makes it reachable).
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The sticker routes of this server (what a test adds packs through). */
val ApiServer.stickers: StickerRoutes get() = StickerRoutes.of.getValue(this)

class StickerRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, StickerRoutes>())

        /** A solid 64 px PNG of [rgb]: a placeholder sticker image. */
        fun png(rgb: Int, size: Int = 64): ByteArray {
            val image = java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until size) for (y in 0 until size) image.setRGB(x, y, rgb)
            return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        }
    }

    init {
        of[server] = this
    }

    /** A pack of [stickers] (their ids, five or more: the app's pack lists show the first five), by [creatorId]; [trending] and [recommended] as the store marks it. */
    class Pack(val id: Int, val name: String, val stickers: List<Int>, val creatorId: Int = 1, val creatorName: String = "Studio",
        val trending: Boolean = false, val recommended: Boolean = false, val description: String = "", val createdAt: Long = System.currentTimeMillis())

    /** A download of [packId] by [userId], its id the user's sticker pack id. */
    class Download(val id: Int, val userId: Int, val packId: Int)

    val packs = ConcurrentHashMap<Int, Pack>()
    val downloads = CopyOnWriteArrayList<Download>()
    val disabled: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** Adds [pack] with a placeholder image for each sticker, its icon and its tab icon. */
    fun addPack(pack: Pack) {
        packs[pack.id] = pack
        (pack.stickers + listOf(0, -1)).forEachIndexed { i, id -> server.chat.files[key(pack.id, id)] = png(0x3060C0 + i * 0x202000) }
    }

    private fun key(packId: Int, stickerId: Int) = "stickers/$packId/" + when (stickerId) { 0 -> "icon"; -1 -> "tab"; else -> "$stickerId" } + ".png"
    private fun url(packId: Int, stickerId: Int) = server.chat.storeUrl + key(packId, stickerId)

    private fun downloadsOf(pack: Pack) = downloads.count { it.packId == pack.id }

    /** [pack] as the API gives it; [detail] the form of the home and the detail (tab icon, a string date), else the lists' form. */
    private fun json(pack: Pack, detail: Boolean, userPackId: Int? = null) = mapOf(
        "id" to pack.id, "name" to pack.name, "description" to pack.description, "icon_url" to url(pack.id, 0),
        "sticker_count" to pack.stickers.size, "size" to "${pack.stickers.size * 2} KB", "creator_name" to pack.creatorName,
        "is_default" to false, "created_at" to server.date(pack.createdAt), "sticker_type" to 1,
        "stickers" to pack.stickers.mapIndexed { i, id -> mapOf("id" to id, "url" to url(pack.id, id), "width" to 64, "height" to 64, "sort" to i) },
    ) + if (detail) mapOf("tab_icon_url" to url(pack.id, -1)) else mapOf("user_sticker_pack_id" to userPackId)

    /** The packs of a gallery section, as the store orders it (the ranking: most downloaded first). */
    private fun section(type: String?, creatorId: Int?): List<Pack> {
        val live = packs.values.filter { it.id !in disabled }.sortedByDescending { it.createdAt }
        return when (type) {
            "trending" -> live.filter { it.trending }
            "recommend" -> live.filter { it.recommended }
            "rank" -> live.sortedByDescending { downloadsOf(it) }
            "creator" -> live.filter { creatorId == null || it.creatorId == creatorId }
            else -> live
        }
    }

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        if (path == "/portal") return 200 to emptyMap<String, Any>()
        if (!path.startsWith("/v1/") || !(path.contains("sticker"))) return null
        val get = call.method == "GET"
        return when {
            path == "/v1/home-sticker-packs" && get -> 200 to mapOf(
                "trending" to section("trending", null).take(3), "recommend" to section("recommend", null).take(3),
                "rank" to section("rank", null).take(3), "portfolio" to section("creator", null).take(3),
            ).mapValues { (_, list) -> list.map { json(it, true) } }
            // 20 a page (page from 1; none: all).
            path == "/v1/sticker-packs" && get -> {
                val all = section(call.query["type"], call.query["creator_id"]?.toIntOrNull())
                val page = call.query["page"]?.toIntOrNull()
                200 to mapOf("sticker_packs" to (if (page == null) all else all.drop((page - 1) * 20).take(20)).map { json(it, false) })
            }
            // A pack the store does not have: 400404; a disabled (revoked) one: 400406, as the app reads them.
            path.matches(Regex("/v1/sticker-packs/\\d+")) && get -> packs[path.substringAfterLast('/').toInt()]
                ?.let { if (it.id in disabled) 400 to mapOf("code" to "400406", "message" to "Sticker pack disabled") else 200 to json(it, true) }
                ?: (400 to mapOf("code" to "400404", "message" to "No such sticker pack"))
            // The user's downloads, newest first, 20 a page below the user's pack id given (0: from the newest).
            path.matches(Regex("/v1/users/\\d+/stickers")) && get -> {
                val userId = path.split('/')[3].toInt()
                val before = call.query["user_sticker_pack_id"]?.toIntOrNull()?.takeIf { it > 0 }
                val mine = downloads.filter { it.userId == userId && (before == null || it.id < before) && packs[it.packId] != null }
                    .sortedByDescending { it.id }.distinctBy { it.packId }.take(20)
                200 to mapOf("sticker_packs" to mine.map { json(packs.getValue(it.packId), false, it.id) })
            }
            path == "/v1/users/sticker-records" && call.method == "POST" -> {
                val packId = call.field("sticker_pack_id").toIntOrNull()
                if (packId == null || packs[packId] == null) 404 to mapOf("code" to "404001", "message" to "No such sticker pack")
                else 200 to emptyMap<String, Any>().also { downloads.add(Download(downloads.size + 1, call.field("user_id").toIntOrNull() ?: call.userId ?: 0, packId)) }
            }
            path == "/v1/disable-sticker-pack-ids" && get -> 200 to disabled.toList()
            path == "/v1/latest-sticker-packs" && get -> section(null, null).firstOrNull()
                ?.let { 200 to mapOf("id" to it.id, "created_at" to server.date(it.createdAt)) } ?: (404 to mapOf("code" to "404001", "message" to "No sticker packs"))
            else -> null
        }
    }
}
