package app.preview.media

/**
 * A single shared object, since it keeps no state and ignores its argument.
 */
object AlertNoOpAction : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // The cancel button needs no further action.
    }
}
