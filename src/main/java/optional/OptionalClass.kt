package optional

/** Looks up classes of optional editor modules that may be missing from the app. */
object OptionalClass {
    /** What [supplier] returns, or null when the class it names is not in the app. */
    @JvmStatic
    fun resolve(supplier: () -> Any?): Any? = try {
        supplier()
    } catch (e: NoClassDefFoundError) {
        null
    }
}
