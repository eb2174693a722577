package app.chat2

object IgnoreErrorAction : Function1<Throwable, Any> {
    /**
     * Returns dv.b_2.complete() for any throwable, whatever its type.
     */
    override fun invoke(p1: Throwable): Any {
        return dv.b_2.complete()
    }

}
