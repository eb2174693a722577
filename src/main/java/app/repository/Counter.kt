/*
 * Declares two counts: one computed from a given count, one returned at once as an Int.
 */
package app.repository

interface Counter {
    fun getTotalEntryCount(count: Int): mv.o_2
    fun getTotalPostCount(): Int
}
