package app.chat2

/** Hands a two-argument Kotlin function to RxJava's zip. [kind] only told the shrunk build's copies of this adapter apart. */
class ZipperAdapter(private val function: Function2<*, *, *>, private val kind: Int) : hv.b_2<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = (function as (Any, Any) -> Any)(first, second)
}
