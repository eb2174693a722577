package app.util

import java.util.concurrent.Callable

/**
 * Gives [list] as it was when the step was built: the value a Completable turned into a Single
 * emits (BlockedUsersFetcher hands on the blocked ids it was given). [kind] only told the shrunk
 * build's copies of this supplier apart.
 */
class ListSupplier<T>(private val kind: Int, private val list: List<T>) : Callable<List<T>> {
    override fun call(): List<T> = list
}
