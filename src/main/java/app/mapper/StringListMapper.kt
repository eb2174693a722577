/*
 * Sorts int-string pairs with PairIntComparator and returns just their strings in that sorted
 * order.
 */
package app.mapper

object StringListMapper : Function1<List<Pair<Int, String>>, List<String>> {
    override fun invoke(list: List<Pair<Int, String>>): List<String> {
        // sortedWith is stable, so pairs the comparator rates equal keep their input order.
        val sortedWith: List<Pair<Int, String>> = list.sortedWith(PairIntComparator())
        val arrayList = ArrayList<String>(sortedWith.size)
        for (it in sortedWith) arrayList.add(it.second)
        return arrayList
    }
}
