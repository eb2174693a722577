package usecase

import app.chat2.ChatSyncDependencies
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/** A restore the user cancelled ends quietly; any other failure goes on to the caller. */
class RestoreFallback(private val useCase: ChatSyncDependencies) : Function<Throwable, CompletableSource> {
    override fun apply(error: Throwable): CompletableSource =
        if (useCase.isRestoreCanceled) Completable.complete() else Completable.error(error)
}
