/*
 * Accepts a Boolean and ignores it, so invoking it has no effect.
 */
package app.healthcard

object HealthCardEmptyHandler : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        return
    }
}
