/*
 * Runs one of nine branches from a single Runnable: opcode picks the branch, and first, second and
 * third are cast to whatever that branch needs. The branches register a consumer with its
 * executor, pass values to members of a1_2, choose between two runnables, start an emoji font load
 * on a given executor, build a media source for a player, wrap a runnable for an executor, and
 * hand metrics on. Opcode 1 and every opcode not listed fall to the else branch, which expects a
 * MetricDispatcher as first.
 */
package app.callback

import androidx.camera.core.impl.a1_2
import androidx.camera.core.impl.k_2
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.sqlite.db.SupportSQLiteQuery
import app.collect.ItemList
import app.concurrent.ExecutorWrapper
import app.concurrent.ScheduledTask
import app.listener.ConditionalRunner
import app.perf.ProcessState
import app.query.InterceptedDatabase
import app.query.QueryInterceptorProgram
import app.transport.MetricDispatcher
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several small tasks, chosen by [opcode], on up to three captured values. */
class DispatchRunnable(val opcode: Int,
                       val first: Any?,
                       val second: Any?,
                       val third: Any?) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val callbackHelper = first as ActivityChangeUsernameBinding
                val executor = second as Executor?
                val consumer = third as k_2?
                val mContextListeners = callbackHelper.callbackSet
                // The consumer is added to callbacks and recorded against its executor in
                // executors, so the two structures stay in step for every registered consumer.
                mContextListeners.callbacks.add(consumer)
                mContextListeners.executors.put(consumer, executor)
            }

            2 -> {
                val liveDataOp = first as a1_2
                val observerBridge = second as a1_2.a_2?
                val callback = third as a1_2.a_2?
                val liveData = liveDataOp.a
                // j is called only when observerBridge is non-null, while f always receives
                // callback, even a null one.
                if (observerBridge != null) {
                    liveData.j(observerBridge)
                }
                liveData.f(callback)
            }

            3 -> {
                val argument = first as ConditionalRunner
                val runnable = second as Runnable?
                val runnable1 = third as Runnable?
                if (argument.enabled) runnable!!.run()
                else runnable1!!.run()
            }

            4 -> {
                val task = first as EmojiCompatInitializer.b_2
                val task2 = second as androidx.emoji2.text.f.h_2?
                val task3 = third as ThreadPoolExecutor?
                try {
                    // A null result from c_2.a is turned into a RuntimeException, which the catch
                    // below reports the same way as any other failure.
                    val loader = androidx.emoji2.text.c_2.a(task.a)
                    if (loader == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val fontLoader = loader.a as androidx.emoji2.text.k_2.b_2
                    // The executor is stored in f while holding the lock on d, so code taking the
                    // same lock sees it.
                    synchronized(fontLoader.d) { fontLoader.f = task3 }
                    loader.a.a(androidx.emoji2.text.g_2(task2, task3))
                } catch (e: Throwable) {
                    task2!!.a(e)
                    task3!!.shutdown()
                }
            }

            5 -> {
                val supportSQLiteDatabaseHelper = first as InterceptedDatabase
                val support = second as SupportSQLiteQuery
                val
                sqLiteTransactionListeners = third as QueryInterceptorProgram
                support.d()
                throw NullPointerException()
            }

            6 -> {
                val exoPlayer = first as com.google.android.exoplayer2.s_2
                val builder = second as ItemList.Builder
                val surfaceChoreographer = third as com.google.android.exoplayer2.source.i_2.b_2?
                val
                // The item list is built into a media source first, then passed with
                // surfaceChoreographer to the player's c.H.
                mediaSource = builder.build()
                exoPlayer.c.H(mediaSource, surfaceChoreographer)
            }

            7 -> {
                val callbackHelper = first as ExecutorWrapper
                val runnable = second as Runnable?
                val listener = third as ScheduledTask.Completer?
                val
                // The runnable and its completer are wrapped in a DispatchRunnable2 with code 19,
                // so the executor runs the wrapper rather than the bare runnable.
                callback = DispatchRunnable2(runnable, 19, listener)
                callbackHelper.executor.execute(callback)
            }

            8 -> {
                val annotationMetadata = first as GaugeManager?
                val `val` = second as String?
                val activity = third as ProcessState?
                GaugeManager.d(annotationMetadata, `val`, activity)
            }

            else -> {
                val asmManager = first as MetricDispatcher
                val tracerDepth = second as NetworkRequestMetric?
                val annotationMetadata = third as ProcessState?
                val pattern = MetricDispatcher.logger
                val cursor = PerfMetric.newBuilder()
                // d() is called on the builder before writing through its b field, the same
                // d-then-write order used for the TraceMetric builders in ActionRunnable opcode
                // 18.
                cursor.d()
                (cursor.b as PerfMetric).setNetworkRequestMetric(tracerDepth)
                // The metric goes out together with the caller's ProcessState, which may be null.
                asmManager.dispatch(cursor, annotationMetadata)
            }
        }
    }
}
