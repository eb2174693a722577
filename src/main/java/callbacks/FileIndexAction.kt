package callbacks

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.functions.Consumer

/** Logs a failure of the tab bar's unread-count stream; an IgnoreException is expected and not logged. */
object FileIndexAction : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (t !is IgnoreException) Logger2.forest.e(t)
    }
}
