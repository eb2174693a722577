package app.restore

import app.model.RestoreProgress
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/** The chats to restore have arrived: preparing is done (20 percent) and restoring begins. */
class RestoreProgressEmitter(private val progress: PublishSubject<RestoreProgress>) : Consumer<Any?> {
    override fun accept(restored: Any?) = progress.onNext(RestoreProgress(20))
}
