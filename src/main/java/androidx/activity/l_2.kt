/*
 * Packs many unrelated deferred jobs into one Runnable. The integer a, fixed at construction,
 * selects one branch of run, and b is the single object that branch casts and acts on. Each
 * instance therefore always does the same job, such as releasing capture or surface resources,
 * stopping an audio muxer, gating a constraint-tracked worker, recording app-start trace metrics
 * or adjusting views. Instances share no state. Some branches hand further work to executors, a
 * Handler or a view's message queue.
 */
package androidx.activity

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.o2_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.callback.ActionRunnable
import camera.ChannelFlags
import capture.CaptureReleaser
import capture.CaptureSession
import com.google.android.exoplayer2.drm.DefaultDrmSession
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import constraints.ConstraintsTracker
import app.ui.listeners.TapGestureHandler
import app.ui.listeners.ToggleController
import dispatch.TaskRunnable
import app.lannovo.events.EditorStateHolder
import executors.ExecutorProvider
import futures.BaseFuture
import graphics.ChatLoadMapper
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity
import java.util.Objects
import app.lifestyle2.LifestyleFragment
import listener.ListenerRegistry
import androidx.work.Logger
import ly.img.android.lannovo.ui.panels.AbstractToolPanel
import ly.img.android.lannovo.ui.panels.VideoLibraryToolPanel
import ly.img.android.lannovo.utils.j0_2
import media.AudioMuxer
import media.MuxerListener
import app.hours.OpeningHoursAdapter
import scheduling.DelayedExecutor
import status.WorkerStatus
import sticker.StickerModel
import video.SurfaceRenderer
import views.ViewExtensions
import work.WorkManagerHolder

/**
 * Runnable that performs one of several deferred actions on [b], selected by [a].
 */
class l_2(@JvmField val a: Int, @JvmField val b: Any?) : Runnable {

    /**
     * Each call runs the same branch again. Any a outside 0 to 28, negatives included, falls to
     * the final else branch. A b of the wrong type for its branch throws ClassCastException.
     */
    override fun run() {
        when (a) {
            0 -> {
                (b as OnBackPressedDispatcher).b()
            }

            1 -> {
                (b as Toolbar).l()
            }

            2 -> {
                (b as o2_2).a()
            }

            3 -> {
                CaptureReleaser.release((b as CaptureSession.Callback).resource)
            }

            4 -> {
                (b as androidx.camera.core.f).a()
            }

            5 -> {
                val session = b as ChannelFlags.Session
                // refresh runs only while the enclosing object is OPENED. In any other state the
                // run does nothing.
                if (session.`this$0`.state == ChannelFlags.State.OPENED) {
                    session.`this$0`.refresh()
                }
            }

            6 -> {
                val registry = b as ListenerRegistry
                // A null b fails here before anything is queued. Otherwise the registry is wrapped
                // in an ActionRunnable with code 4 and runs on the provider's executor, not on the
                // current thread.
                Objects.requireNonNull(registry)
                ExecutorProvider.executor().execute(ActionRunnable(4, registry))
            }

            7 -> {
                e_2.b(b)
                // The captured receiver is always null here.
                throw NullPointerException()
            }

            8 -> {
                val audioMuxer = b as AudioMuxer
                try {
                    // Clearing running, stopping the pipeline and closing output all happen while
                    // the muxer's lock is held. When output is null, only the first two steps
                    // happen.
                    synchronized(audioMuxer.lock) {
                        audioMuxer.running = false
                        audioMuxer.pipeline.stop()
                        val closeable = audioMuxer.output
                        if (closeable != null) {
                            closeable.close()
                            Unit
                        }
                    }
                } catch (undeclared: Throwable) {
                    throw undeclared
                }
            }

            9 -> {
                val muxerListener = b as MuxerListener
                Objects.requireNonNull(muxerListener)
                throw NullPointerException()
            }

            10 -> {
                val handler = b as androidx.work.impl.background.systemalarm.c_2
                // D works as a one-shot latch. The run that finds 0 sets it to 1 and does the
                // work. Any run that finds another value only fetches the logger.
                if (handler.D == 0) {
                    handler.D = 1
                    val logger = Logger.get()
                    Objects.toString(handler.c)
                    logger.javaClass
                    // When d.d.j(I, null) returns true, a timer keyed by the id in c is scheduled.
                    // Otherwise c() is called directly and nothing is scheduled.
                    if (handler.d.d.j(handler.I, null)) {
                        val delayedExecutor = handler.d.c
                        val generationalId = handler.c
                        synchronized(delayedExecutor.lock) {
                            val innerLogger = Logger.get()
                            Objects.toString(generationalId)
                            innerLogger.javaClass
                            // Under the executor's lock, any earlier timer for this id is
                            // cancelled and the new runnable takes its place in timers. The
                            // listeners map then points the id at this handler, and the runnable
                            // is posted with a delay of 600000 ms.
                            delayedExecutor.cancelTimer(generationalId)
                            val delayedRunnable =
                                DelayedExecutor.DelayedRunnable(delayedExecutor, generationalId)
                            delayedExecutor.timers[generationalId] = delayedRunnable
                            delayedExecutor.listeners[generationalId] = handler
                            (delayedExecutor.scheduler.handler as Handler).postDelayed(delayedRunnable, 600000L)
                        }
                    } else {
                        handler.c()
                    }
                } else {
                    val logger = Logger.get()
                    Objects.toString(handler.c)
                    logger.javaClass
                }
            }

            11 -> {
                val worker = b as ConstraintTrackingWorker
                // A future that is already cancelled ends the run before any lookup, so no
                // delegate is created.
                if (worker.E.value is BaseFuture.CancelledState) {
                    return
                }
                val className =
                    worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
                val logger: Logger = Logger.get()
                // A null argument and an empty string both take this early exit and complete E
                // with a_3().
                if (className.isNullOrEmpty()) {
                    WorkerStatus.TAG
                    val future = worker.E
                    future.set(androidx.work.c_2.a_2.a_3())
                    return
                }
                // The delegate is created from the stored class name. A null result ends the run
                // in the same way as a missing name.
                worker.F = worker.b.f.a(worker.a_5, className, worker.s)
                if (worker.F == null) {
                    WorkerStatus.TAG
                    val future = worker.E
                    future.set(androidx.work.c_2.a_2.a_3())
                    return
                }
                val workManager = WorkManagerHolder.getInstance(worker.a_5)
                val workSpecDao = workManager.database.workSpecDao()
                val workSpec = workSpecDao.getWorkSpec(worker.b.a.toString())
                // The spec is looked up by the string form of the worker id. If it is absent, E
                // completes with a_3() and no tracking starts.
                if (workSpec == null) {
                    val future = worker.E
                    WorkerStatus.TAG
                    future.set(androidx.work.c_2.a_2.a_3())
                    return
                }
                // The tracker follows only this spec and is then asked about the same id. Unmet
                // constraints complete E with b_2() rather than a_3(), and the delegate never
                // starts.
                val tracker = ConstraintsTracker(workManager.trackers, worker)
                tracker.track(listOf(workSpec))
                if (!tracker.areConstraintsMet(worker.b.a.toString())) {
                    WorkerStatus.TAG
                    val future = worker.E
                    future.set(androidx.work.c_2.a_2.b_2())
                    return
                }
                WorkerStatus.TAG
                try {
                    val delegate = worker.F!!
                    val innerFuture = delegate.c()
                    // A TaskRunnable with code 14 listens on the delegate's own future and runs on
                    // the executor in worker.b.d.
                    innerFuture.addListener(TaskRunnable(worker, 14, innerFuture), worker.b.d)
                } catch (th: Throwable) {
                    WorkerStatus.TAG
                    // If starting the delegate throws, D is read while lock C is held, and its
                    // value decides between b_2() and a_3() for E.
                    synchronized(worker.C) {
                        if (worker.D) {
                            val future = worker.E
                            future.set(androidx.work.c_2.a_2.b_2())
                        } else {
                            val future = worker.E
                            future.set(androidx.work.c_2.a_2.a_3())
                        }
                    }
                }
            }

            12 -> {
                (b as DefaultDrmSession).b(null)
            }

            13 -> {
                val source = b as SsMediaSource
                SsMediaSource.X
                source.y()
            }

            14 -> {
                val controls = b as com.google.android.exoplayer2.ui.b_2
                com.google.android.exoplayer2.ui.b_2.A0
                controls.j()
            }

            15 -> {
                val renderer = b as SurfaceRenderer
                val surface = renderer.surface
                // Listeners hear onSurfaceReleased only when a surface exists. Both objects are
                // then released and set to null, so a second run notifies no one and releases
                // nothing.
                if (surface != null) {
                    for (listener in renderer.listeners) {
                        listener.onSurfaceReleased()
                    }
                }
                val texture = renderer.surfaceTexture
                texture?.release()
                surface?.release()
                renderer.surfaceTexture = null
                renderer.surface = null
            }

            16 -> {
                (b as ToggleController).setChecked(true)
            }

            17 -> {
                val controller = b as TapGestureHandler
                // The popup's current state goes through setPopupShowing and is also written
                // directly to the field.
                val isPopupShowing = controller.autoCompleteView.isPopupShowing()
                controller.setPopupShowing(isPopupShowing)
                controller.popupShowing = isPopupShowing
            }

            18 -> {
                (b as com.google.android.material.timepicker.g_2).s()
            }

            19 -> {
                val trace = b as AppStartTrace
                // N acts as a run-once guard, because later runs skip every metric. For example,
                // if d().b is 100 and the new N.b is 160, the first metric's l value is 60.
                if (trace.N == null) {
                    trace.c.javaClass
                    trace.N = com.google.firebase.perf.util.l_2()
                    val newBuilder = TraceMetric.newBuilder()
                    newBuilder.m("_experiment_onDrawFoQ")
                    newBuilder.k(trace.d().a)
                    val currentTimer = trace.d()
                    val drawTimer = trace.N
                    currentTimer.javaClass
                    newBuilder.l(drawTimer.b - currentTimer.b)
                    val traceMetric = newBuilder.b()
                    val traceBuilder = trace.s
                    traceBuilder.i(traceMetric)
                    // The second metric is added only when E is set, and its l value is a().b
                    // minus d().b.
                    if (trace.E != null) {
                        val newBuilder2 = TraceMetric.newBuilder()
                        newBuilder2.m("_experiment_procStart_to_classLoad")
                        newBuilder2.k(trace.d().a)
                        val currentTimer2 = trace.d()
                        val procStartTimer = trace.a()
                        currentTimer2.javaClass
                        newBuilder2.l(procStartTimer.b - currentTimer2.b)
                        traceBuilder.i(newBuilder2.b())
                    }
                    // S is stored as the string "true" or "false" in the custom attributes map.
                    val strValue: String = if (trace.S) "true" else "false"
                    traceBuilder.d()
                    (traceBuilder.b as TraceMetric).mutableCustomAttributesMap.put("systemDeterminedForeground", strValue)
                    traceBuilder.j(trace.Q, "onDrawCount")
                    val perfSession = trace.O.a()
                    traceBuilder.d()
                    (traceBuilder.b as TraceMetric).addPerfSessions(perfSession)
                    // g receives the builder only after the metrics, the attribute, the
                    // onDrawCount counter and the session have been added.
                    trace.g(traceBuilder)
                }
            }

            20 -> {
                (b as LifestyleFragment).loadingAdapter.submitPosts(emptyList())
            }

            21 -> {
                val holder = b as OpeningHoursAdapter.OpeningHoursViewHolder
                OpeningHoursAdapter.OpeningHoursViewHolder.VIEW_TYPE
                val recyclerView = holder.binding.hoursList as RecyclerView
                // suppressLayout(true) makes the RecyclerView hold off layout passes until it is
                // called with false, and this branch never calls it with false.
                recyclerView.suppressLayout(true)
            }

            22 -> {
                val activity = b as BelreVoDetailActivity
                BelreVoDetailActivity.REQUEST_CODE
                val buttonTermsSeeMore = activity.binding.buttonTermsSeeMore
                // The line count is read before the text is clamped to two lines. Five lines shows
                // the button and cuts the text to two. Two lines hides the button.
                ViewExtensions.setVisibleOrGone(buttonTermsSeeMore, activity.binding.termsText.lineCount > 2)
                activity.binding.termsText.setMaxLines(2)
            }

            23 -> {
                val detailActivity = b as MyVoucherDetailActivity
                MyVoucherDetailActivity.REQUEST_CODE
                val buttonRemarkSeeMore = detailActivity.binding.buttonRemarkSeeMore
                // This branch follows the terms branch above, applied to the remark text and its
                // button.
                ViewExtensions.setVisibleOrGone(buttonRemarkSeeMore, detailActivity.binding.remarkText.lineCount > 2)
                detailActivity.binding.remarkText.setMaxLines(2)
            }

            24 -> {
                val view = b as View
                // The view is hidden at once. ChatLoadMapper with code 1 runs later from the
                // view's message queue, not inside this call.
                view.visibility = View.GONE
                val runnableChatLoadMapper = ChatLoadMapper(view, 1)
                view.post(runnableChatLoadMapper)
            }

            25 -> {
                EditorStateHolder.dispatch(b as EditorStateHolder)
            }

            26 -> {
                val stickerModel = b as StickerModel
                StickerModel.DEFAULT_STATE
                // Both flags are cleared before reset() runs.
                stickerModel.started.set(false)
                stickerModel.pending.set(false)
                stickerModel.reset()
            }

            27 -> {
                AbstractToolPanel.g(b as AbstractToolPanel)
            }

            28 -> {
                val panel = b as VideoLibraryToolPanel
                val expandView = panel.s
                // When s is null, this branch does nothing.
                expandView?.b()
            }

            else -> {
                // Every a not listed above ends here, so the call succeeds only when b really is a
                // j0_2.
                j0_2.a(b as j0_2)
            }
        }
    }
}
