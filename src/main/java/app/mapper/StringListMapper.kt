package app.mapper

import tuples.Pair2

object StringListMapper : Function1<List<Pair2<Int, String>>, List<String>> {
    override fun invoke(list: List<Pair2<Int, String>>): List<String> {
        // Pairs are ordered by PairIntComparator first; the ints are then dropped and only strings
        // kept.
        val sortedWith: List<Pair2<Int, String>> = list.sortedWith(PairIntComparator())
        val arrayList = ArrayList<String>(sortedWith.size)
        for (it in sortedWith) arrayList.add(it.second)
        return arrayList
    }
}
