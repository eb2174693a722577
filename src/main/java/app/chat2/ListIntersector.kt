/*
 * Returns ids followed by the received list, keeping duplicates: [1,2] and [2,3] give [1,2,2,3].
 */
package app.chat2

class ListIntersector(val ids: List<Int>) : Function1<List<Int>, List<Int>> {
    override fun invoke(it: List<Int>): List<Int> {
        return ids + it
    }
}
