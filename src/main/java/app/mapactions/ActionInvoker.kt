/*
 * Forwards a callback to a WorkManager by calling onInitialized, onStarted and then onCompleted on
 * it, in that order. The companion adds string concatenation helpers, a format helper that limits
 * its arguments, and a helper that always throws.
 */
package app.mapactions

import app.event.CallbackRegistry.Callback
import app.work.WorkManager
import app.work.WorkManager.WorkerFactory
import java.util.Arrays

class ActionInvoker(factory: WorkerFactory, tag: String,
                             startMillis: Long,
                             endMillis: Long): Callback<WorkManager> {

    override fun invoke(manager: WorkManager) {
        with(manager) {
            onInitialized()
            onStarted()
            onCompleted()
        }
    }

    companion object {
        @JvmStatic
        operator fun String.plus(name: Class<*>) = StringBuilder(this).append(name).toString()

        @JvmStatic
        infix fun String.concat(name: String) = StringBuilder(this).append(name).toString()

        /**
         * Formats [pattern] with the first [count] entries of [args].
         */
        @JvmStatic
        fun format(args: Array<Any?>, count: Int, pattern: String, expression: String): String {
            // Arrays.copyOf truncates or pads with nulls, so count 2 of three args formats only
            // the first two.
            return String.format(pattern, *Arrays.copyOf(args, count))
        }

        @JvmStatic
        fun throwNull(value: Any?, first: Int, second: Int, third: Int) {
            // Throws no matter what arguments are passed.
            throw NullPointerException()
        }
    }
}
