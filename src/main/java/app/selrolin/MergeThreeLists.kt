/*
 * Concatenates three lists into a new mutable list in argument order, t1 then t2 then t3, keeping
 * duplicates; for example, sizes 2, 0 and 3 give five rows.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel

object MergeThreeLists : Function3<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {
    override fun invoke(t1: List<ViewSelectableForwardChannel>, t2: List<ViewSelectableForwardChannel>, t3: List<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        val list = mutableListOf<ViewSelectableForwardChannel>()
        list.addAll(t1)
        list.addAll(t2)
        list.addAll(t3)
        return list
    }
}
