/*
 * Runs one of many unrelated callbacks, chosen by kind, against target and argument, which each
 * branch casts to the types it expects, so a mismatched pair throws ClassCastException when run.
 * Several branches settle a future or result holder with a computed value or an exception, while
 * others forward the argument to a listener or update fields on target. Kind 5 does image
 * processing on the calling thread and posts the outcome to the main executor. Any kind without
 * its own branch, including negative values, goes to the tool panel handler at the end.
 */
package app.callback

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.view.PreviewView
import camera.CameraStateCallbacks
import capture.CaptureEvent
import capture.CaptureSession
import app.log.Logger2
import capture.SurfaceResult
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import concurrent.AsyncResult
import concurrent.AsyncState
import data.ChannelMemberRepository
import deferred.PendingQueue
import dispatch.Dispatcher
import events.EventSource
import extractor.SeekIndex
import function.Consumer2
import futures.FutureAdapter
import inject.PendingResult
import ly.img.android.lannovo.ui.panels.AbstractToolPanel
import perf.ProcessState
import preview.ReleaseListener
import processing.CameraOrchestrator
import processing.ImageProcessor
import surface.SurfaceTextureHolder
import tasks.ResultHolder
import work.AsyncRequest

class DispatchRunnable3(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as ChannelFlags
                val handle = argument as FutureAdapter.Completer
                val channel = owner.channel
                // Completes the handle with false when the owner has no channel; otherwise it
                // completes with whether the store holds the key derived from that channel.
                handle.set(if (channel == null) false else owner.store.contains(ChannelFlags.keyOf(channel)))
            }

            1 -> {
                val owner = target as CameraStateCallbacks.CameraStateListener
                owner.callback.onClosed(argument as CameraDevice)
            }

            2 -> {
                target as Dispatcher
                target.attach(argument as FutureAdapter.Completer)
            }

            3 -> {
                val owner = target as CaptureSession.Listener
                owner.onRequest(argument as CaptureEvent)
            }

            4 -> {
                val owner = target as Consumer2
                owner.accept(SurfaceResult(4, argument as Surface))
            }

            5 -> {
                val owner = target as ImageProcessor
                val request = argument as ImageProcessor.Job
                // The callback is read before the try block so that each error branch posts to the
                // same callback that would have received the response.
                val callback = request.callback()
                try {
                    request.callback()!!
                    // Processing runs synchronously on this thread; only the delivery of the
                    // response or error moves to the main executor.
                    val response = owner.process(request)
                    CameraOrchestrator.mainExecutor()
                        .execute(ProcessingRunnable(callback, 10, response))
                } catch (e2: ImageCaptureException) {
                    // An ImageCaptureException is forwarded unchanged, while the two branches
                    // below wrap OutOfMemoryError and other RuntimeExceptions in a new
                    // ImageCaptureException with their own message, so these failures reach the
                    // callback as that one type.
                    CameraOrchestrator.mainExecutor()
                        .execute(MessageListAdapter(callback, 5, e2))
                } catch (e: OutOfMemoryError) {
                    val e3: Exception = ImageCaptureException(
                        "Processing failed due to low memory.",
                        e
                    )
                    CameraOrchestrator.mainExecutor()
                        .execute(MessageListAdapter(callback, 5, e3))
                } catch (e: RuntimeException) {
                    val e4: Exception = ImageCaptureException("Processing failed.", e)
                    CameraOrchestrator.mainExecutor()
                        .execute(MessageListAdapter(callback, 5, e4))
                }

            }
            6 -> {
                val owner = target as DeferrableSurface
                // The counter decrement and the call to owner.f happen only if the get call
                // returns without throwing; any exception skips both.
                try {
                    owner.e.get()
                    DeferrableSurface.n.decrementAndGet()
                    DeferrableSurface.m.get()
                    owner.f()
                } catch (e2: Exception) {
                    owner.toString()
                    Logger2.log("DeferrableSurface")
                    // A failure is rethrown as IllegalArgumentException with the original as its
                    // cause, and the closed flag and use count in the message are read while
                    // holding the lock on owner.a.
                    synchronized(owner.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                owner,
                                java.lang.Boolean.valueOf(owner.c),
                                Integer.valueOf(owner.b)
                            ),
                            e2
                        )
                    }
                }

            }
            7 -> {
                val owner = target as PreviewView.a
                val completer = argument as CaptureEvent
                owner.`this$0`.H.a(completer)
            }
            8 -> {
                val owner = target as androidx.camera.view.e_2
                val released = argument as CaptureEvent
                // The stored fields are cleared only when the released event is the very same
                // instance, by identity, so the release of any other event leaves them alone.
                if (owner.h != null && owner.h === released) {
                    owner.h = null
                    owner.g = null
                }
                val listener = owner.l
                // The listener is cleared after it is notified, so it fires at most once from this
                // path.
                if (listener != null) {
                    (listener as ReleaseListener).onReleased()
                    owner.l = null
                }
            }
            9 -> {
                val owner = target as androidx.constraintlayout.motion.widget.c_2
                val views = argument as Array<View>
                // A value of -1 in p or q skips that step; otherwise every view gets the current
                // nanoTime under tag p, and tag q is reset to null.
                if (owner.p != -1) {
                    for (view in views) {
                        view.setTag(owner.p, System.nanoTime())
                    }
                }
                if (owner.q != -1) {
                    for (view in views) {
                        view.setTag(owner.q, null)
                    }
                }
            }
            10 -> {
                val repository = target as ChannelMemberRepository
                val query = argument as String
                throw NullPointerException()
            }
            11 -> {
                val currentRequest = target as AsyncRequest
                val result = argument as AsyncResult
                // Work starts only while the future is Pending; otherwise the result is
                // cancelled with interruption allowed.
                if (currentRequest.future.value is AsyncState.Pending) {
                    result.set(currentRequest.worker.startWork())
                } else {
                    result.cancel(true)
                }
            }

            12 -> {
                val owner = target as com.google.android.exoplayer2.t_2.a_2
                val pair = argument as Pair<*, *>
                owner.`this$0`.h.e0(pair.first as Int, pair.second as com.google.android.exoplayer2.source.i_2.b_2)
            }
            13 -> {
                val owner = target as com.google.android.exoplayer2.audio.b_2.a_2
                val decoderName = argument as String
                owner.b.i(decoderName)
            }
            14 -> {
                val owner = target as com.google.android.exoplayer2.audio.b_2.a_2
                val error = argument as Exception
                owner.b.q(error)
            }
            15 -> {
                target as DefaultDrmSessionManager.c_2
                val format = argument as com.google.android.exoplayer2.n_2
                val manager = target.`this$0`
                // A new session is created and registered only when manager.p is nonzero and
                // target.c is false; in that case manager.t must be set, because the non-null
                // assertion throws otherwise.
                if (manager.p != 0 && !target.c) {
                    val looper = manager.t!!
                    target.b = manager.e(looper, target.a, format, false)
                    manager.n.add(target)
                }
            }
            16 -> {
                val owner = target as com.google.android.exoplayer2.source.m_2
                val seekIndex = argument as SeekIndex
                // When owner.O is set the stored index is replaced by an unseekable one, but W, X
                // and the later isSeekable call still read the index that was passed in.
                owner.V = if (owner.O == null) seekIndex else SeekIndex.Unseekable(-9223372036854775807L)
                owner.W = seekIndex.durationUs()
                // X is true only when c0 is false and the reported duration equals the constant
                // -9223372036854775807L; Y then becomes 7 instead of 1.
                owner.X = !owner.c0 && seekIndex.durationUs() == -9223372036854775807L
                owner.Y = if (owner.X) 7 else 1
                (owner.D as com.google.android.exoplayer2.source.n_2).y(owner.W, seekIndex.isSeekable(), owner.X)
                if (!owner.S) {
                    owner.z()
                }
            }
            17 -> {
                val holder = target as SurfaceTextureHolder
                val texture = argument as SurfaceTexture
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                // The new Surface is created, stored and announced to every listener before the
                // previous texture and surface are released, so listeners get the replacement
                // while the old objects are still unreleased.
                val newSurface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = newSurface
                for (listener in holder.listeners) {
                    listener.onSurfaceChanged(newSurface)
                }

                // On the first swap both old references are null and nothing is released.
                oldTexture?.release()
                oldSurface?.release()
            }
            18 -> {
                val queue = target as PendingQueue
                val result = argument as PendingResult
                // The null check and the add run under the queue's lock, so a result is either
                // parked in waiters while pending is null or, once pending exists, added to it as
                // result.get(), never both.
                synchronized(queue) {
                    if (queue.pending == null) {
                        queue.waiters.add(result)
                    } else {
                        queue.pending!!.add(result.get())
                    }
                }
            }
            19 -> {
                target as FirebaseMessaging
                val holder = argument as ResultHolder
                // Only Exception is caught, so an Error thrown by the call propagates out of run
                // and leaves the holder without a result.
                try {
                    holder.setResult(target.a())
                } catch (e: Exception) {
                    holder.setException(e)
                }
            }
            20 -> {
                val source = target as EventSource
                val holder = argument as ResultHolder
                try {
                    // Same pattern as kind 19: a loaded value or an Exception settles the holder.
                    holder.setResult(source.load())
                } catch (e: Exception) {
                    holder.setException(e)
                }
            }
            21 -> {
                val trace = target as AppStartTrace
                val builder = argument as TraceMetric.b_2
                // The builder is built into a TraceMetric and handed on with the fixed
                // FOREGROUND_BACKGROUND state.
                val metric = builder.b() as TraceMetric
                val state = ProcessState.FOREGROUND_BACKGROUND
                trace.b.c(metric, state)
            }
            else -> {
                // Every kind without its own branch, such as 22 or -1, lands here and needs a tool
                // panel target and a View argument.
                AbstractToolPanel.h(target as AbstractToolPanel, argument as View)
            }
        }
    }
}
