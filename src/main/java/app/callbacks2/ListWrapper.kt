package app.callbacks2

import app.dispatch2.ItemsCallback
import results.ItemsResultWrapper

object ListWrapper : (List<Any?>) -> ItemsResultWrapper<ItemsCallback> {
    /**
     * Builds a new callback and wrapper on every call; nothing is cached.
     */
    override fun invoke(list: List<Any?>): ItemsResultWrapper<ItemsCallback> {
        val callback = ItemsCallback(list)
        return ItemsResultWrapper(callback)
    }
}
