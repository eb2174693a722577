/*
 * Ignores the event value and passes the item at position to adapter.onItemClick.
 */
package app.lifestyle.detail

class PositionClickConsumer(private val adapter: LikesListAdapter, private val position: Int) : hv.e_2<Any> {
    override fun accept(t: Any) {
        adapter.onItemClick.invoke(adapter.getItem(position))
    }
}
