package app.chat2

import java.util.concurrent.Callable

/** The file-state result of a file already on disk (marked Equal): true. */
class FileReadyCallable : Callable<Boolean> {
    override fun call(): Boolean = true
}
