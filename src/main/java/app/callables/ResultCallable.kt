package app.callables

import java.util.concurrent.Callable

/**
 * The file-state result of a file that is not on disk (its state was reset): false. [kind] only
 * told the shrunk build's copies of this callable apart.
 */
class ResultCallable(private val kind: Int) : Callable<Boolean> {
    override fun call(): Boolean = false
}
