/*
 * Handles a stream error in three steps, in this order: it logs the throwable, passes it to
 * handleThrowable on the view model, and records it with the crash reporter.
 */
package app.shop.voucher

import crash.CrashReporter
import kotlin.jvm.internal.Lambda
import app.log.Logger2

class ErrorHandler(private val viewModel: GalmeRelViewModel) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(topic: Throwable) {
        Logger2.forest.error(topic, null)
        viewModel.handleThrowable(topic)
        CrashReporter.getInstance().recordException(topic)
    }
}
