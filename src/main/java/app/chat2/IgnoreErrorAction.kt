package app.chat2

object IgnoreErrorAction : Function1<Throwable, Any> {
    /**
     * Returns mv.f.a for any throwable, whatever its type.
     */
    override fun invoke(p1: Throwable): Any {
        return mv.f.a
    }

}
