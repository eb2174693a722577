package disposables

import io.reactivex.disposables.Disposable

object DisposableOps {
    /** Ends the subscription unless it has ended already. */
    fun dispose(disposable: Disposable) {
        if (!disposable.isDisposed) disposable.dispose()
    }
}
