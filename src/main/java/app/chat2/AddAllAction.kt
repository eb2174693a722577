/*
 * Appends ids to the held list; true only if the list grew.
 */
package app.chat2

internal class AddAllAction(private val idList: ArrayList<Int>) : (List<Int>) -> Boolean {
    override fun invoke(ids: List<Int>): Boolean {
        return idList.addAll(ids)
    }
}
