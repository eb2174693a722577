/*
 * Judges two lists equal by size alone; elements are never compared.
 */
package app.mapper

object ListSizeComparator : (List<*>, List<*>) -> Boolean {
    override operator fun invoke(old: List<*>, new: List<*>) = old.size == new.size
}
