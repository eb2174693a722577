package app.mapper

class StringResultCallback(
    val callback: rv.a_2.a_3<String>
) : (Any) -> Unit {
    /**
     * A value that is not a String fails the cast before the callback runs.
     */
    override fun invoke(value: Any) = callback.b(value as String)
}
