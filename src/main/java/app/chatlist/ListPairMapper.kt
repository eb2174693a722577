/*
 * Reduces two lists to the first list's head, or null if it is empty, and whether the second list
 * is non-empty.
 */
package app.chatlist

internal object ListPairMapper : Function1<Pair<List<*>, List<*>>, Pair<Any?, Boolean>> {
    override fun invoke(it: Pair<List<*>, List<*>>): Pair<Any?, Boolean> {
        return Pair(it.first.firstOrNull(), it.second.isNotEmpty())
    }
}
