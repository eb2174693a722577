package ly.img.android.lannovo.utils

import java.util.concurrent.ConcurrentHashMap

/** Resources an editor session holds by name (StateHandler.registeredNames), closed when the session is released. */
object NamedResourceRegistry {
    private val resources = ConcurrentHashMap<String, AutoCloseable>()

    @JvmStatic
    fun register(name: String, resource: AutoCloseable) {
        resources.put(name, resource)?.takeIf { it !== resource }?.close()
    }

    @JvmStatic
    fun releaseAll(names: Collection<String>) = names.forEach { resources.remove(it)?.close() }
}
