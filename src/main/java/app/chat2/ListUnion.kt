/*
 * Appends the captured ids after the given list and keeps duplicates, so [1]+[1] gives [1,1].
 */
package app.chat2

class ListUnion(
    private val ids: ArrayList<Int>
) : (List<Int>) -> List<Int> {
    override fun invoke(it: List<Int>): List<Int> {
        return it + ids
    }
}
