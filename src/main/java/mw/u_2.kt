package mw

/** Kotlin's CollectionsKt under its shrunk name: u0 is first(). */
object u_2 {
    @JvmStatic
    fun <T> u0(list: List<T>): T = list.first()
}
