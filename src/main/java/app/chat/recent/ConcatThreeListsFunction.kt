/*
 * Merges three channel lists into one new list and leaves the inputs unchanged.
 */
package app.chat.recent

import app.view.ViewSelectableForwardChannel
import java.util.ArrayList

/**
 * Concatenates the three lists, in order, into a new list.
 */
object ConcatThreeListsFunction : Function3<ArrayList<ViewSelectableForwardChannel>, ArrayList<ViewSelectableForwardChannel>, ArrayList<ViewSelectableForwardChannel>, ArrayList<ViewSelectableForwardChannel>> {
    override fun invoke(
        t1: ArrayList<ViewSelectableForwardChannel>,
        t2: ArrayList<ViewSelectableForwardChannel>,
        t3: ArrayList<ViewSelectableForwardChannel>
    ): ArrayList<ViewSelectableForwardChannel> {
        // Items keep the order t1, t2, t3: sizes 2, 0 and 3 give five items, with t1's two first.
        val result = ArrayList<ViewSelectableForwardChannel>()
        result.addAll(t1)
        result.addAll(t2)
        result.addAll(t3)
        return result
    }
}
