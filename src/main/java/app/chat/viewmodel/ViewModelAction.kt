package app.chat.viewmodel

import io.reactivex.functions.Consumer

/** Hands each value to [handler], a step of the room's view model; every [kind] does the same. */
class ViewModelAction<T>(private val kind: Int, private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) = handler(value)
}
