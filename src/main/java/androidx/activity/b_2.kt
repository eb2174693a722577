/*
 * Selects one action by the integer type and performs it on receiver, which each branch casts to
 * the single class it expects. The branches share no state with each other; each one touches only
 * receiver's members and a few static helpers. Callers must pair a type with a receiver of the
 * matching class, because a mismatch fails with ClassCastException only when run() executes, not
 * at construction. Any type without its own branch falls through to the ByteBuffer conversion at
 * the end.
 */
package androidx.activity

import app.callbacks.d1_2
import app.callbacks.n0_2
import android.os.HandlerThread
import android.view.MotionEvent
import androidx.appcompat.widget.o2_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.JumpScrollListener
import app.model.ChatMessage
import app.scroll.JumpType
import app.scroll.ScrollEvent
import app.items.ViewUtils
import c0.g0_2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.firebase.messaging.FirebaseMessaging
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity
import java.nio.ByteBuffer
import java.util.LinkedHashSet
import app.listener.r_2
import app.listener.v_2
import ly.img.android.lannovo.utils.i0_2
import mw.u_2
import org.webrtc.SurfaceTextureHelper
import org.webrtc.YuvConverter
import app.callback.b2_2
import app.callback.f2_2
import app.callback.i2_2
import app.callback.z_2

/** Runs one of several small tasks, chosen by [type], on [receiver]. */
class b_2(val type: Int, val receiver: Any?) : Runnable {
    /**
     * Keeps no state between calls, so running the same instance twice repeats its action.
     */
    override fun run() {
        when (type) {
            0 -> {
                (receiver as ComponentActivity).invalidateMenu()
            }
            1 -> {
                (receiver as o2_2).c(false)
            }
            2 -> {
                // Each session is passed to the object its own b() returns, through m. An empty
                // set does nothing. The set cast is unchecked, so a wrong element type fails only
                // during the loop.
                for (session in receiver as LinkedHashSet<f2_2>) {
                    session.b().m(session)
                }
            }
            3 -> {
                val session = receiver as b2_2
                n0_2.b("ProcessingCaptureSession")
                session.a.d()
            }
            4 -> {
                val session = receiver as i2_2
                session.q(session)
            }
            5 -> {
                (receiver as androidx.camera.core.f).a()
            }
            6 -> {
                (receiver as d1_2).d.cancel(true)
            }
            7 -> {
                (receiver as g0_2).c()
            }
            8 -> {
                val callback = receiver as z_2.c_2
                // J(false) runs only while the state is still PENDING_OPEN. In any other state the
                // task does nothing.
                if (callback.`this$0`.s == z_2.f.PENDING_OPEN) {
                    callback.`this$0`.J(false)
                }
            }
            9 -> {
                val node = receiver as l0.j_2
                // G is set before d() runs, so d() already sees it as true.
                node.G = true
                node.d()
            }
            10 -> {
                (receiver as r_2).c()
            }
            11 -> {
                val nodes = (receiver as v_2).c
                // A null map means the task does nothing. For each node, d0.p_2.a() runs first,
                // then c(), then n is set to true; with three nodes, a() is called three times.
                if (nodes != null) {
                    for (node in nodes.values as Collection<r_2>) {
                        d0.p_2.a()
                        node.c()
                        node.n = true
                    }
                }
            }
            12 -> {
                val view = receiver as AndroidComposeView
                // N is cleared first. The stored event M is then required: a null M throws
                // NullPointerException, and an event whose masked action is not ACTION_HOVER_EXIT
                // fails the check with IllegalStateException before t() receives it.
                view.N = false
                val event = view.M!!
                check(event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    "The ACTION_HOVER_EXIT event was not cleared."
                }
                view.t(event)
            }
            13 -> {
                (receiver as androidx.emoji2.text.k_2.b_2).c()
            }
            14 -> {
                e_2.b(receiver)
                // the outer instance of this task is always missing
                throw NullPointerException()
            }
            15 -> {
                receiver as b4.p_2
                throw NullPointerException()
            }
            16 -> {
                androidx.work.impl.background.systemalarm.c_2.b(receiver as androidx.work.impl.background.systemalarm.c_2)
            }
            17 -> {
                val task = receiver as k9.f
                // The decrement and the test on k happen under task.a's lock, so two runs cannot
                // act on the same count. Once l is set, nothing changes. Example: k = 1 becomes 0
                // and a() runs; k = 0 becomes -1 and b() receives an IllegalStateException; k = 3
                // becomes 2 and nothing else happens.
                synchronized(task.a) {
                    if (!task.l) {
                        task.k -= 1L
                        val remaining = task.k
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                task.b(IllegalStateException())
                            } else {
                                task.a()
                            }
                        }
                    }
                }
            }
            18 -> {
                (receiver as DashMediaSource).A(false)
            }
            19 -> {
                com.google.android.exoplayer2.source.rtsp.f.a(receiver as com.google.android.exoplayer2.source.rtsp.f)
            }
            20 -> {
                (receiver as HandlerThread).quit()
            }
            21 -> {
                (receiver as oa.p_2).m.start()
            }
            22 -> {
                val messaging = receiver as FirebaseMessaging
                // g() runs only when e() returns true.
                if (messaging.e()) {
                    messaging.g()
                }
            }
            // The function's return value is discarded.
            23 -> {
                (receiver as Function0<*>).invoke()
            }
            24 -> {
                val activity = receiver as ChatActivity
                // A null list from currentMessages() is treated as empty.
                val messages = activity.messageAdapter.currentMessages() ?: emptyList()
                // Work continues only when u_2.w0 yields a non-null ChatMessage with isReady set.
                // Otherwise the task ends without scrolling.
                val boundaryMessage = u_2.w0(messages) as ChatMessage?
                if (boundaryMessage != null && boundaryMessage.isReady) {
                    val event = activity.viewModel.scrollEvent.currentValue()
                    // Only a pending ScrollEvent.Jump carries a type. Any other event, or none,
                    // yields null, and nothing scrolls.
                    val jumpType = (event as? ScrollEvent.Jump)?.type
                    if (jumpType != null) {
                        val log = g50.a_2.a
                        log.l("paging")
                        log.a("jump type: $jumpType")
                        val targetIndex: Int
                        // Latest maps to index 0. ToMessage maps to the first message with a
                        // matching messageId, or -1 when none matches. Any other JumpType throws.
                        if (jumpType == JumpType.Latest) {
                            targetIndex = 0
                        } else {
                            if (jumpType !is JumpType.ToMessage) {
                                throw Exception("should not happen")
                            }
                            targetIndex = messages.indexOfFirst { it?.messageId == jumpType.messageId }
                        }
                        log.l("paging")
                        log.a("scroll to $targetIndex")
                        // An index of -1 means the target is not in the current list, so nothing
                        // scrolls.
                        if (targetIndex != -1) {
                            val manager = activity.binding.recyclerView.layoutManager as LinearLayoutManager
                            val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
                            val lastVisible = manager.findLastCompletelyVisibleItemPosition()
                            log.l("paging")
                            log.a("firstCompletelyVisibleItemPos $firstVisible, lastCompletelyVisibleItemPos $lastVisible")
                            // The jump is immediate only when the target is completely visible.
                            // With positions 3..7 fully shown, target 5 jumps at once, while
                            // target 20 smooth-scrolls first. When no item is completely visible,
                            // both positions are -1, so the range holds only -1, which never
                            // reaches this point; the target then takes the smooth-scroll path.
                            if (targetIndex in firstVisible..lastVisible) {
                                ChatActivity.jumpToPosition(activity, manager, targetIndex, jumpType)
                            } else {
                                // wait for the smooth scroll to finish before jumping
                                val listener = JumpScrollListener(activity, manager, targetIndex, jumpType)
                                // The listener is registered before the scroll starts, so it is
                                // attached for the whole scroll.
                                activity.binding.recyclerView.addOnScrollListener(listener)
                                activity.binding.recyclerView.smoothScrollToPosition(targetIndex)
                            }
                        }
                    }
                }
            }
            25 -> {
                val activity = receiver as MyVoucherDetailActivity
                // The see-more button shows only when the terms text spans more than two lines (3
                // lines shows it, 2 hides it). The count is read before maxLines is capped at 2.
                ViewUtils.setVisible(activity.binding.buttonTermsSeeMore, activity.binding.textTerms.lineCount > 2)
                activity.binding.textTerms.maxLines = 2
            }
            26 -> {
                (receiver as b20.e_2).E.a()
            }
            27 -> {
                val helper = receiver as i0_2
                helper.a = null
                // helper.a is cleared first. When helper.b is less than 1 ms ahead of the current
                // time, including equal to or behind it, every listener in c receives state e and
                // the task returns. Otherwise helper.a() is called instead. Example: b = now + 500
                // gives 500, so a() runs.
                if (helper.b - System.currentTimeMillis() < 1L) {
                    val state = helper.e
                    for (listener in helper.c) {
                        (listener as i0_2.a_2).d(state)
                    }
                    return
                }
                helper.a()
            }
            28 -> {
                SurfaceTextureHelper.d(receiver as SurfaceTextureHelper)
            }
            else -> {
                // Any type outside 0 to 28, negatives included, ends here and needs a ByteBuffer
                // receiver.
                YuvConverter.a(receiver as ByteBuffer)
            }
        }
    }
}
