package app.dispatch2

import android.content.Context
import android.content.Intent
import android.util.Pair
import app.alerts.WebViewFragment
import app.callback.CallbackDispatcher4
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.gson.JsonParser
import id.co.velrotro.app.page.sid9.OneTimeSid9Activity
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import media.Registry2
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import session.SessionInfo
import state.ProcessState
import task.PendingTask
import task.ResultHolder
import transport.MetricTransport

/**
 * Runs one of several deferred calls; [kind] selects the call and how the three arguments are read.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {
    /**
     * Each branch casts its arguments to fixed types, so a mismatch with kind throws
     * ClassCastException from run.
     */
    override fun run() {
        // Any kind outside 0 to 6 falls through to the EglRenderer call.
        when (kind) {
            0 -> {
                val listener = first as com.google.android.exoplayer2.t_2.a_2
                // The pair must hold an Int first and the source type second.
                val pair = second as Pair<*, *>
                val loadData = third as Registry2?
                listener.`this$0`.h.m0(
                    pair.first as Int,
                    pair.second as com.google.android.exoplayer2.source.i_2.b_2,
                    loadData
                )
            }
            1 -> {
                val listener = first as com.google.android.exoplayer2.drm.c_2.a_2
                (second as com.google.android.exoplayer2.drm.c_2)
                    .I(
                        listener.a,
                        listener.b,
                        third as Exception?
                    )
            }
            2 -> {
                first as AdsMediaSource.a_2
                throw NullPointerException()
            }
            3 -> {
                val holder = third as ResultHolder
                // Failures from call() or addListener go to holder instead of escaping run.
                try {
                    ((first as Callable<*>).call() as PendingTask<*>).addListener(second as Executor?, CallbackDispatcher4(14, holder))
                } catch (e: Exception) {
                    holder.setException(e)
                }
            }
            4 -> SessionManager.b(first as SessionManager?, second as Context?, third as SessionInfo?)
            5 -> {
                val transport = first as MetricTransport
                val builder = PerfMetric.newBuilder()
                builder.d()
                (builder.b as PerfMetric).setGaugeMetric(second as GaugeMetric)
                transport.dispatch(builder, third as ProcessState?)
            }
            6 -> {
                val webView = first as WebViewFragment
                val pageParams = second as String
                val jsBridge = third as WebViewFragment.JsBridge
                // requireContext throws once the fragment is detached, so nothing runs unless it
                // is still added.
                if (webView.isAdded) {
                    // Parsing throws if pageParams is not a JSON object with a string
                    // callbackFunction, and that exception leaves run.
                    val success = jsBridge.callJsCallback(
                        JsonParser.parseString(pageParams)
                            .asJsonObject
                            .get("callbackFunction")
                            .asString, "scanSid9"
                    )
                    // The scanner activity is launched only when the JavaScript callback reports
                    // success.
                    if (success) {
                        val callbackFunction = JsonParser.parseString(pageParams)
                            .asJsonObject
                            .get("callbackFunction")
                            .asString
                        webView.pendingFilePath = callbackFunction
                        val context = webView.requireContext()
                        val intent = Intent(context, OneTimeSid9Activity::class.java)
                        webView.activityLauncher.launch(intent)
                    }
                }
            }
            else -> EglRenderer.f(
                first as EglRenderer?,
                second as EglBase.Context?,
                third as IntArray?
            )
        }
    }
}
