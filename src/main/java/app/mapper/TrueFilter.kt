package app.mapper

object TrueFilter : (c30.f0_2) -> Any {
    override fun invoke(p1: c30.f0_2): Any {
        // Every value is accepted, and the input is never looked at.
        return true
    }
}
