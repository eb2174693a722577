/*
 * Accepts any room: invoke ignores its argument and always returns true.
 */
package app.mapper

object AlwaysTrueFilter {

    operator fun invoke(room: Any): Boolean {
        return true
    }

}
