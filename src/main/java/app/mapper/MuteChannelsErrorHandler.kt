package app.mapper

import app.log.Logger2

/**
 * Logs a failed local mute; the next channel sync writes the state again.
 */
object MuteChannelsErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.error(error, null)
    }
}
