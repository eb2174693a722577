/*
 * Singleton priorities ordered by level, with High at 1 above Low at -1.
 */
package app.model

sealed class Priority (val level: Int) {
    object High : Priority(1)
    object Normal : Priority(0)
    object Low : Priority(-1)
}
