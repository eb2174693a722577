package app.callback

import androidx.work.ListenableWorker

import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoResourceException
import app.log.Logger2

/**
 * Maps a worker's error to its result; kind picks the branch.
 */
class MultiTypeAdapter(val kind: Int) : io.reactivex.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        when (kind) {
            27 -> {
                val e = o as Throwable
                // NoResourceException fails the work (a retry cannot find it either); every other Throwable retries.
                return if (e is NoResourceException) ListenableWorker.Result.failure()
                else ListenableWorker.Result.retry()
            }
            28 -> {
                o as Throwable
                return ListenableWorker.Result.retry()
            }
            else -> {
                val e = o as Throwable
                // IgnoreException is not reported, but it still maps to retry like any other error.
                if (e !is IgnoreException) {
                    androidx.camera.core.impl.l1_2.e(Logger2.forest, e, e)
                }
                return ListenableWorker.Result.retry()
            }
        }
    }

}
