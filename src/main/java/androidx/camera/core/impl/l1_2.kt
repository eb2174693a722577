package androidx.camera.core.impl

import app.log.Logger2
import timber.log.Timber

/** The app's error-log helper under a shrunk name: writes [error] to the logger it is handed. */
object l1_2 {

    @JvmStatic
    fun e(logger: Any?, error: Throwable?, cause: Throwable?) {
        when (logger) {
            is Logger2.LogTree -> logger.error(error, null)
            is Logger2 -> Logger2.error(error, null)
            is Timber.Tree -> logger.e(error)
            else -> Timber.e(error)
        }
        if (cause != null && cause !== error) Timber.e(cause)
    }
}
