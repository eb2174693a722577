package app.chat.holder

/**
 * Shared no-op callback that accepts any value, including null, without casting.
 */
object IgnoreBooleanAction : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // The flag is ignored.
    }
}
