package id.co.velrotro.app.extension

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Each call builds a fresh default Gson, so no custom type adapters or naming policies apply here.
 */
internal fun Any.toJson(): String = Gson().toJson(this)

internal fun Class<*>.fromJson(json: String): Any? = Gson().fromJson(json, this)

/** [json] parsed as [type]. */
@JvmName("parseJson")
internal fun <T> fromJson(type: Class<T>, json: String): T = Gson().fromJson(json, type)

/**
 * Round-trips through JSON so the map keys become field names of clazz; all values start as JSON
 * strings.
 */
internal fun <T> Map<String, String>.mapToObject(gson: Gson, clazz: Class<T>): T =
    gson.fromJson(gson.toJson(this, object : TypeToken<Map<String, String>>() {}.type), clazz)

internal fun Any.toPrettyJson(): String {
    val builder = GsonBuilder()
    builder.setPrettyPrinting() // Enable pretty printing on the builder
    val gson = builder.create() // Build the Gson instance with the pretty printing configuration
    return gson.toJson(this)
}

/** The same JSON as [toJson], open to every caller, as `value.toJson2()` or `toJson2(value)`. */
fun Any.toJson2(): String = Gson().toJson(this)

@JvmName("toJson2Of")
fun toJson2(value: Any): String = Gson().toJson(value)
