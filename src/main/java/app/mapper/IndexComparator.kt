/*
 * Orders SortData items by ascending sort value, so results can be returned in input order.
 */
package app.mapper

class IndexComparator : Comparator<SortData<*>> {
    override fun compare(o1: SortData<*>, o2: SortData<*>) = compareValues(o1.sort, o2.sort)
}
