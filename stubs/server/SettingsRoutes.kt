// The profile and settings area's paths of the replacement server: the signed-in user's profile edits (name, gender,
// birthday, religion, avatar, username), the religions and Indonesia's areas (provinces, cities, districts), the
// user's addresses, the email to verify, feedback and deleting the account. What the app saves is kept here and answered
// back (GET /v1/users/{id}: ApiServer's accounts and SocialRoutes' users carry it). Blocks are SocialRoutes'.
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The profile and settings routes of this server (what a test reads the kept state from, and adds data through). */
val ApiServer.settings: SettingsRoutes get() = SettingsRoutes.of.getValue(this)

class SettingsRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, SettingsRoutes>())
    }

    init {
        of[server] = this
    }

    /** The fields each user saved on their profile (nickname, gender, birth, religion_id, avatar_url, velrotro_id, email, is_email_valid). */
    val profiles = ConcurrentHashMap<Int, MutableMap<String, Any?>>()

    private fun profile(userId: Int) = profiles.getOrPut(userId) { ConcurrentHashMap() }

    /** The religions the profile offers: id to the name of the app's string for it. */
    val religions = linkedMapOf(1 to "Religion_Islam", 2 to "Religion_Protestant", 3 to "Religion_Catholic",
        4 to "Religion_Hindu", 5 to "Religion_Buddhist", 6 to "Religion_Confucian")

    class Area(val code: Int, val name: String, val parent: Int)

    /** Indonesia's areas: provinces (parent 0), their cities and the cities' districts; a test may add more. */
    val provinces = CopyOnWriteArrayList(listOf(Area(31, "DKI Jakarta", 0), Area(32, "Jawa Barat", 0)))
    val cities = CopyOnWriteArrayList(listOf(Area(3171, "Jakarta Selatan", 31), Area(3173, "Jakarta Pusat", 31), Area(3273, "Bandung", 32)))
    val districts = CopyOnWriteArrayList(listOf(Area(317101, "Tebet", 3171), Area(317102, "Setiabudi", 3171), Area(327301, "Coblong", 3273)))

    class Address(val id: Int, val userId: Int, var provinceCode: Int, var cityCode: Int, var districtCode: Int,
        var postalCode: String, var address: String, var sort: Int)

    /** The users' addresses, by id. */
    val addresses = ConcurrentHashMap<Int, Address>()

    /** The feedback sent: the user and the request's fields. */
    val feedback = CopyOnWriteArrayList<Pair<Int, Map<String, Any?>>>()

    /** The accounts deleted (DELETE /v1/me). */
    val deleted: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** The user opened the link of the verify mail sent to their email: it counts as verified. */
    fun confirmEmail(userId: Int) {
        profile(userId)["is_email_valid"] = 1
    }

    private fun error(status: Int, code: String, message: String) = status to mapOf("code" to code, "message" to message)

    private fun areaJson(prefix: String, it: Area, parentKey: String) = mapOf(
        "${prefix}_code" to it.code, "${prefix}_name" to it.name, "${prefix}_postal_codes" to "", parentKey to it.parent,
        "${prefix}_geometry" to "", "${prefix}_latitude" to "", "${prefix}_longitude" to "", "city_no" to it.code.toString(),
    )

    private fun addressJson(it: Address) = mapOf(
        "id" to it.id, "user_id" to it.userId, "province_code" to it.provinceCode,
        "province_name" to provinces.firstOrNull { p -> p.code == it.provinceCode }?.name.orEmpty(),
        "city_code" to it.cityCode, "city_name" to cities.firstOrNull { c -> c.code == it.cityCode }?.name.orEmpty(),
        "sub_district_code" to it.districtCode,
        "sub_district_name" to districts.firstOrNull { d -> d.code == it.districtCode }?.name.orEmpty(),
        "postal_code" to it.postalCode, "address" to it.address, "sort" to it.sort, "is_default" to (it.sort == 1),
        "created_at" to server.date(System.currentTimeMillis()), "updated_at" to server.date(System.currentTimeMillis()),
    )

    private fun int(call: Call, name: String) = call.request.get(name)?.takeUnless { it.isJsonNull }?.asInt

    override fun answer(call: Call): Pair<Int, Any>? {
        val path = call.path
        val userId = call.userId
        val mine = Regex("/v[12]/users/(\\d+)(/.*)?").matchEntire(path)?.groupValues?.get(1)?.toIntOrNull()
        val served = when {
            path.matches(Regex("/v2/users/\\d+")) && call.method == "PUT" -> true
            path.matches(Regex("/v1/users/\\d+/(velrotro-id|addresses|email-verify-status|verify-email)")) -> true
            path == "/v1/religions" || path.startsWith("/v1/id-area/") || path.startsWith("/v1/user-addresses") -> true
            path == "/v2/feedback" || path == "/v1/me" -> true
            else -> false
        }
        return when {
            !served -> null
            userId == null -> error(401, "400401", "Not signed in")
            mine != null && mine != userId -> error(403, "403001", "Not your profile")
            // The profile's fields the app sends (null ones are left as they were).
            call.method == "PUT" && path.startsWith("/v2/users/") -> {
                mapOf("avatar_uri" to "avatar_url", "nickname" to "nickname", "birth" to "birth", "gender" to "gender", "religion_id" to "religion_id")
                    .forEach { (field, key) -> call.request.get(field)?.takeUnless { it.isJsonNull }?.let { profile(userId)[key] = it.asString } }
                200 to emptyMap<String, Any>()
            }
            // A username is 4 to 35 letters, digits, dots or underscores, and is taken once.
            path.endsWith("/velrotro-id") && call.method == "PUT" -> {
                val name = call.field("velrotro_id")
                when {
                    !name.matches(Regex("[A-Za-z0-9._]{4,35}")) -> error(400, "400400", "The username is not valid")
                    profiles.any { (id, p) -> id != userId && p["velrotro_id"] == name } -> error(400, "400410", "The username is taken")
                    else -> { profile(userId)["velrotro_id"] = name; 200 to emptyMap<String, Any>() }
                }
            }
            path == "/v1/religions" -> 200 to religions.map { (id, name) -> mapOf("id" to id, "name" to name) }
            path == "/v1/id-area/provinces" -> 200 to provinces.map { areaJson("province", it, "province_country_code") }
            path == "/v1/id-area/cities" -> 200 to cities.filter { call.query["province_code"]?.toIntOrNull()?.equals(it.parent) ?: true }
                .map { areaJson("city", it, "city_province_code") }
            path == "/v1/id-area/districts" -> 200 to districts.filter { call.query["city_code"]?.toIntOrNull()?.equals(it.parent) ?: true }
                .map { areaJson("sub_district", it, "sub_district_city_code") }
            // Each user has a default address (sort 1), empty until the app edits it.
            path.endsWith("/addresses") -> {
                if (addresses.values.none { it.userId == userId }) (addresses.size + 1).let { addresses[it] = Address(it, userId, 0, 0, 0, "", "", 1) }
                200 to addresses.values.filter { it.userId == userId }.sortedBy { it.sort }.map(::addressJson)
            }
            path == "/v1/user-addresses" && call.method == "POST" -> {
                val address = Address(addresses.size + 1, userId, int(call, "province_code") ?: 0, int(call, "city_code") ?: 0,
                    int(call, "sub_district_code") ?: 0, call.field("postal_code"), call.field("address"),
                    int(call, "sort") ?: (addresses.values.count { it.userId == userId } + 1))
                addresses[address.id] = address
                200 to addressJson(address)
            }
            path.matches(Regex("/v1/user-addresses/\\d+")) && call.method == "PUT" -> {
                val address = addresses[path.substringAfterLast('/').toInt()]?.takeIf { it.userId == userId }
                    ?: return error(404, "404001", "No such address")
                int(call, "province_code")?.let { address.provinceCode = it }
                int(call, "city_code")?.let { address.cityCode = it }
                int(call, "sub_district_code")?.let { address.districtCode = it }
                int(call, "sort")?.let { address.sort = it }
                call.request.get("postal_code")?.takeUnless { it.isJsonNull }?.let { address.postalCode = it.asString }
                call.request.get("address")?.takeUnless { it.isJsonNull }?.let { address.address = it.asString }
                200 to emptyMap<String, Any>()
            }
            path.endsWith("/email-verify-status") -> 200 to mapOf("is_email_valid" to (profile(userId)["is_email_valid"] ?: 0))
            // A verify mail goes to the email given; the email stays unverified until its link is opened (confirmEmail).
            path.endsWith("/verify-email") && call.method == "PUT" -> {
                val email = call.field("email")
                if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) error(422, "422003", "The email is not valid") else {
                    if (profile(userId)["email"] != email) profile(userId)["is_email_valid"] = 0
                    profile(userId)["email"] = email
                    200 to mapOf("status" to true)
                }
            }
            path == "/v2/feedback" && call.method == "POST" -> {
                if (call.field("content").isBlank()) error(422, "422004", "The feedback is empty") else {
                    feedback.add(userId to call.request.entrySet().associate { it.key to it.value.toString() })
                    200 to emptyMap<String, Any>()
                }
            }
            path == "/v1/me" && call.method == "DELETE" -> { deleted.add(userId); profiles.remove(userId); 200 to emptyMap<String, Any>() }
            else -> null
        }
    }
}
