/*
 * Stand-in for the analytics client SDK that the app's ClientTracker sends to (an SDK no registry
 * serves). It keeps the user id and writes each event to the Android log instead of a server.
 */
package tracker

import android.util.Log
import org.json.JSONObject
import java.util.concurrent.Executors

class TrackerClient {
    @Volatile
    var userId: String? = null
    private val worker = Executors.newSingleThreadExecutor()

    fun isEnabled(): Boolean = true

    /** Runs [command] on the client's own thread, in order. */
    fun execute(command: Runnable) {
        worker.execute(command)
    }

    fun sendEvent(event: String, properties: JSONObject?) = track(event, properties, null, System.currentTimeMillis())

    fun track(event: String, properties: JSONObject?, userProperties: JSONObject?, time: Long) {
        Log.i("Analytics", "$time user=$userId $event ${properties ?: ""} ${userProperties ?: ""}")
    }

    companion object {
        private const val MAX_LENGTH = 1024

        /** [json] without null values and with text cut to 1024 characters. */
        @JvmStatic
        fun sanitize(json: JSONObject): JSONObject {
            val clean = JSONObject()
            for (key in json.keys()) {
                val value = json.opt(key)
                if (value == null || value == JSONObject.NULL) continue
                clean.put(key, if (value is String && value.length > MAX_LENGTH) value.substring(0, MAX_LENGTH) else value)
            }
            return clean
        }
    }
}
