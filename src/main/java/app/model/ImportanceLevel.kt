/*
 * Defines three fixed levels with priority 1 for High, 0 for Normal and -1 for Low.
 */
package app.model

sealed class ImportanceLevel(val priority: Int) {
    object High : ImportanceLevel(1)
    object Normal : ImportanceLevel(0)
    object Low : ImportanceLevel(-1)
}
