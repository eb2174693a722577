/*
 * Bundles many unrelated one-shot callbacks into a single Runnable. The integer kind picks a
 * branch in run, and that branch casts target and payload to the types it expects before
 * forwarding them, so a wrong pairing of kind and arguments fails with a ClassCastException when
 * run executes. Two of the longer branches live in private helpers: one hands table names to a
 * tracker's observers under its lock, the other gives a value to a provider once. Branches cover
 * camera sessions and preview state, media player updates, job completion, a latch-guarded flush,
 * chat paging logs and a stored lambda result, and any kind not listed falls through to the last
 * branch.
 */
package app.callback

import android.app.job.JobParameters
import android.app.job.JobService
import android.database.SQLException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.util.Pair
import android.view.Surface
import androidx.camera.view.PreviewView
import androidx.fragment.app.strictmode.Violation
import b4.`o_2$a`
import b4.`o_2$b`
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import id.co.velrotro.app.page.chat.view.ChatActivity
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.locks.ReentrantLock
import lf.`h_2$a`
import ly.img.android.lannovo.utils.ThreadUtils
import model.ChatItem

/**
 * Neither target nor payload has a fixed type; each branch decides how to read them, and some
 * branches use only one of the two.
 */
class DispatchRunnable2(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Runnable {

    // Notifies every local observer of the tracker about the given tables.
    private fun notifyObservers() {
        val client = target as b4.o_2
        val tables = payload as Array<String>
        `o_2$b`.d
        val tracker = client.b
        // Arrays.copyOf makes a new array, so every notified wrapper receives the same copy rather
        // than the caller's payload array.
        val tableNames = Arrays.copyOf(tables, tables.size)
        // Holding the monitor of j keeps this loop exclusive with any other code that synchronizes
        // on the same map; entries whose key is an o_2$a are left out.
        synchronized(tracker.j) {
            for ((observer, wrapper) in tracker.j) {
                if (observer !is `o_2$a`) {
                    wrapper.b(tableNames)
                }
            }
        }
    }

    /**
     * The first call must find b still identical to d, otherwise it throws, so a second provide on
     * the same provider always fails.
     */
    private fun provideValue() {
        val provider = target as kf.q_2<Any?>
        val value = payload as hg.b_2<Any?>
        if (provider.b !== kf.q_2.d) {
            throw IllegalStateException("provide() can be called only once.")
        }
        // Taking the pending handler out of a, clearing a and storing the value happen together
        // under the provider's monitor, and the handler is called only after the lock is released,
        // so it never runs while holding it.
        val handler = synchronized(provider) {
            val pending = provider.a
            provider.a = null
            provider.b = value
            pending
        }
        handler.j(value)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val it = target as q_2
                val callback = payload as c2.b_2.a_2<Any?>
                val sessionId = it.u()
                f0.f.e(true, c2.b_2.a(o_2(it, sessionId)), callback, c0.r_2.r())
            }
            1 -> {
                val it = target as q_2.b_2
                val buffer = payload as TotalCaptureResult
                q_2.b_2.c
                // Listeners whose a(result) returns true are gathered here and removed after the
                // loop, because removing from a HashSet while forEach walks it would throw
                // ConcurrentModificationException.
                val onToRemoveList = HashSet<q_2.c_2>()
                (it.a as HashSet<q_2.c_2>).forEach {
                    if (it.a(buffer)) {
                        onToRemoveList.add(it)
                    }
                }
                if (onToRemoveList.isNotEmpty()) {
                    it.a.removeAll(onToRemoveList)
                }
            }
            2 -> {
                val it = target as androidx.camera.core.impl.p1_2.c_2
                val surfaceNeedsReset = androidx.camera.core.impl.p1_2.f.SESSION_ERROR_SURFACE_NEEDS_RESET
                it.a()
            }
            3 -> {
                val request = target as i2_2
                val value = payload as f2_2
                val repository = request.b
                // The request is dropped from both c and d under the repository's b monitor before
                // q and f_3.m receive the value, so those calls already see it removed.
                synchronized(repository.b) {
                    repository.c.remove(request)
                    repository.d.remove(request)
                }
                request.q(value)
                // If f_3 was never set, requireNonNull throws NullPointerException here and m is
                // not reached.
                Objects.requireNonNull(request.f_3)
                request.f_3.m(value)
            }
            4 -> {
                val it = target as u.g_2.c_2
                val session = payload as CameraCaptureSession
                it.a.onConfigureFailed(session)
            }
            5 -> {
                val it = target as z.b_2
                val value = payload as c2.b_2.a_2<Any?>
                it.b(value)
            }
            6 -> {
                val it = target as y2.a_2<Any?>
                val surface = payload as Surface
                a0.d1_2.m
                it.accept(a0.h_2(3, surface))
            }
            7 -> {
                val it = target as c0.g0_2
                val session = payload as c0.x_2
                it.e.remove(session)
            }
            8 -> {
                val it = target as androidx.camera.core.impl.a1_2.a_2
                val value = payload as androidx.camera.core.impl.a1_2.b_2
                // Once the flag in a reads false, updates are ignored entirely. A null error b
                // means the result holds a state in a; a non-null error takes the last branch,
                // which cancels any pending future and sets the preview to IDLE.
                if (it.a.get()) {
                    val error = value.b
                    val isEmpty = error == null
                    val observer = it.b
                    if (isEmpty) {
                        if (error != null) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        val streamObserver = observer as androidx.camera.view.a_2
                        val state = value.a as androidx.camera.core.impl.b0_2.a_2
                        // Closing, closed, releasing and released states take the else branch; a
                        // state in neither this group nor the opening group below changes nothing.
                        if (state != androidx.camera.core.impl.b0_2.a_2.CLOSING
                            && state != androidx.camera.core.impl.b0_2.a_2.CLOSED
                            && state != androidx.camera.core.impl.b0_2.a_2.RELEASING
                            && state != androidx.camera.core.impl.b0_2.a_2.RELEASED
                        ) {
                            // Opening, open and pending-open states start the future chain only
                            // while f is false, so repeated open updates do not start a second
                            // chain; f turns true once the future is stored.
                            if ((state == androidx.camera.core.impl.b0_2.a_2.OPENING
                                        || state == androidx.camera.core.impl.b0_2.a_2.OPEN
                                        || state == androidx.camera.core.impl.b0_2.a_2.PENDING_OPEN) && !streamObserver.f
                            ) {
                                streamObserver.a(PreviewView.g_2.IDLE)
                                val callbacks = ArrayList<Any?>()
                                val cameraInfo = streamObserver.a
                                val future = f0.f.f(
                                    f0.d_2.a(c2.b_2.a(o0.d_2(0, streamObserver, cameraInfo, callbacks)))
                                        .c(o0.b_2(streamObserver), c0.r_2.r()),
                                    o0.c_2(streamObserver),
                                    c0.r_2.r()
                                )
                                // Keeping the future in e lets a later closing state or error
                                // cancel it.
                                streamObserver.e = future
                                val listener = o0.e_2(streamObserver, callbacks, cameraInfo)
                                val executor = c0.r_2.r()
                                future.h(f0.f.b_2(future, listener), executor)
                                streamObserver.f = true
                            }
                        } else {
                            streamObserver.a(PreviewView.g_2.IDLE)
                            if (streamObserver.f) {
                                streamObserver.f = false
                                val pending: Future<*>? = streamObserver.e
                                if (pending != null) {
                                    // cancel(false) lets a step that is already running finish
                                    // instead of interrupting it, and clearing e means the next
                                    // open starts fresh.
                                    pending.cancel(false)
                                    streamObserver.e = null
                                }
                            }
                        }
                    } else {
                        checkNotNull(error)
                        val streamObserver = observer as androidx.camera.view.a_2
                        val pending: Future<*>? = streamObserver.e
                        if (pending != null) {
                            pending.cancel(false)
                            streamObserver.e = null
                        }
                        streamObserver.a(PreviewView.g_2.IDLE)
                    }
                }
            }
            9 -> {
                val it = payload as Violation
                p3.a_2.a
                // The violation is thrown out of run, so it surfaces on whichever thread executes
                // this runnable.
                throw it
            }
            10 -> {
                notifyObservers()
            }
            11 -> {
                val service: JobService = target as JobInfoSchedulerService
                val parameters = payload as JobParameters
                JobInfoSchedulerService.a
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                service.jobFinished(parameters, false)
            }
            12 -> {
                val it = target as com.google.android.exoplayer2.k_2
                val update = payload as com.google.android.exoplayer2.m_2.d_2
                // H is reduced by c, and the new playback info is applied only when H reaches
                // zero, while I, J and K still record their fields from every update; for example,
                // H = 2 with c = 1 leaves 1 and only stores flags, and a second update with c = 1
                // brings it to 0 and applies everything.
                it.H -= update.c
                val pendingAcks = it.H
                if (update.d) {
                    it.I = update.e
                    it.J = true
                }
                if (update.f) {
                    it.K = update.g
                }
                if (pendingAcks == 0) {
                    val timeline = update.b.a
                    // When q() is false for the current timeline but true for the new one, j0 and
                    // k0 are reset to -1 and 0.
                    if (!it.i0.a.q() && timeline.q()) {
                        it.j0 = -1
                        it.k0 = 0L
                    }
                    if (!timeline.q()) {
                        // Element i of the new timeline's J array goes into entry i of o; the two
                        // sizes are compared first.
                        val timelines = Arrays.asList(*(timeline as s8.j0_2).J)
                        ra.a_2.e(timelines.size == it.o.size)
                        for (i in timelines.indices) {
                            (it.o[i] as com.google.android.exoplayer2.k_2.d_2).b =
                                timelines[i] as com.google.android.exoplayer2.d0_2
                        }
                    }
                    // The flag starts true and is cleared when J is unset or when the new period
                    // id and position d equal the current ones, such as 5000 on both sides with
                    // equal ids; the position value keeps its initial number unless a
                    // discontinuity is computed.
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (it.J) {
                        if (update.b.b.equals(it.i0.b) && update.b.d == it.i0.r) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.q() && !update.b.b.a()) {
                                val playbackInfo = update.b
                                val periodId = playbackInfo.b
                                val positionUs = playbackInfo.d
                                val periodUid = periodId.a
                                val period = it.n
                                timeline.h(periodUid, period)
                                // When the new timeline's q() is false and the period id's a() is
                                // false, h fills period n and its s offset is added, so d = 2000
                                // with s = 500 reports 2500; otherwise d is reported as is.
                                discontinuityPositionUs = positionUs + period.s
                            } else {
                                discontinuityPositionUs = update.b.d
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // J is cleared before A0 runs, so only a later update with d set can raise it
                    // again.
                    it.J = false
                    it.A0(update.b, 1, it.K, false, positionDiscontinuity, it.I, discontinuityPositionUs, -1, false)
                }
            }
            13 -> {
                val it = target as com.google.android.exoplayer2.m_2
                val x = payload as com.google.android.exoplayer2.x_2
                try {
                    // Runnable.run declares no checked exceptions, so the ExoPlaybackException is
                    // logged and rethrown wrapped in a RuntimeException.
                    com.google.android.exoplayer2.m_2.c(x)
                } catch (e: ExoPlaybackException) {
                    ra.o_2.d("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            14 -> {
                val it = target as com.google.android.exoplayer2.t_2.a_2
                val value = payload as Pair<*, *>
                it.`this$0`.h.X(
                    value.first as Int,
                    value.second as com.google.android.exoplayer2.source.i_2.b_2
                )
            }
            15 -> {
                val it = target as com.google.android.exoplayer2.audio.b_2.a_2
                val counters = payload as w8.e_2
                ra.h0_2.a
                it.b.c(counters)
            }
            16 -> {
                target as AdsMediaSource.a_2
                AdsMediaSource.H
                throw NullPointerException()
            }
            17 -> {
                val it = target as sa.p_2.a_2
                val size = payload as sa.q_2
                ra.h0_2.a
                it.b.a(size)
            }
            18 -> {
                provideValue()
            }
            19 -> {
                val it = payload as lf.h_2.b_2
                val target = target as Runnable

                // Any Exception from the wrapped runnable goes to r on the owner reached through
                // payload instead of leaving run, while Errors still propagate.
                try {
                    target.run()
                } catch (e: Exception) {
                    (it as `h_2$a`).`this$0`.r(e)
                }
            }

            20 -> {
                val it = target as wf.c_2
                val latch = payload as CountDownLatch

                try {
                    val transport = it.h
                    val priority = e8.d_2.HIGHEST
                    // Only when h is an h8.u_2 is the request made with HIGHEST priority; any
                    // other transport only leads to a log-level check.
                    if (transport is h8.u_2) {
                        val context = transport.a.e(priority)
                        h8.w_2.a().d.a(context, 1)
                    } else if (Log.isLoggable(l8.a_2.b("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (e: SQLException) {
                    // Database errors are ignored; the latch is still released.
                }
                latch.countDown();
            }

            21 -> {
                val holder = target as zg.d_2
                val traceState = payload as com.google.firebase.perf.util.l_2

                zg.d_2.f
                // c may return null, in which case nothing is added to b.
                holder.c(traceState)?.let {
                    holder.b.add(it);
                }
            }

            22 -> {
                val it = target as w3.n2_2<*>
                val activity = payload as ChatActivity
                val log = g50.a_2.a
                log.l("paging")
                val builder = StringBuilder("currentList size ").append(it.size)
                    .append(", first item id: ")
                // An empty list makes firstOrNull return null, so the logged id is then null.
                val firstItem = it.firstOrNull() as ChatItem?
                log.a(builder.append(firstItem?.id).toString())
                activity.binding.listView.post(androidx.activity.b_2(24, activity))
            }

            23 -> {
                val it = target as qz.i_2<Unit>
                val dispatcher = payload as xz.h_2
                xz.h_2.d
                it.a(dispatcher, Unit)
            }

            else -> {
                // Every kind not matched above lands here.
                val job = target as ThreadUtils.k_2
                val invoke = payload as () -> Any?
                val lock: ReentrantLock = l00.j_2.P;
                // b is assigned before a.a(true) is called, so that call and anything it triggers
                // see the result already stored; if invoke throws, a.a(true) is never reached.
                job.b = invoke()
                job.a.a(true)
            }
        }
    }

}
