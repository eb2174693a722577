/*
 * When invoked, passes the state's enabled flag and the given items to its cache's updateItems.
 */
package app.cache.tasks

import entries.ItemEntry

class UpdateItemsAction(val state: ActionState, val items: List<ItemEntry>) : () -> Unit {
    override fun invoke() {
        state.cache.updateItems(state.enabled, items)
    }
}
