package app.base

internal object IgnoreErrorAction : Function1<Any?, Unit> {
    /**
     * Accepts any argument, null included, and has no effect.
     */
    override fun invoke(it: Any?) {
        // Errors are deliberately ignored.
    }
}
