package app.selrolin

import app.view.ViewSelectableForwardChannel

object MergeThreeLists : Function3<ArrayList<ViewSelectableForwardChannel>, ArrayList<ViewSelectableForwardChannel>, ArrayList<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {
    override fun invoke(t1: ArrayList<ViewSelectableForwardChannel>, t2: ArrayList<ViewSelectableForwardChannel>, t3: ArrayList<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        // Concatenates in argument order into a new list, so t1 items come first; inputs are not
        // modified.
        val list = mutableListOf<ViewSelectableForwardChannel>()
        list.addAll(t1)
        list.addAll(t2)
        list.addAll(t3)
        return list
    }
}
