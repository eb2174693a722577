// The places area's paths of the replacement server: place categories with their options, new places (kept in
// ApiServer.places with the options chosen), places in a map area, suggestions near a point, a place's detail (its
// category, options and opening hours, open or closed now), the posts at or near a place, opening hours put in
// order, and the living circle around a point. Categories and living circles are added by a test.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.cos
import kotlin.math.sqrt

/** The places routes of this server (its categories, the options each place was given, living circles). */
val ApiServer.placesRoutes: PlacesRoutes get() = PlacesRoutes.of.getValue(this)

class PlacesRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, PlacesRoutes>())
    }

    init {
        of[server] = this
    }

    /** A place category; [optionals] are its options as the server describes them (attribute_key, name, type, editor_style, option_values, ...). */
    class Category(val id: Int, val name: String, val parentId: Int?, val optionals: List<Map<String, Any?>>)

    class LivingCircle(val id: Int, val name: String, val lat: Double, val lng: Double, val categoryIds: List<Int>)

    val categories = ConcurrentHashMap<Int, Category>()
    val livingCircles = CopyOnWriteArrayList<LivingCircle>()
    /** The options each place was given (its "optional" as sent: attribute_key and option_value), by place id. */
    val checkedOptions = ConcurrentHashMap<Int, JsonArray>()
    /** The time zone the places' opening hours are in. */
    var timeZone: TimeZone = TimeZone.getTimeZone("Asia/Jakarta")

    fun addCategory(id: Int, name: String, parentId: Int? = null, optionals: List<Map<String, Any?>> = emptyList()) {
        categories[id] = Category(id, name, parentId, optionals)
    }

    /** A place as another user's app would have created it, with its chosen [options] (attribute_key to option_value). */
    fun addPlace(name: String, address: String, lat: Double, lng: Double, categoryId: Int, options: Map<String, Any> = emptyMap()): ApiServer.Place {
        val place = synchronized(server.places) {
            ApiServer.Place(server.places.size + 1, name, address, lat, lng, categoryId).also { server.places[it.id] = it }
        }
        checkedOptions[place.id] = com.google.gson.Gson().toJsonTree(options.map { mapOf("attribute_key" to it.key, "option_value" to it.value) }).asJsonArray
        return place
    }

    fun addLivingCircle(id: Int, name: String, lat: Double, lng: Double, categoryIds: List<Int>) {
        livingCircles.add(LivingCircle(id, name, lat, lng, categoryIds))
    }

    /** Metres between two points (flat earth: good for a city). */
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dy = (lat2 - lat1) * 111_320.0
        val dx = (lng2 - lng1) * 111_320.0 * cos(Math.toRadians((lat1 + lat2) / 2))
        return sqrt(dx * dx + dy * dy)
    }

    private fun categoryJson(category: Category): Map<String, Any?> = mapOf(
        "id" to category.id, "name" to category.name, "dark_icon_url" to "", "light_icon_url" to "",
        "sub_poi_categories" to categories.values.filter { it.parentId == category.id }.sortedBy { it.id }.map(::categoryJson),
        "optional" to category.optionals,
    )

    private fun placeJson(place: ApiServer.Place) = mapOf("id" to place.id, "name" to place.name, "address" to place.address,
        "lat" to place.lat, "lng" to place.lng, "poi_category_id" to place.categoryId)

    /** The categories [id] stands for: itself and its sub-categories. */
    private fun withSubs(id: Int): Set<Int> = setOf(id) + categories.values.filter { it.parentId == id }.map { it.id }

    /** Each weekday's ranges sorted, overlapping ones joined, empty (closed) days left out unless [closed] keeps them. */
    private fun regulate(hours: JsonArray?, closed: Boolean = false): List<Map<String, Any>> = hours.orEmpty().map { it.asJsonObject }
        .groupBy { it.get("weekday").asInt }.toSortedMap().map { (day, entries) ->
            val ranges = entries.flatMap { e -> e.getAsJsonArray("opening_hours").map { r -> r.asJsonArray.map { it.asString } } }
                .filter { it.size == 2 }.sortedBy { it[0] }
            val joined = mutableListOf<MutableList<String>>()
            ranges.forEach { r -> joined.lastOrNull()?.takeIf { it[1] >= r[0] }?.let { if (r[1] > it[1]) it[1] = r[1] } ?: joined.add(r.toMutableList()) }
            mapOf("weekday" to day, "opening_hours" to joined)
        }.filter { closed || (it["opening_hours"] as List<*>).isNotEmpty() }

    private fun JsonArray?.orEmpty(): List<JsonElement> = this?.toList() ?: emptyList()

    private fun detail(place: ApiServer.Place): Map<String, Any?> {
        val category = categories[place.categoryId]
        val checked = checkedOptions[place.id].orEmpty().map { it.asJsonObject }.associate { it.get("attribute_key").asString to it.get("option_value") }
        val optionals = (category?.parentId?.let { categories[it]?.optionals }.orEmpty() + category?.optionals.orEmpty())
        var hours: List<Map<String, Any>> = emptyList()
        val options = optionals.mapNotNull { option ->
            val value = checked[option["attribute_key"]] ?: return@mapNotNull null
            val values = if (option["type"] == "opening_hours") {
                hours = regulate(value.asJsonArray)
                listOf(mapOf("option_id" to 0, "level" to 0, "value" to "", "light_icon_url" to "", "dark_icon_url" to "", "openinghours" to hours))
            } else {
                val ids = if (value.isJsonArray) value.asJsonArray.map { it.asInt } else listOf(value.asInt)
                @Suppress("UNCHECKED_CAST")
                (option["option_values"] as? List<Map<String, Any?>>).orEmpty().filter { (it["option_id"] as Number).toInt() in ids }
                    .map { it + mapOf("light_icon_url" to "", "dark_icon_url" to "", "openinghours" to emptyList<Any>()) }
            }
            mapOf("attribute_key" to option["attribute_key"], "name" to option["name"], "type" to option["type"],
                "dark_icon_url" to "", "light_icon_url" to "", "option_values" to values)
        }
        // Open now when a range of today's holds the time (in the places' time zone); open until that range's end.
        val now = Calendar.getInstance(timeZone)
        val time = "%02d:%02d".format(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        val today = hours.firstOrNull { it["weekday"] == now.get(Calendar.DAY_OF_WEEK) - 1 }
        @Suppress("UNCHECKED_CAST")
        val range = (today?.get("opening_hours") as? List<List<String>>)?.firstOrNull { time >= it[0] && time < it[1] }
        val created = server.date(0)
        return mapOf("id" to place.id, "address_info" to mapOf("address" to place.address, "dark_icon_url" to "", "light_icon_url" to ""),
            "lat" to place.lat, "lng" to place.lng, "name" to place.name, "country" to "", "province_code" to 0, "city_code" to 0,
            "sub_district_code" to 0, "postal_code" to "", "phone" to "",
            "poi_categories" to category?.let { mapOf("name" to it.name, "dark_icon_url" to "", "light_icon_url" to "") },
            "optional" to options, "opening_status" to if (hours.isEmpty()) "" else if (range != null) "open" else "close",
            "opening_until_time" to range?.get(1).orEmpty(), "created_at" to created, "updated_at" to created, "thumbnail_url" to "")
    }

    private fun postsOf(list: List<LifestyleRoutes.Post>, viewer: Int?) = server.lifestyle.postList(list, viewer)

    private fun placeOf(post: LifestyleRoutes.Post) = post.poi?.get("id")?.takeUnless { it.isJsonNull }?.asInt?.let { server.places[it] }

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        val parts = path.trim('/').split('/')
        val place = parts.getOrNull(2)?.toIntOrNull()?.let { server.places[it] }
        val noPlace = 404 to mapOf("code" to "404001", "message" to "No such place")
        return when {
            path == "/v1/poi-categories" && call.method == "GET" ->
                200 to mapOf("poi_categories" to categories.values.filter { it.parentId == null }.sortedBy { it.id }.map(::categoryJson))
            path == "/v1/pois" && call.method == "POST" -> {
                val added = addPlace(call.field("name"), call.field("address"), call.request.get("lat").asDouble,
                    call.request.get("lng").asDouble, call.request.get("poi_category_id").asInt)
                checkedOptions[added.id] = call.request.getAsJsonArray("optional") ?: JsonArray()
                200 to placeJson(added)
            }
            // The places inside bounding_box (west,south,east,north), of poi_category_id and its sub-categories.
            path == "/v3/pois" && call.method == "GET" -> {
                val (west, south, east, north) = call.query["bounding_box"].orEmpty().split(',').map { it.toDouble() }
                val category = call.query["poi_category_id"]?.toIntOrNull()
                200 to mapOf("pois" to server.places.values.filter {
                    it.lat in south..north && it.lng in west..east && (category == null || it.categoryId in withSubs(category))
                }.sortedBy { it.id }.map(::placeJson))
            }
            // Places whose name holds the keyword, nearest first.
            path == "/v3/pois/suggest" && call.method == "GET" -> {
                val lat = call.query["lat"]!!.toDouble()
                val lng = call.query["lng"]!!.toDouble()
                200 to mapOf("pois" to server.places.values.filter { it.name.contains(call.query["keyword"].orEmpty(), true) }
                    .sortedBy { distance(lat, lng, it.lat, it.lng) }.take(20).map(::placeJson))
            }
            path.matches(Regex("/v3/pois/\\d+")) && call.method == "GET" -> if (place == null) noPlace else 200 to detail(place)
            // The posts at the place, newest first, older than post_id_lt.
            path.matches(Regex("/v3/pois/\\d+/posts")) && call.method == "GET" -> if (place == null) noPlace else {
                val before = call.query["post_id_lt"]?.toIntOrNull()
                200 to postsOf(server.lifestyle.posts.values.filter { placeOf(it)?.id == place.id && (before == null || it.id < before) }
                    .sortedByDescending { it.id }.take(20), call.userId)
            }
            // Posts at places near the point (or near the place poi_id), in the categories asked, created before created_at_before,
            // nearest first, a page of 20.
            path == "/v3/posts/nearby" && call.method == "GET" -> {
                val near = call.query["poi_id"]?.toIntOrNull()?.let { server.places[it] }
                val lat = near?.lat ?: call.query["lat"]?.toDoubleOrNull() ?: 0.0
                val lng = near?.lng ?: call.query["lng"]?.toDoubleOrNull() ?: 0.0
                val wanted = call.exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.startsWith("poi_category_ids") }
                    .mapNotNull { it.substringAfter('=').toIntOrNull() }.flatMap(::withSubs).toSet()
                val before = call.query["created_at_before"].orEmpty()
                val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val found = server.lifestyle.posts.values.mapNotNull { post -> placeOf(post)?.let { post to it } }
                    .filter { (post, at) -> (wanted.isEmpty() || at.categoryId in wanted) && (before.isEmpty() || post.createdAt < before) &&
                        distance(lat, lng, at.lat, at.lng) <= 5_000 }
                    .sortedWith(compareBy({ distance(lat, lng, it.second.lat, it.second.lng) }, { -it.first.id }))
                200 to postsOf(found.map { it.first }.drop((page - 1) * 20).take(20), call.userId)
            }
            path == "/v1/opening-hours" && call.method == "POST" -> 200 to mapOf("opening_hours" to regulate(call.request.getAsJsonArray("opening_hours"), closed = true))
            // The living circle nearest the point, within 20 km.
            path == "/v1/living-circles/nearby" && call.method == "GET" -> {
                val lat = call.query["lat"]!!.toDouble()
                val lng = call.query["lng"]!!.toDouble()
                livingCircles.filter { distance(lat, lng, it.lat, it.lng) <= 20_000 }.minByOrNull { distance(lat, lng, it.lat, it.lng) }
                    ?.let { circle -> 200 to mapOf("id" to circle.id, "name" to circle.name, "center_coordinate_lat" to circle.lat,
                        "center_coordinate_lng" to circle.lng, "poi_categories" to circle.categoryIds.mapNotNull { categories[it] }.map { mapOf("id" to it.id, "name" to it.name) }) }
                    ?: (404 to mapOf("code" to "404001", "message" to "No living circle here"))
            }
            else -> null
        }
    }
}
