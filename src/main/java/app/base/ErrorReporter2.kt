package app.base

/**
 * Hands every throwable to both handlers, with no IgnoreException filter unlike ErrorLogger2.
 */
object ErrorReporter2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        mf.f.a().b(throwable)
        g50.a_2.a.e(throwable)
    }
}
