package broadcast

import android.app.Service

/**
 * The service that renders an export in the background and broadcasts its result. The app sets
 * none, so exports run in the editor's screen.
 */
object BroadcastServiceConfig {
    @JvmStatic
    var serviceClass: Class<out Service>? = null

    @JvmStatic
    val isEnabled: Boolean get() = serviceClass != null
}
