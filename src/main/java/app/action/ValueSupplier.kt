package app.action

import java.util.concurrent.Callable

/**
 * Supplies the value a completed Completable turns into when it becomes a Single; [kind] 0, the
 * only one used, stands for "done" and supplies Unit.
 */
internal class ValueSupplier(private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> Unit
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
