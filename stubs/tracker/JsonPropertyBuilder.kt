/* Stand-in for the analytics client SDK's user-property builder (see TrackerClient.kt). */
package tracker

import org.json.JSONObject

/** Collects user properties as one "$set" operation. */
class JsonPropertyBuilder {
    private val values = JSONObject()
    val json: JSONObject get() = if (values.length() == 0) JSONObject() else JSONObject().put("\$set", values)

    fun put(key: String, value: Any?): JsonPropertyBuilder {
        values.put(key, value)
        return this
    }
}
