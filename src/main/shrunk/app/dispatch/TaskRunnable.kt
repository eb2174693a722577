/*
 * Multiplexes many small deferred callbacks through one Runnable. The integer type picks a branch
 * in run, and target and payload are cast to that branch's types. Most branches forward the
 * payload to a listener, callback or holder. Several run a wrapped Runnable and clean up in
 * finally, or forward its failure to a future. Type 18 handles one received RTSP message, either
 * matching a response to its pending request or answering a server request with 405. Types 25 and
 * 26 drive invoice lookup and contact search views, and every unlisted type falls through to
 * shop-detail text trimming.
 */
package app.dispatch

import app.lifestyle.detail.FunctionAdapter
import app.lifestyle.detail.IndexedConsumer
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.StrictMode
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.impl.a1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.binding.ProfileDetailBinding
import camera.Owner
import cameracompat.AvailabilityCallbackCompat
import cameracompat.DeviceCallbackCompat
import cameracompat.SessionCallbackCompat
import cameracompat.SessionDispatch
import cameracore.ListenerOwner
import camerax.Listeners
import camerax.ResultPipeline
import collect.FrozenList
import collect.RegularFrozenList
import collect.RegularFrozenMap
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.source.rtsp.d_2
import com.google.android.exoplayer2.source.rtsp.e_2
import com.google.android.exoplayer2.source.rtsp.h_2
import com.google.firebase.perf.v1.CpuMetricReading
import concurrent.CancellableFuture
import decoding.DecoderStats
import events.Event
import events.EventHandler
import ext.DisposableExt
import app.action.ViewExt
import fonts.FontResources
import futures.BaseFuture
import gauges.CpuSampler
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import app.chat2.IdentityMapper
import app.chat2.MapInvoiceNotFoundError
import app.chat2.SwitchMappingAdapter
import java.util.Objects
import listeners.StateListener
import domain.model.invoice.Sid9InvoiceRaw
import playerutil.Checks
import playerutil.PlayerUtil
import app.presentation.ActionRunnable
import rtspdescribe.DescribeResponse
import rtspmsg.PlayResponse
import rtspmsg.SessionDescriptions
import rtspmsg.SessionTiming
import rtspmsg.TrackTimings
import rtspoptions.OptionsResponse
import runner.ObservableZipHolder
import rxsingle.FinallySingle
import rxsingle.MappedSingle
import rxsingle.ResumedSingle
import rxsingle.SubscribeHookSingle
import scan.ErrorHandler
import scan.InvoiceResultHandler
import scan.ScanFragment
import scan.ShowLoadingStartAction
import schedulers.Schedulers
import subscribers.Subscribers
import text.LineJoiner
import threads.PriorityThreadFactory
import threads.ScheduledFutureTask
import trackers.StateTracker
import video.VideoEvents
import work.SerialTaskQueue

/**
 * Runs one of several deferred actions, chosen by [type], on [target] with [payload].
 */
class TaskRunnable : Runnable {

    /**
     * Branch selector. Values 6 and 9, negatives and anything above 26 all reach the final else
     * branch.
     */
    val type: Int
    val target: Any?
    val payload: Any?

    constructor(target: Any?, type: Int, payload: Any?) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * The first argument becomes payload and the second becomes target. The fields therefore mean
     * the same thing in run whichever constructor was used.
     */
    constructor(firstPayload: Runnable?, secondPayload: Any?, type: Int) {
        this.type = type
        this.payload = firstPayload
        this.target = secondPayload
    }

    override fun run() {
        when (type) {
            // The releaser is called in finally, so it runs even when the wrapped Runnable throws.
            // A null payload throws NullPointerException inside the try, so release still happens.
            0 -> {
                val releaser = target as ChannelContact.Releaser
                val runnable = payload as Runnable?
                try {
                    runnable!!.run()
                } finally {
                    releaser.release()
                }
                return
            }
            1 -> {
                // The lock is read from the owner before handle runs and is released in finally,
                // whether handle returns or throws.
                val owner = target as Owner
                val list = payload as List<*>?
                val lock = owner.lock
                try {
                    owner.handle(list)
                } finally {
                    lock.release()
                }
                return
            }
            2 -> {
                val callback = target as SessionCallbackCompat.StateCallback
                val session = payload as CameraCaptureSession?
                SessionDispatch.dispatchSession(callback.session, session)
                return
            }
            3 -> {
                (target as DeviceCallbackCompat.StateCallbackHolder)
                    .callback
                    .onOpened(payload as CameraDevice)
                return
            }
            4 -> {
                (target as AvailabilityCallbackCompat.AvailabilityHolder)
                    .listener
                    .onCameraUnavailable(payload as String)
                return
            }
            5 -> {
                (target as ResultPipeline.Holder).apply(payload as ResultPipeline.Result?)
                return
            }
            7 -> {
                // Both the holder and the listener must be non-null before release; either null
                // throws NullPointerException and the holder is not released. The listener is
                // otherwise unused.
                val owner = target as ListenerOwner
                val listener = payload as Listeners.Listener?
                val listenerHolder = owner.holder()
                Objects.requireNonNull(listenerHolder)
                Objects.requireNonNull(listener)
                listenerHolder.release()
                return
            }
            8 -> {
                (target as a1_2).a.j(payload as a1_2.a_2?)
                return
            }
            10 -> {
                (target as FontResources.Holder).apply(payload as Typeface?)
                return
            }
            11 -> {
                // runNext sits in finally, so the queue moves on to its next task even when this
                // one throws.
                val runnable = payload as Runnable
                val holder = target as SerialTaskQueue
                try {
                    runnable.run()
                } finally {
                    holder.runNext()
                }
                return
            }
            12 -> {
                // The payload future is cancelled with interruption only when the result future's
                // value is the Cancelled marker; otherwise nothing happens. A null payload throws
                // only on that cancel path.
                val wrapper = target as ObservableZipHolder
                val future = payload as CancellableFuture?
                if (wrapper.resultFuture.value is BaseFuture.Cancelled) {
                    future!!.cancel(true)
                }
                return
            }
            13 -> {
                // Every element must be a StateListener, or the cast throws and later listeners
                // are skipped. currentState is read again for each listener.
                val listeners = target as List<*>
                val tracker = payload as StateTracker
                for (consumer in listeners) {
                    (consumer as StateListener)
                        .onStateChanged(tracker.currentState)
                }
                return
            }
            14 -> {
                val worker = target as ConstraintTrackingWorker
                val future = payload as CancellableFuture
                // The flag check and the set on E happen under C's monitor, so they cannot
                // interleave with other code that synchronizes on C. When D is set, E gets a
                // freshly built value and the payload future is ignored; otherwise E follows the
                // payload future.
                synchronized(worker.C) {
                    if (worker.D) {
                        val settable = worker.E
                        settable.set(androidx.work.c_2.a_2.b_2())
                    } else {
                        worker.E.setFuture(future)
                    }
                }
                return
            }
            15 -> {
                val holder = target as com.google.android.exoplayer2.drm.c_2.a_2
                (payload as com.google.android.exoplayer2.drm.c_2).X(
                    holder.a,
                    holder.b
                )
                return
            }
            16 -> {
                androidx.activity.e_2.b(target)
                throw NullPointerException()
            }
            17 -> {
                val holder = target as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                val uri = payload as Uri?
                holder.F = false
                // F is cleared before b is called with the URI, which may be null.
                holder.b(uri)
                return
            }
            18 -> {
                // Payload is the list of lines of one received message. The first line decides the
                // path: a status line is a response to a pending request, and anything else is
                // treated as a request from the server.
                val messageHandler = target as d_2.b_2
                @Suppress("UNCHECKED_CAST")
                val lines = payload as List<String>
                val client = messageHandler.`this$0`
                d_2.c(client, lines)
                val statusPattern = h_2.b
                val isStatus = statusPattern.matcher(lines[0]).matches()
                val sender = client.E
                if (isStatus) {
                    // A fresh matcher must succeed with matches() before group can be read, so the
                    // first line is matched a second time. group(1) is then parsed as the status
                    // code.
                    val matcher = statusPattern.matcher(lines[0])
                    Checks.checkArgument(matcher.matches())
                    val statusCode = Integer.parseInt(matcher.group(1)!!)
                    // Headers are the lines between the first line and the first empty line, and
                    // the body is everything after it, joined. An empty line at index 0, or none
                    // at all, fails checkArgument. Example: ["RTSP/1.0 200 OK","CSeq: 3","","v=0"]
                    // gives boundary 2, headers ["CSeq: 3"] and body "v=0".
                    val headerBoundary = lines.indexOf("")
                    Checks.checkArgument(headerBoundary > 0)
                    val rawHeaders = lines.subList(1, headerBoundary)
                    val builder = e_2.a_2()
                    builder.b(rawHeaders)
                    val headers = e_2(builder)
                    val body = LineJoiner(h_2.h)
                        .join(lines.subList(headerBoundary + 1, lines.size))
                    // A missing CSeq throws NullPointerException and a non-numeric one throws
                    // NumberFormatException. This line sits outside the try blocks below, so
                    // either exception leaves run.
                    val cseq = Integer.parseInt(headers.b("CSeq")!!)
                    val pendingRequests = client.D
                    val pendingMatch = pendingRequests.get(cseq)
                    // A response whose CSeq has no pending request is dropped silently. The entry
                    // is removed before handling, so a second response with the same CSeq also
                    // finds nothing.
                    if (pendingMatch != null) {
                        pendingRequests.remove(cseq)
                        val pendingMethod = pendingMatch.method
                        // Non-200 responses take nested checks for 401, then 461, then 301 or 302.
                        // Any other code, for example 404, is reported as a playback error built
                        // from the method name and the code.
                        val error: Exception = if (statusCode != 200) {
                            try {
                                if (statusCode != 401) {
                                    if (statusCode != 461) {
                                        if (statusCode != 301 && statusCode != 302) {
                                            d_2.b(
                                                client,
                                                RtspMediaSource.RtspPlaybackException(
                                                    h_2.g(pendingMethod) + " " + statusCode
                                                )
                                            )
                                            return
                                        }
                                        if (client.L != -1) {
                                            client.L = 0
                                        }
                                        val location = headers.b("Location")
                                        if (location == null) {
                                            (client.a as com.google.android.exoplayer2.source.rtsp.f.a_2).c(
                                                "Redirection without new location.",
                                                null
                                            )
                                            return
                                        }
                                        val newTarget = Uri.parse(location)
                                        client.F = h_2.f(newTarget)
                                        client.H = h_2.d(newTarget)
                                        val redirectUri = client.F
                                        val sessionValue = client.I
                                        sender.c(sender.a(2, sessionValue, RegularFrozenMap.EMPTY, redirectUri))
                                        return
                                    }
                                    // For 461, the pending request's own Transport header is
                                    // required. The error is the UDP-unsupported type only when
                                    // the pending method was 10 and that header lacks "TCP";
                                    // otherwise it is the plain playback error.
                                    val message = h_2.g(pendingMethod) + " " + statusCode
                                    val transport = pendingMatch.headers.b("Transport")!!
                                    d_2.b(
                                        client,
                                        if (pendingMethod == 10 && !transport.contains("TCP"))
                                            RtspMediaSource.RtspUdpUnsupportedTransportException(message)
                                        else
                                            RtspMediaSource.RtspPlaybackException(message)
                                    )
                                    return
                                }
                                // A 401 is answered only once, while H is non-null and N is false.
                                // N is set after sending, so a second 401 falls through to the
                                // generic error below.
                                if (client.H != null && !client.N) {
                                    val authHeader = e_2.a("WWW-Authenticate")
                                    val authTokens = headers.a.get(authHeader)
                                    // An empty challenge list throws a ParserException. It is
                                    // caught below and reported through the error path.
                                    if (authTokens.isEmpty()) {
                                        throw ParserException.b(
                                            "Missing WWW-Authenticate header in a 401 response.",
                                            null
                                        )
                                    }
                                    // The loop stops at the first challenge whose a equals 2. If
                                    // none matches, K holds the last challenge parsed.
                                    var idx = 0
                                    while (idx < authTokens.size) {
                                        val challenge = h_2.e(authTokens[idx] as String)
                                        client.K = challenge
                                        if (challenge.a == 2) break
                                        idx++
                                    }
                                    sender.b()
                                    client.N = true
                                    return
                                }
                                d_2.b(
                                    client,
                                    RtspMediaSource.RtspPlaybackException(
                                        h_2.g(pendingMethod) + " " + statusCode
                                    )
                                )
                                return
                            } catch (ex: ParserException) {
                                ex
                            } catch (ex: IllegalArgumentException) {
                                ex
                            }
                        } else {
                            try {
                                // On 200, methods 1, 3, 7, 8, 9, 11 and 12 need no action. Methods
                                // 2, 4, 5, 6 and 10 hand parsed results onward. Any other method
                                // throws an IllegalStateException that is not caught here.
                                when (pendingMethod) {
                                    1, 3, 7, 8, 9, 11, 12 -> return
                                    2 -> {
                                        messageHandler.a(DescribeResponse(statusCode, SessionDescriptions.parse(body)))
                                        return
                                    }
                                    4 -> {
                                        messageHandler.b(
                                            OptionsResponse(statusCode, h_2.b(headers.b("Public")))
                                        )
                                        return
                                    }
                                    5 -> {
                                        messageHandler.c()
                                        return
                                    }
                                    6 -> {
                                        // A missing Range falls back to the default timing, but a
                                        // Range that fails to parse goes to the outer catch.
                                        // RTP-Info that is missing or unparseable yields an empty
                                        // list instead of failing the response.
                                        val range = headers.b("Range")
                                        val timing = if (range == null)
                                            SessionTiming.DEFAULT
                                        else
                                            SessionTiming.parse(range)
                                        val trackTimings = try {
                                            val rtpInfo = headers.b("RTP-Info")
                                            if (rtpInfo == null) {
                                                RegularFrozenList.EMPTY
                                            } else {
                                                TrackTimings.parse(client.F, rtpInfo)
                                            }
                                        } catch (e: ParserException) {
                                            RegularFrozenList.EMPTY
                                        }
                                        messageHandler.d(PlayResponse(timing, trackTimings))
                                        return
                                    }
                                    10 -> {
                                        val session = headers.b("Session")
                                        val transport = headers.b("Transport")
                                        if (session == null || transport == null) {
                                            throw ParserException.b(
                                                "Missing mandatory session or transport header",
                                                null
                                            )
                                        }
                                        val sessionHeader = h_2.c(session)
                                        Checks.checkState(client.L != -1)
                                        client.L = 1
                                        client.I = sessionHeader.a
                                        client.d()
                                        return
                                    }
                                    else -> throw IllegalStateException()
                                }
                            } catch (ex: ParserException) {
                                ex
                            } catch (ex: IllegalArgumentException) {
                                ex
                            }
                        }
                        // Wraps the caught parsing or argument exception as the cause of a
                        // playback error.
                        d_2.b(client, RtspMediaSource.RtspPlaybackException(error))
                    }
                } else {
                    // Requests sent by the server are answered with 405 Method Not Allowed.
                    val requestMatcher = h_2.a.matcher(lines[0])
                    Checks.checkArgument(requestMatcher.matches())
                    h_2.a(requestMatcher.group(1)!!)
                    Uri.parse(requestMatcher.group(2)!!)
                    val headerBoundary = lines.indexOf("")
                    Checks.checkArgument(headerBoundary > 0)
                    val rawHeaders = lines.subList(1, headerBoundary)
                    val builder = e_2.a_2()
                    builder.b(rawHeaders)
                    val headers = e_2(builder)
                    LineJoiner(h_2.h).join(lines.subList(headerBoundary + 1, lines.size))
                    // The incoming request's CSeq is echoed into the reply headers built from the
                    // client's c and I.
                    val cseq = Integer.parseInt(headers.b("CSeq")!!)
                    val senderClient = sender.`this$0`
                    val builder2 = e_2.a_2(senderClient.c, senderClient.I, cseq)
                    val responseHeaders = e_2(builder2)
                    Checks.checkArgument(responseHeaders.b("CSeq") != null)
                    // The reply consists of the status line, then one "name: value" line per
                    // header value in key order. Two empty strings end the message.
                    val headersBuilder = FrozenList.Builder<String>()
                    headersBuilder.add(PlayerUtil.formatInvariant("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"))
                    val headerMap = responseHeaders.a
                    val keyView = headerMap.map
                    var keys = keyView.keySet
                    // The key set is created lazily and cached back on the map view, so later
                    // reads reuse it.
                    if (keys == null) {
                        keys = keyView.createKeySet()
                        keyView.keySet = keys
                    }
                    val iterator = keys.unmodifiableIterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as String
                        val values = headerMap.get(entry)
                        for (element in 0 until values.size) {
                            headersBuilder.add(
                                PlayerUtil.formatInvariant("%s: %s", entry, values[element])
                            )
                        }
                    }
                    headersBuilder.add("")
                    headersBuilder.add("")
                    val response = headersBuilder.build()
                    d_2.c(senderClient, response)
                    senderClient.G.c(response)
                    // Raises the sender's next CSeq past the server's: with 4 stored and an
                    // incoming CSeq of 7, it becomes 8. With 9 stored, it stays 9.
                    sender.a = Math.max(sender.a, cseq + 1)
                }
                return
            }
            19 -> {
                (target as VideoEvents.Dispatcher).listener.onDecoderStats(payload as DecoderStats?)
                return
            }
            20 -> {
                (target as VideoEvents.Dispatcher).listener.onError(payload as Exception?)
                return
            }
            21 -> {
                ((target as Map.Entry<*, *>)
                    .key as EventHandler)
                    .handle(payload as Event?)
                return
            }
            22 -> {
                val priorityHolder = target as PriorityThreadFactory
                val task = payload as Runnable?
                android.os.Process.setThreadPriority(priorityHolder.priority)
                val policy = priorityHolder.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task!!.run()
                return
            }
            23 -> {
                val task = payload as Runnable?
                val completer = target as ScheduledFutureTask.Completer
                // A failure from the task is passed to fail and then rethrown, so the calling
                // thread also sees it. Only Exception subclasses reach fail; Errors pass straight
                // through.
                try {
                    task!!.run()
                } catch (ex: Exception) {
                    (completer as ScheduledFutureTask.ResultCallbackHolder).`this$0`.fail(ex)
                    throw ex
                }
                return
            }
            24 -> {
                val sampler = target as CpuSampler
                val timer = payload as com.google.firebase.perf.util.l_2?
                val reading: CpuMetricReading? = sampler.readMetric(timer)
                // A null reading is skipped, so readings only ever gains non-null entries.
                if (reading != null) {
                    sampler.readings.add(reading)
                }
                return
            }
            25 -> {
                val paymentViewModel = (target as ScanFragment).viewModel
                val sidData = payload as String

                val invoiceUseCase = paymentViewModel.invoiceUseCase
                // Splits on the literal "{?}". Fewer than four parts throws
                // IndexOutOfBoundsException, and missing parts 4 to 7 become null.
                val parser = sidData.split("{?}")
                val e = Sid9InvoiceRaw(
                    parser[0],
                    parser[1],
                    parser[2],
                    parser[3],
                    parser.getOrNull(4),
                    parser.getOrNull(5),
                    parser.getOrNull(6),
                    parser.getOrNull(7)
                )
                val fetch = invoiceUseCase.api.fetchOnlineInvoice(e.invoiceNo, e.transactionDate)
                val mapper = FunctionAdapter(27, IdentityMapper.INSTANCE)
                val mapped = MappedSingle(fetch, mapper)
                val fallback = SwitchMappingAdapter(8, MapInvoiceNotFoundError(e))
                // Errors from the mapped fetch are handed to the fallback built around the parsed
                // record. observeOn comes after that, so both outcomes reach the handlers on the
                // main thread.
                val observed = ResumedSingle(mapped, fallback).observeOn(Schedulers.mainThread())
                val loading = IndexedConsumer(27, ShowLoadingStartAction(paymentViewModel))
                val withLoading = SubscribeHookSingle(observed, loading)
                val finished = ActionRunnable(8, paymentViewModel)
                // Subscription happens here, with the finishing action wrapping the whole chain.
                // The disposable is tied to the view model's composite.
                DisposableExt.addToViewModelComposite(
                    Subscribers.subscribeBy(
                        FinallySingle(withLoading, finished),
                        ErrorHandler(paymentViewModel),
                        InvoiceResultHandler(paymentViewModel)
                    ),
                    paymentViewModel
                )
                return
            }
            26 -> {
                val activity = target as SearchContactNetworkActivity
                val msg = payload as String?

                val progress: ProgressBar = activity.binding.progress
                // Hides the progress bar, then records the query length, so a null payload throws
                // after the bar is already hidden. The state, list and official-account result
                // layouts are then made visible; layoutState is set visible twice.
                ViewExt.hide(progress)
                val searchLength = activity.mainViewModel.queryLength
                searchLength.i(msg!!.length)
                val layoutState: ConstraintLayout = activity.binding.layoutState
                ViewExt.setVisibleOrGone(layoutState, true)
                val layoutRecyclerview: LinearLayoutCompat = activity.binding.layoutRecyclerview
                ViewExt.setVisibleOrGone(layoutRecyclerview, true)
                val layoutStateAgain: ConstraintLayout = activity.binding.layoutState
                ViewExt.setVisibleOrGone(layoutStateAgain, true)
                val resultLayout =
                    activity.binding.layoutOfficialAccount.viewSearchUsernameResultOA as ConstraintLayout
                ViewExt.setVisibleOrGone(resultLayout, true)
                return
            }
            else -> {
                val activity = target as ShopDetailActivity
                val shopBinding = payload as ProfileDetailBinding
                val seeMore: TextView = activity.binding.buttonTermsSeeMore
                // The line count is read from the payload binding's text before maxLines is
                // clamped to 2. The terms see-more view's visibility depends on whether that text
                // has more than two lines.
                ViewExt.setHiddenOrInvisible(seeMore, shopBinding.birthdayText.lineCount > 2)
                activity.binding.birthdayText.maxLines = 2
                return
            }
        }
    }

}
