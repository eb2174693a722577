/*
 * Gathers thirty unrelated tasks behind one Runnable: opcodes 0 to 28 each have a branch of run(),
 * and any other value falls to the StickerModel branch. target is cast to the type the chosen
 * branch needs. Most branches are one call, while opcode 5 loads an emoji font and hands the
 * result to a callback, opcode 18 builds and sends the app start trace, and the else branch runs a
 * guarded update cycle. Opcode 16 defers to saveJoinedStrings, which reads target itself.
 */
package app.callback

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.impl.background.systemalarm.c_2
import app.action.gone
import app.action.show
import app.base.DismissListener
import app.call.CallUiState
import app.call.CallViewModel
import app.callbacks.MediaCodecDecoder
import app.future.ResultFuture
import app.list.ListFragment
import app.listener.RetryTask
import app.media.MediaLoader
import app.perf.ProcessState
import app.points.earned.PointEarnedFragment
import app.query.InterceptedDatabase
import app.query.InterceptedStatement
import app.tasks2.PrefsStringSetWriter
import app.queue.ServiceBinder
import app.selection.AlertDialog2
import app.lannovo.events.EditorStateHolder
import app.snapshot.SnapshotHost
import app.sticker.StickerModel
import app.trace.TraceSection
import app.transport.MetricDispatcher
import app.typeface.FontFileUtils
import app.typeface.TypefaceFactory
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.rtsp.f
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.RecordingView
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import scan.ScanFragment
import scan.UnsupportedFormatDialogBuilder
import java.util.ArrayList

/** Runs one of several small tasks, chosen by [opcode], on the captured [target]. */
class ActionRunnable(val opcode: Int, val target: Any?) :
    Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val insetsPadding = target as ActivityChangeUsernameBinding
                // Passes the current value of config back into update.
                insetsPadding.update(insetsPadding.config.value)
            }

            1 -> {
                (target as MediaCodecDecoder).process()
            }

            2 -> {
                target as app.callbacks.ActionCallback
                // The bare as statement smart-casts target, so trigger is called without a new
                // variable.
                target.trigger()
            }

            3 -> {
                (target as SnapshotHost.SnapshotHostListener).fail(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            }

            4 -> {
                val activity = target as RetryTask
                // A cancelled task is skipped, so cancelling before this runs stops the retry.
                if (!activity.cancelled) {
                    activity.retry()
                }
            }

            5 -> {
                val fontRequestEmojiCompatConfig = target as androidx.emoji2.text.k_2.b_2
                // h is the callback that later gets the result or error; if it is already null
                // when checked under the lock on d, the branch returns without fetching.
                synchronized(fontRequestEmojiCompatConfig.d) { if (fontRequestEmojiCompatConfig.h == null) return }
                try {
                    val fontResult = fontRequestEmojiCompatConfig.d()
                    val statusCode = fontResult.resultCode
                    if (statusCode == 2) {
                        synchronized(fontRequestEmojiCompatConfig.d) {}
                    }
                    // Any non-zero result code throws, and the catch below passes that error to h.
                    if (statusCode != 0) throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    // The nested try/finally pairs end their trace sections in reverse order of
                    // beginning, so begin and end stay balanced even when typeface creation,
                    // mapping or parsing throws.
                    val metadataRepo = try {
                        TraceSection.Impl.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fontHelper = fontRequestEmojiCompatConfig.c
                        val context = fontRequestEmojiCompatConfig.a
                        fontHelper!!
                        val typeface = TypefaceFactory.instance.createFromFonts(context, arrayOf(fontResult), 0)
                        val mmap = FontFileUtils.mmap(fontRequestEmojiCompatConfig.a, fontResult.uri)
                        // Both the mapped font file and the typeface are required, and either
                        // being null raises the same error.
                        if (mmap == null || typeface == null) throw RuntimeException("Unable to open file.")
                        try {
                            TraceSection.Impl.begin("EmojiCompat.MetadataRepo.create")
                            val metadata = androidx.emoji2.text.l_2.a(mmap)
                            // This last expression of the inner try becomes metadataRepo, pairing
                            // the typeface with the metadata parsed from the mapped file.
                            androidx.emoji2.text.m_2(typeface, metadata)
                        } finally {
                            TraceSection.Impl.end()
                        }
                    } finally {
                        TraceSection.Impl.end()
                    }
                    // h is read again under the lock instead of reusing the first check, and a
                    // null callback drops the result.
                    synchronized(fontRequestEmojiCompatConfig.d) {
                        val loaderCallback =
                            fontRequestEmojiCompatConfig.h
                        loaderCallback?.b(metadataRepo)
                    }
                    // b() runs after the callback on both the success path and the failure path.
                    fontRequestEmojiCompatConfig.b()
                } catch (t: Throwable) {
                    synchronized(fontRequestEmojiCompatConfig.d) {
                        val loaderCallback = fontRequestEmojiCompatConfig.h
                        loaderCallback?.a(t)
                    }
                    fontRequestEmojiCompatConfig.b()
                }
            }

            6 -> {
                (target as InterceptedDatabase).apply {
                    throw NullPointerException()
                }
            }

            7 -> {
                (target as InterceptedStatement).apply {
                    throw NullPointerException()

                }
            }

            8 -> {
                val defaultWorker = target as CoroutineWorker
                // s.d(null) is called only when C.a holds a ResultFuture.Cancellation.
                if (defaultWorker.C.a is ResultFuture.Cancellation) {
                    defaultWorker.s.d(null)
                }
            }

            9 -> {
                c_2.b(target as c_2?)
            }

            10 -> {
                val player = target as com.google.android.exoplayer2.b0_2
                player.c()
            }

            11 -> {
                val eventDispatcher = (target as DefaultDrmSessionManager.c_2?)!!
                // c acts as a done flag: the first run calls b.b(a) when b is non-null, removes
                // this dispatcher from the enclosing manager's n and sets c, so later runs do
                // nothing.
                if (!eventDispatcher.c) {
                    val session = eventDispatcher.b
                    if (session != null) session.b(eventDispatcher.a)
                    // the enclosing manager instance
                    eventDispatcher.`this$0`.n.remove(eventDispatcher)
                    eventDispatcher.c = true
                }
            }

            12 -> {
                (target as com.google.android.exoplayer2.source.m_2).c0 = true
            }

            13 -> {
                val dashMediaSource = target as DashMediaSource
                dashMediaSource.B()
            }

            14 -> {
                val listener = (target as MediaLoader)
                // finished is set before onFinished, so anything called from onFinished already
                // sees the loader as finished.
                listener.finished = true
                listener.onFinished()
            }

            15 -> {
                f.a(target as f?)
            }

            16 -> {
                saveJoinedStrings()
            }

            17 -> {
                val textureEglManager = target as ServiceBinder.BindRequest
                val eventLogger = textureEglManager.intent
                val event = eventLogger.action
                textureEglManager.completion.d(null)
            }

            18 -> {
                val appStartTrace = target as AppStartTrace
                // The root trace spans from a() to I, and three subtraces cover a() to G, G to H
                // and H to I, each named from b_2 and stamped with its start point's a. With b
                // values 100, 250, 300 and 420, the root lasts 320 and the subtraces 150, 50 and
                // 120, which add up to the root.
                val child = TraceMetric.newBuilder()
                child.m(com.google.firebase.perf.util.b_2.APP_START_TRACE_NAME.toString())
                child.k(appStartTrace.a().a)
                val appStart = appStartTrace.a()
                val appEnd = appStartTrace.I
                child.l(appEnd.b - appStart.b)
                // Capacity 3 matches the three subtraces added below.
                val attachments = ArrayList<TraceMetric>(3)
                val callBackReceiver = TraceMetric.newBuilder()
                callBackReceiver.m(com.google.firebase.perf.util.b_2.ON_CREATE_TRACE_NAME.toString())
                callBackReceiver.k(appStartTrace.a().a)
                val createStart = appStartTrace.a()
                val createEnd = appStartTrace.G
                callBackReceiver.l(createEnd.b - createStart.b)
                attachments.add(callBackReceiver.b() as TraceMetric)
                val childFromEntry = TraceMetric.newBuilder()
                childFromEntry.m(com.google.firebase.perf.util.b_2.ON_START_TRACE_NAME.toString())
                childFromEntry.k(appStartTrace.G.a)
                val startBegin = appStartTrace.G
                val startEnd = appStartTrace.H
                childFromEntry.l(startEnd.b - startBegin.b)
                attachments.add(childFromEntry.b() as TraceMetric)
                val builder = TraceMetric.newBuilder()
                builder.m(com.google.firebase.perf.util.b_2.ON_RESUME_TRACE_NAME.toString())
                builder.k(appStartTrace.H.a)
                val resumeBegin = appStartTrace.H
                val resumeEnd = appStartTrace.I
                builder.l(resumeEnd.b - resumeBegin.b)
                attachments.add(builder.b() as TraceMetric)
                // d() is called on child before each direct write through child.b, once for the
                // subtraces and once for the perf sessions taken from O.
                child.d()
                (child.b as TraceMetric).addAllSubtraces(attachments)
                val appState = appStartTrace.O
                val append = appState.a()
                child.d()
                (child.b as TraceMetric).addPerfSessions(append)
                val sb = child.b()
                val processState = ProcessState.FOREGROUND_BACKGROUND
                // The built metric goes to appStartTrace.b with FOREGROUND_BACKGROUND as its
                // process state.
                appStartTrace.b.c(sb, processState)
            }

            19 -> {
                val errorWithContext = target as MetricDispatcher
                val gate = errorWithContext.gate
                val enabled = errorWithContext.enabled
                // Both gates get the same enabled value, so they end up matching after this runs.
                gate.primary.setEnabled(enabled)
                gate.secondary.setEnabled(enabled)
            }

            20 -> {
                val ballView = target as CallViewModel
                ballView.uiState.k(CallUiState.HIDE)
            }

            21 -> {
                val chip = target as ChatActivity
                val image = chip.binding
                com.google.android.gms.internal.measurement.c2_2.O(chip, image.plainInput)
            }

            22 -> {
                val issue = target as RecordingView
                // The safe call makes this a no-op when no listener is set.
                issue.recordingListener?.onRecordCancel()
            }

            23 -> {
                val textView = target as PopupWindow
                textView.dismiss()
            }

            24 -> {
                val alert = target as AddLifeStylePostActivity
                // The preview is hidden and selection cleared before updateSubmitState, so the
                // submit state reflects the empty selection.
                alert.binding.layoutVideoPreview.gone(false)
                alert.binding.recyclerViewPhoto.show()
                alert.photoAdapter.M(emptyList())
                alert.selectedVideo = null
                alert.updateSubmitState()
            }

            25 -> {
                val positionInfo = target as ScanFragment
                val visible = positionInfo.requireContext()
                val cause = AlertDialog2(visible, UnsupportedFormatDialogBuilder(positionInfo))
                // The listener is set before show(), so any later dismissal reaches
                // DismissListener with code 2 and the fragment.
                cause.setOnDismissListener(DismissListener(2, positionInfo))
                cause.show()
            }

            26 -> {
                val cell = target as PointEarnedFragment
                // isReady is cleared after scrolling, so only the first run after it is set moves
                // the header list to item 0.
                if (cell.isReady) {
                    val token =
                        cell.binding
                    (token.headerView as RecyclerView).scrollToPosition(0)
                    cell.isReady = false
                }
            }

            27 -> {
                val textRenderer = target as ListFragment
                textRenderer.refresh()
            }

            28 -> {
                val effect = target as EditorStateHolder
                effect.setChanged(true)
            }

            else -> {
                val story = target as StickerModel
                // compareAndSet(true, false) checks and clears updateRequested in one atomic step,
                // so for each request only one run goes on; a run that finds it already false does
                // nothing.
                if (story.updateRequested.compareAndSet(true, false as Boolean)) {
                    val fileUtil = story.state
                    // If state is not ready, the update is rescheduled only when alwaysUpdate is
                    // set; otherwise the request is dropped.
                    if (fileUtil.isReady()) {
                        val oval: Boolean
                        if (story.needsPreparation) {
                            // On the first update that needs preparation, each entry's value is
                            // filled once from its provider, and initialized stops this from
                            // repeating.
                            if (!story.initialized) {
                                story.initialized = true
                                for (path in story.entries) {
                                    path.value = path.provider.invoke()
                                }
                            }
                            oval = story.prepare()
                            // needsPreparation becomes the opposite of the prepare result: a false
                            // result keeps it true and leads to scheduleUpdate below, while a true
                            // result clears it so later updates skip prepare.
                            story.needsPreparation = oval.xor(true)
                        } else {
                            oval = true
                        }
                        if (oval) {
                            // On success the model commits, state is reset and released, and a
                            // refresh requested in the meantime is cleared and triggers one more
                            // scheduleUpdate; a failed prepare only reschedules.
                            story.commit()
                            fileUtil.reset()
                            fileUtil.release()
                            if (story.refreshRequested.compareAndSet(true, false as Boolean)) {
                                story.scheduleUpdate()
                            }
                        } else story.scheduleUpdate()
                    } else if (story.alwaysUpdate) story.scheduleUpdate()
                }
            }
        }
    }

    /**
     * Writes every item followed by separator into one string under key, so items a and b with
     * separator ; are stored as a;b; with a trailing separator. The lock on items keeps them from
     * changing while joined, and SharedPreferences commit() writes synchronously.
     */
    private fun saveJoinedStrings() {
        val storage = target as PrefsStringSetWriter
        synchronized(storage.items) {
            val prefs = storage.prefs.edit()
                val string = storage.key
                val cur = StringBuilder()
                for (item in storage.items) {
                    cur.append(item)
                    cur.append(storage.separator)
                }
                prefs.putString(string, cur.toString()).commit()
        }
    }

}
