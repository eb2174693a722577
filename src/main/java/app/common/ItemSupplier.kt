package app.common

import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Builds, when subscribed, the Single of [item] alone: the step that hands the item on after the
 * work before it. [kind] only told the shrunk build's copies of this supplier apart.
 */
class ItemSupplier<T : Any>(private val kind: Int, private val item: T) : Callable<Single<T>> {
    override fun call(): Single<T> = Single.just(item)
}
