/*
 * Implements many callback interfaces in one class and forwards each call to target, cast to the
 * class that callback needs. Where one method serves several targets, type picks the branch.
 * Activity results restore a video position, hand a picked place to post editors, or answer a web
 * page through JavaScript. Window insets pad the video player, the Branch init result opens a
 * profile, a referral flow or an error, and tab positions get titles. h schedules camera work for
 * a completer and returns a label for it, and l loads newer chat messages through a chain of
 * wrappers. If target is of the wrong class, the callback that fires throws ClassCastException.
 */
package app.callback

import adapters.ConsumerAdapter
import adapters.ObserverAdapter
import adapters.ThrowableConsumerAdapter
import app.alerts.WebViewFragment
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraControl
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import ads2.BranchIOResultCallback
import disposables.addTo
import functions.DisposableConsumerAdapter
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.deeplink.branchio.BranchIOActivity
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.page.player.VideoPlayerActivity
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import id.co.velrotro.domain.model.exception.BranchIOException
import app.lifestyle.Poi
import org.json.JSONObject
import app.paging.LoadErrorForwarder
import app.paging.MessageBoundaryCallback
import app.paging.NewerMessagesLoader
import app.paging.RangeLoadHandler
import app.paging.UnignoredErrorLogger
import app.video.player.VideoPlaybackInfo
import java.util.Collections
import java.util.concurrent.RejectedExecutionException

/**
 * type is read only by onActivityResult, h, onConfigureTab, invoke and k; every other callback
 * depends on target's class alone. Construction performs no check, so a wrong pairing surfaces
 * only when the callback runs.
 */
class CallbackDispatcher4(@JvmField val type: Int, @JvmField val target: Any) :
    c2.b_2.c_2<Any?>,
    p8.a_2.a_3<Any?>,
    ra.n_2.a_2<Any?>,
    com.google.android.exoplayer2.source.l_2.a_2,
    of.a_2,
    ic.a_2<Any?, Any?>,
    ic.e_2<Any?>,
    ic.c_2<Any?>,
    sm.a_2.b_2,
    hu.c_2.d_2,
    androidx.appcompat.widget.y1_2.a_2,
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Acts only when messaging.e() is true and subscriber.h.a() is non-null. The flag subscriber.g
     * is read under the subscriber's lock, and g(0L) is called only when that flag was false, so a
     * call made while it is true does nothing.
     */
    override fun a(o: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = o as ng.c0_2
        if (messaging.e() && subscriber.h.a() != null) {
            val syncScheduledOrRunning = synchronized(subscriber) {
                subscriber.g
            }
            if (!syncScheduledOrRunning) {
                subscriber.g(0L)
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        // Type 20 comes back from video playback, and types 21 and 22 hand a picked place to the
        // post editors. Every other value answers a WebViewFragment page.
        when (type) {
            20 -> with(target as LifeStylePostDetailActivity) {
                with(o as ActivityResult) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The closed event fires on every OK result, even when no playback info
                        // comes back. resumePosition changes only when the parcelable extra is
                        // present.
                        mainViewModel.videoClosedEvent.call()
                        data?.getParcelableExtra<VideoPlaybackInfo>("key_video_playback_info")?.run {
                            resumePosition = this.playbackPosition
                        }
                    }
                }
            }

            21 -> with(target as EditLifeStylePostActivity) {
                with(o as ActivityResult) {
                    if (resultCode == Activity.RESULT_OK) {
                        // A missing extra, or one that is not a Poi, passes null because of the
                        // safe cast.
                        onPoiSelected(data?.getSerializableExtra("key_poi_item") as? Poi)
                    }
                }
            }

            22 -> with(target as AddLifeStylePostActivity) {
                with(o as ActivityResult) {
                    if (resultCode == Activity.RESULT_OK) {
                        onPoiSelected(data?.getSerializableExtra("key_poi_item") as? Poi)
                    }
                }
            }

            else -> with(target as WebViewFragment) {
                with(o as ActivityResult) {
                    if (resultCode == Activity.RESULT_OK) {
                        // A missing extra becomes a JSON null result rather than skipping the
                        // reply.
                        val stringExtra = data?.getStringExtra("key_sid9")
                        val json = JsonObject().apply {
                            q(true)
                            add(
                                "result",
                                if (stringExtra == null) JsonNull.INSTANCE else JsonPrimitive(stringExtra)
                            )
                        }
                        // currentUrl is used as the name of the page function, so "cb" produces
                        // the script cb({...}).
                        val script = currentUrl + "(" + json.toJson2() + ")"
                        (binding.webView as WebView).evaluateJavascript(script, null)
                    } else {
                        // Any result code other than RESULT_OK, including cancel, calls the same
                        // function with success false.
                        val script = "$currentUrl({\"success\":false})"
                        (binding.webView as WebView).evaluateJavascript(script, null)
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat =
        with(target as VideoPlayerActivity) {
            // Gesture insets are used. Portrait pads only the top and bottom, so left 30, top 80,
            // right 30, bottom 40 gives (0, 80, 0, 40), while landscape pads all four sides. The
            // insets are returned unconsumed.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                viewController.root.setPadding(0, insets.top, 0, insets.bottom)
            } else {
                viewController.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
            windowInsets
        }

    override fun d(task: ic.g_2<Any?>) {
        ng.e0_2.b(target as Intent)
    }

    /**
     * Obj is the link data and error the failure; when both are null, handleError gets an
     * "unknown" BranchIOException. Every path ends in a new screen with finish, the referral flow,
     * or handleError.
     */
    override fun e(Obj: JSONObject?, error: uf.b_2?) {
        with(target as BranchIOActivity) {
            if (Obj != null) {
                try {
                    // JSONObject.get throws JSONException for a missing key, which the catch
                    // passes to handleError.
                    val data = Obj.get("\$canonical_identifier")
                    if (data is String && data.startsWith("profile")) {
                        // Keeps the text after the last slash, so "profile/abc" gives "abc".
                        val username = data.split("/").last()
                        startActivity(
                            ec.y_2.g(
                                this,
                                ContactInfoV2Activity::class.java,
                                arrayOf(
                                    Pair("key_username", username),
                                    Pair("key_user_id", -1)
                                )
                            )
                        )
                        finish()
                        // The return is needed, since the referral check below would throw for a
                        // profile id.
                        return
                    }
                    if (!(data is String && data.startsWith("referral_code"))) {
                        throw BranchIOException("unknown data, $data")
                    }
                    // A signed-in user gets the referral applied in place; others go to registration with the code
                    if (viewModel.isLoggedIn()) {
                        // The observer is bound to this activity's lifecycle, and the activity
                        // stays open so that BranchIOResultCallback can handle the outcome.
                        viewModel.referralResult.observe(this, ObserverAdapter(2, BranchIOResultCallback(this)))
                        viewModel.submitReferral()
                        return
                    }
                    // For example, "referral_code/AB12" yields "AB12".
                    val referralCode = data.split("/").last()
                    Intent(this, RegisterPhoneActivity::class.java).apply {
                        putExtra("key_referral_code", referralCode)
                    }.run {
                        startActivity(this)
                        finish()
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            } else if (error != null) {
                handleError(BranchIOException(error.b))
            } else {
                handleError(BranchIOException("unknown"))
            }
        }
    }

    override fun execute(): Any? = (target as o8.d_2).g()

    /**
     * Each branch hands completer to camera work and returns a fixed label. The label is returned
     * even when the completer has already been failed, as happens in types 1 and 2.
     */
    override fun h(completer: c2.b_2.a_2<Any?>): String {
        when (type) {
            0 -> {
                val camera = target as t.q_2
                camera.c.execute(t.n_2(camera, 0, completer))
                return "updateSessionConfigAsync"
            }

            1 -> {
                val camera = target as t.z_2
                try {
                    camera.c.execute(t.s_2(camera, 0, completer))
                } catch (e: RejectedExecutionException) {
                    completer.b(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
                }
                return "isMeteringRepeatingAttached"
            }

            2 -> {
                val preCapture = target as t.g0_2.a_2
                val pipeline = preCapture.a.h
                // When pipeline.b is false, the completer gets OperationCanceledException and no
                // request is sent.
                if (!pipeline.b) {
                    completer.b(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    // Builds a single request on pipeline.c with the AE precapture trigger set to
                    // 1, which is CONTROL_AE_PRECAPTURE_TRIGGER_START in Camera2.
                    // t.t1_2(completer) is attached to it, and it is submitted as a one-item list.
                    val builder = androidx.camera.core.impl.g0_2.a_2()
                    builder.c = pipeline.c
                    builder.f = true
                    val options = androidx.camera.core.impl.d1_2.K()
                    options.N(s.a_2.J(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1)
                    builder.c(s.a_2(androidx.camera.core.impl.h1_2.J(options)))
                    builder.b(t.t1_2(completer))
                    pipeline.a.t(Collections.singletonList(builder.d()))
                }
                // This flag is set on both paths, including the cancelled one.
                preCapture.b.b = true
                return "AePreCapture"
            }

            3 -> {
                (target as t.g0_2.f).a.j.a(completer, true)
                return "TorchOn"
            }

            else -> {
                val control = target as z.b_2
                // Uses the same runnable class as type 1, but with argument 2 and control.d as the
                // executor.
                control.d.execute(t.s_2(control, 2, completer))
                return "clearCaptureRequestOptions"
            }
        }
    }

    override fun onConfigureTab(g: TabLayout.Tab, i: Int) {
        // PointActivity accepts only positions 0 and 1 and throws for any other.
        // ReceiptListActivity gives History for 0 and Pending for every other index.
        // StickerGalleryActivity names five tabs and passes null beyond index 4. Each title is
        // passed to g.a.
        when (type) {
            24 -> (target as PointActivity).run {
                val title = when (i) {
                    0 -> getString(R.string.Tab_Points_Earned)
                    1 -> getString(R.string.Tab_Points_Used)
                    else -> throw Exception("index not matched")
                }
                g.a(title)
            }

            25 -> (target as ReceiptListActivity).run {
                g.a(
                    if (i == 0) getString(R.string.String_History)
                    else getString(R.string.String_Pending)
                )
            }

            else -> (target as StickerGalleryActivity).run {
                g.a(
                    when (i) {
                        0 -> getString(R.string.Tab_Home)
                        1 -> getString(R.string.Tab_Trending)
                        2 -> getString(R.string.Tab_Rank)
                        3 -> getString(R.string.Tab_Recommend)
                        4 -> getString(R.string.Tab_Creator)
                        else -> null
                    }
                )
            }
        }
    }

    override fun invoke(o: Any?) {
        // Type 8 passes player.N to o's G, and type 9 passes the target itself to o's a. Any other
        // type ignores target and calls N on o.
        when (type) {
            8 -> {
                val player = target as com.google.android.exoplayer2.k_2
                (o as com.google.android.exoplayer2.w_2.c_2).G(player.N)
            }

            9 -> {
                val videoSize = target as sa.q_2
                (o as com.google.android.exoplayer2.w_2.c_2).a(videoSize)
            }

            else -> (o as t8.b_2).N()
        }
    }

    override fun j(bundle: Bundle?) {
        (target as mf.a_2).a.j(bundle)
    }

    override fun k(task: ic.g_2<Any?>): Any? {
        // Type 13 returns a Boolean; every other type returns null.
        when (type) {
            13 -> {
                // On success, report.c() runs and the report's file is deleted, and true is
                // returned whether or not the delete succeeded. Otherwise task.h() is called and
                // false is returned.
                if (task.m()) {
                    val report = task.i() as qf.d0_2
                    report.c()
                    val file = report.b()
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    return true
                } else {
                    task.h()
                    return false
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as ic.h_2<Any?>
                // Copies the task's outcome to source. On success, task.i() goes to b; otherwise
                // task.h() goes to a, but only when it is non-null, so a task that neither
                // succeeded nor has an h() value leaves source untouched.
                if (task.m()) {
                    source.b(task.i())
                } else if (task.h() != null) {
                    source.a(task.h())
                }
                return null
            }
        }
    }

    /**
     * newerMessages is wrapped three times, with adapters around NewerMessagesLoader,
     * RangeLoadHandler (bound to handle) and LoadErrorForwarder, in that order. The result is then
     * passed through k(bw.a_2.c) and handed to aw.d_2.i together with UnignoredErrorLogger.
     */
    override fun l(handle: sm.a_2.b_2.a_3) {
        val callback = target as MessageBoundaryCallback
        val newerMessages = callback.repository.getNewerMessages(callback.conversationId)
        val withSubscribe = rv.l_2(newerMessages, DisposableConsumerAdapter(2, NewerMessagesLoader(callback)))
        val withSuccess = rv.j_2(withSubscribe, ConsumerAdapter(5, RangeLoadHandler(callback, handle)))
        val withError = rv.h_2(withSuccess, ThrowableConsumerAdapter(5, LoadErrorForwarder(handle)))
        val disposable = aw.d_2.i(withError.k(bw.a_2.c), UnignoredErrorLogger.INSTANCE, null, 2)
        // App.instance must be set, or the !! throws NullPointerException before the disposable is
        // stored.
        disposable.addTo(App.instance!!)
    }
}
