package sd

/** Shrunk name of Kotlin's collections file class: y is listOf(element). */
object v0_2 {
    @JvmStatic
    fun <T> y(element: T): List<T> = listOf(element)

    /** h is arrayListOf(elements). */
    @JvmStatic
    fun <T> h(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)
}
