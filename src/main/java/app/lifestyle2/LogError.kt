package app.lifestyle2

internal object LogError : (Throwable) -> Unit {
    /**
     * Hands the same throwable to two receivers, in this order.
     */
    override fun invoke(throwable: Throwable) {
        mf.f.a().b(throwable)
        g50.a_2.a.e(throwable)
    }
}
