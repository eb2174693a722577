/*
 * A single Runnable type runs one of many unrelated deferred actions, chosen by an integer tag, on
 * the object held in b after casting it to the type that tag expects. Callers pair a tag with its
 * target and then post or run the instance. Each call to run() reads a once and takes exactly one
 * branch. Tags outside 0 through 28 fall to the last branch, which treats b as a
 * SurfaceTextureHelper. The branches share no state with one another beyond class-level fields
 * that some of them read, such as those on ActivityRecreator and AudioFocusManager.
 */
package androidx.activity

import android.app.Activity
import android.os.Build
import android.view.ViewGroup

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.n0_2
import androidx.constraintlayout.widget.ConstraintLayout

import audiofocus.AudioFocusManager
import audioswitch.AudioSwitch
import audioswitch.LegacyAudioSwitch
import audioswitch.ModernAudioSwitch

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.l_2
import com.google.firebase.perf.v1.TraceMetric

import compat.ActivityRecreator
import compat.SetTokenRunnable
import compat.UnregisterCallbacksRunnable
import concurrent.CancellableFuture
import app.listeners.FadeViews
import app.chat2.ChatController2
import core.GetMessagesByClientIdsTask
import core.IndexedRunnable
import core.SessionController

import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.RecordingView
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

import app.lifestyle2.LifestyleFragment

import ly.img.android.lannovo.ui.panels.BrushToolPanel

import media.MediaTask
import media.ObserverHolder

import org.webrtc.EglRenderer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoFrame

import playback.PlaybackController
import render.RenderView
import request.RequestQueue
import task.TaskState

/**
 * a selects the branch, and b must be an instance of the type that branch casts to; a mismatch
 * throws ClassCastException when run() reaches the cast.
 */
class h_2(@JvmField val a: Int, @JvmField val b: Any?) : Runnable {
    override fun run() {
        when (a) {
            0 -> i_2.a(b as i_2)

            1 -> with(b as SessionController.PendingCall) { execute() }

            2 -> n0_2.a((b as GetMessagesByClientIdsTask).surfaces)

            3 -> ChatController2.process(b as ChatController2)

            // The current slot is cleared before processNext() runs, so the next request starts
            // with no entry recorded as in flight.
            4 -> with(b as RequestQueue) {
                current = null
                processNext()
            }

            5 -> with(b as CancellableFuture) { cancel(true) }

            6 -> with(b as DeferrableSurface) { a() }

            7 -> with(b as androidx.camera.view.c_2.a_2) { a() }

            8 -> {
                val activity = b as Activity
                // A finishing activity is not recreated; the branch returns without doing
                // anything.
                if (activity.isFinishing) {
                    return
                }
                val sdkInt = Build.VERSION.SDK_INT
                var recreated = true
                // From API 28 the platform recreate() is called directly, and recreated stays true
                // so the fallback below is skipped.
                if (sdkInt >= 28) {
                    activity.recreate()
                } else {
                    // Relaunch through the activity thread via reflection; any failure falls back to recreate().
                    recreated = false
                    // Only API 26 and 27 call the reflective relaunch method; on lower levels the
                    // same path registers the callbacks but calls recreate() between registering
                    // and unregistering them.
                    val isApi26Or27 = sdkInt == 26 || sdkInt == 27
                    val requestRelaunchMethod = ActivityRecreator.requestRelaunchMethod
                    // On API 26 and 27 the reflective path needs requestRelaunchMethod, and on
                    // every level it needs at least one of the stop methods. For example, API 25
                    // with a null requestRelaunchMethod but a non-null performStopMethod still
                    // enters.
                    if ((!isApi26Or27 || requestRelaunchMethod != null) &&
                        (ActivityRecreator.performStopLegacyMethod != null || ActivityRecreator.performStopMethod != null)
                    ) {
                        try {
                            val token = ActivityRecreator.tokenField.get(activity)
                            // A null token or a null activity thread skips the relaunch and leaves
                            // recreated false.
                            if (token != null) {
                                val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                if (activityThread != null) {
                                    val application = activity.application
                                    val callbacks = ActivityRecreator.RecreateCallbacks(activity)
                                    // The callbacks are registered before the relaunch so they are
                                    // in place while it happens, and the token reaches them
                                    // through a post to the main handler.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val mainHandler = ActivityRecreator.mainHandler
                                    mainHandler.post(SetTokenRunnable(callbacks, token))
                                    try {
                                        if (isApi26Or27) {
                                            // The !! cannot fail here, because on these API levels
                                            // the guard above already required a non-null method.
                                            requestRelaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Unregistering in finally removes the callbacks even when
                                        // invoke or recreate throws.
                                        mainHandler.post(UnregisterCallbacksRunnable(application, callbacks))
                                    }
                                    // This is reached only when the relaunch call returned
                                    // normally; a throw lands in the catch with recreated still
                                    // false.
                                    recreated = true
                                }
                            }
                        } catch (e: Throwable) {
                            // handled by the plain recreate() below
                        }
                    }
                }
                // For example, on API 25 with neither stop method available, the guard fails,
                // recreated stays false, and the plain recreate() runs here.
                if (!recreated) {
                    activity.recreate()
                }
            }

            9 -> (b as TaskState).done = true

            10 -> {
                val holder = b as ObserverHolder
                val observer = holder.observer
                holder.source.subscribe(observer)
            }

            11 -> {
                b as MediaTask
                throw NullPointerException()
            }

            12 -> androidx.work.impl.background.systemalarm.c_2.b(b as androidx.work.impl.background.systemalarm.c_2)

            13 -> {
                val period = b as com.google.android.exoplayer2.source.m_2
                if (!period.i0) {
                    period.N.a(period)
                }
            }

            14 -> with(b as PlaybackController) { refresh() }

            15 -> with(b as FadeViews) {
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so in minimal mode the overlay
                // shows, and otherwise it is hidden but keeps its layout space.
                overlayView?.setVisibility(if (isMinimalMode) 0 else 4)
                timeBarView?.let { view ->
                    val progressDefaultMarginBottom =
                        controlView.resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    (view.getLayoutParams() as ViewGroup.MarginLayoutParams?)?.let { marginLayoutParams ->
                        marginLayoutParams.bottomMargin = if (isMinimalMode) 0 else progressDefaultMarginBottom
                        // Assigning layoutParams again requests a new layout, which is what makes
                        // the margin change take effect.
                        view.layoutParams = marginLayoutParams
                    }
                    (view as? DefaultTimeBar)?.let { timeBar ->
                        val bounds = timeBar.a
                        val animator = timeBar.e0
                        // Each branch that changes the time bar first cancels a running animator,
                        // so the animator cannot overwrite the values written next.
                        if (isMinimalMode) {
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            timeBar.g0 = true
                            timeBar.f0 = 0.0f
                            timeBar.invalidate(bounds)
                        } else {
                            val state = uxState
                            // State 1 and any state other than 3 differ only in the float written,
                            // 0.0 versus 1.0; state 3 leaves the time bar untouched.
                            if (state == 1) {
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                timeBar.g0 = false
                                timeBar.f0 = 0.0f
                                timeBar.invalidate(bounds)
                            } else if (state != 3) {
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                timeBar.g0 = false
                                timeBar.f0 = 1.0f
                                timeBar.invalidate(timeBar.a)
                            }
                        }
                    }
                }
                // In minimal mode a shown view becomes invisible only when hidesInMinimalMode
                // accepts it; every other shown view is made visible.
                shownViews.forEach { view ->
                    view.visibility = if (isMinimalMode && FadeViews.hidesInMinimalMode(view)) 4 else 0
                }
            }

            16 -> {
                val trace = b as AppStartTrace
                // The null check means the metric is recorded at most once per trace object, and
                // later runs do nothing.
                if (trace.M == null) {
                    trace.M = l_2()
                    val builder = TraceMetric.newBuilder()
                    builder.m("_experiment_preDrawFoQ")
                    builder.k(trace.d().a)
                    val start = trace.d()
                    val end = trace.M
                    // The recorded duration is the end reading minus the start reading.
                    builder.l(end.b - start.b)
                    val metric = builder.b()
                    val subtraces = trace.s
                    subtraces.i(metric)
                    trace.g(subtraces)
                }
            }

            // 4 is View.INVISIBLE, so the status view is hidden but keeps its space.
            17 -> (b as ChatActivity).binding.statusView.visibility = 4

            18 -> {
                val view = b as RecordingView
                // This defers an IndexedRunnable tagged 22 for this view by 600 milliseconds.
                view.postDelayed(IndexedRunnable(22, view), 600L)
            }

            19 -> with(b as EditLifeStylePostActivity) {
                val params = binding.selectionBar.layoutParams as ConstraintLayout.LayoutParams
                val top = binding.scrollContent.top
                val offset = binding.mediaList.top + top
                // For example, a scroll content top of 40, a media list top of 100 and a list
                // height of 300 give 300 + 100 + 40 = 440: the list's bottom plus the scroll
                // content's offset.
                params.a = binding.mediaList.height + offset
                // The layout params are assigned back so the new value is applied.
                binding.selectionBar.layoutParams = params
            }

            20 -> with(b as LifestyleFragment) {
                getGridLayoutManager().g1(0, 0)
            }

            21 -> with(b as AddLifeStylePostActivity) {
                val params = binding.selectionBar.layoutParams as ConstraintLayout.LayoutParams
                val top = binding.scrollContent.top
                val offset = binding.mediaList.top + top
                // This is the same computation as tag 19, applied to this screen's bindings.
                params.a = binding.mediaList.height + offset
                binding.selectionBar.layoutParams = params
            }

            22 -> {
                val manager = b as AudioFocusManager
                val context = manager.context
                // API 23 and above get ModernAudioSwitch and lower levels get LegacyAudioSwitch,
                // both built with the same class-level listener and preferred devices.
                val audioSwitch: AudioSwitch = if (Build.VERSION.SDK_INT >= 23) {
                    ModernAudioSwitch(
                        context,
                        AudioFocusManager.focusChangeListener,
                        AudioFocusManager.preferredDevices
                    )
                } else {
                    LegacyAudioSwitch(
                        context,
                        AudioFocusManager.focusChangeListener,
                        AudioFocusManager.preferredDevices
                    )
                }
                audioSwitch.rsLoggingEnabled = manager.loggingEnabled
                // The focus settings are copied from the manager before the start step, so the
                // switch uses them from its first start.
                val focusConfig = audioSwitch.audioFocusConfig
                focusConfig.focusMode = manager.focusMode
                focusConfig.mAudioUsage = manager.audioUsage
                focusConfig.mAudioContentType = manager.audioContentType
                focusConfig.mAudioStreamType = manager.audioStreamType
                focusConfig.audioOutputFocusGain = manager.focusGain
                audioSwitch.disableOtherUsagesDuringVoIPCall = false
                // Each run builds a new switch and replaces whatever manager.audioSwitch held
                // before.
                manager.audioSwitch = audioSwitch
                audioSwitch.listener = AudioFocusManager.audioDeviceChangeListener
                // Only a STOPPED switch starts its headset receiver and moves to STARTED; any
                // other state just logs a debug message.
                when (audioSwitch.state) {
                    AudioSwitch.State.STOPPED -> {
                        audioSwitch.headsetReceiver.start(audioSwitch)
                        audioSwitch.state = AudioSwitch.State.STARTED
                    }
                    else -> audioSwitch.logger.debug(
                        "AudioSwitch",
                        "Redundant start() invocation while already in the started or activated state"
                    )
                }
                // The devices are refreshed whether or not the start step ran.
                audioSwitch.refreshDevices()
            }

            // Any parameterless function can be queued this way, and its return value is
            // discarded.
            23 -> (b as Function0<*>).invoke()

            24 -> with(b as RenderView) { requestRender(true) }

            25 -> {
                val operator = b as ly.img.android.lannovo.backend.operator.rox.m_2
                // This releases the GL context of every operation in the operator's map, in the
                // map's iteration order.
                for (operation in operator.C.values) {
                    operation.releaseGlContext()
                }
            }

            26 -> with(b as BrushToolPanel) {
                // The slider is made transparent, and both views are shifted down by the slider's
                // height; a height of 0 before layout leaves them where they are.
                a_5.setAlpha(0f)
                val slider = a_5
                slider.setTranslationY(slider.height.toFloat())
                F.setTranslationY(a_5.height.toFloat())
            }

            27 -> EglRenderer.e(b as EglRenderer)

            // The frame buffer is released once this task runs.
            28 -> with(b as VideoFrame.I420Buffer) { release() }

            else -> SurfaceTextureHelper.f(b as SurfaceTextureHelper)
        }
    }
}
