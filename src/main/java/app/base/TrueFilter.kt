/*
 * A predicate that accepts every et.c_2 item by returning true.
 */
package app.base

object TrueFilter : (et.c_2) -> Boolean {
    override fun invoke(p1: et.c_2): Boolean {
        return true
    }
}
