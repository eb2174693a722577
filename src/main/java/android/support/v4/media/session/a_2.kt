package android.support.v4.media.session

/** The app's own helper under a shrunk name: one event property as a map, `mapOf(key to value)`. */
object a_2 {
    @JvmStatic
    fun b(key: String, value: Any): Map<String, Any> = mapOf(key to value)
}
