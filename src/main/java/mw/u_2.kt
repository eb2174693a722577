package mw

/** Kotlin's CollectionsKt under its shrunk name: u0 is first(). */
object u_2 {
    @JvmStatic
    fun <T> u0(list: List<T>): T = list.first()

    /** The element at [index] of [list], or null outside its bounds (getOrNull). */
    @JvmStatic
    fun <T> x0(index: Int, list: List<T>): T? = list.getOrNull(index)
}
