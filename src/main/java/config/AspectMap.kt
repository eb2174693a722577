package config

import assets.AspectBase

/** The assets of one type by their ids, in the order they were added. */
class AspectMap<T : AspectBase>(assets: Collection<T>) {
    private val byId = LinkedHashMap<String, T>().also { map -> assets.forEach { map[it.id] = it } }

    operator fun get(id: String?): T? = byId[id]

    val values: Collection<T> get() = byId.values
}
