/*
 * Gathers many unrelated callbacks in one class; each interface method switches on the integer
 * kind and casts owner and payload to what that branch needs. The subscribe methods delete a file,
 * read image bounds, filter invoice prizes and build referral links. execute reads a request
 * status or records dropped-event counts on a Dispatcher. attach passes a future's completer into
 * camera startup or surface work and returns a label. invoke forwards player and DRM events to a
 * Worker, and apply removes a key from a TaskSet's pending collection. A mismatched owner or
 * payload type fails at its cast.
 */
package app.callback

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import app.sticker.Worker
import app.mapper.EmitterCallback
import app.mapper.ExpectedKeyMatcher
import app.mapper.ImageCompressor
import app.mapper.UserRepositoryImpl
import app.model.IntPair
import app.model.InvoicePrizes
import app.model.User
import camera.CameraInitializer
import camera.SurfaceRequest
import com.google.android.exoplayer2.PlaybackException
import completables.CompletableCreator.Completion
import executors.CameraExecutors
import futures.FutureAdapter.Attachable
import futures.FutureAdapter.Completer
import futureutil.ChainedFuture
import futureutil.FutureUtils
import id.co.velrotro.app.R
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.app.repository.InvoiceRepositoryImpl
import id.co.velrotro.domain.model.exception.InvalidImageSizeException
import linkcontent.LinkContent
import linkcore.CreateUrlRequest
import linkcore.LinkPreferences
import linkutil.LinkOptions
import listeners.ListenerGroup.Callback
import media.Registry2
import metrics.DroppedEvent
import reactive.EmitterSource
import reactive.FileDeleter
import registry.TaskSet
import singles.SingleCreator.Emitter
import startup.StartupTask
import sync.SyncGuard.Executable
import tasks.Consumer
import tasks.Token
import transport.Request
import upload.Dispatcher
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour.
 */
class DispatchCallback(val owner: Any?, val kind: Int, val payload: Any?) : Attachable, Executable, Callback, Consumer, EmitterSource,
        FileDeleter {
    override fun subscribe(callback: Completion) {
        val path = payload as String
        // Every outcome of the delete becomes a Result, so the caller is told exactly once, either
        // by onError or by onComplete.
        val result = runCatching {
            val file = File(path)
            // delete returns false rather than throwing for a missing or undeletable file, so that
            // case is turned into an exception here.
            if (!file.delete()) {
                throw Exception("fail to delete $path")
            }
            Unit
        }
        result.exceptionOrNull()?.let {
            callback.onError(it)
        }
        result.onSuccess {
            callback.onComplete()
        }
    }

    override fun subscribe(emitter: Emitter) {
        when (kind) {
            15 -> {
                val userRepositoryImpl = owner as ImageCompressor
                val uriString = payload as String
                val inputStream = userRepositoryImpl.context.contentResolver.openInputStream(Uri.parse(uriString))
                // A null stream from the resolver falls through to the elvis branch with the same
                // InvalidImageSizeException; use closes a stream that did open.
                inputStream?.use { stream ->
                    val optionsJustBounds = BitmapFactory.Options()
                    // Only the header is decoded, which fills outWidth and outHeight without
                    // allocating pixels. Both stay -1 when decoding fails.
                    optionsJustBounds.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(stream, null, optionsJustBounds)

                    val (width, height) = ImageCompressor.scaledSize(optionsJustBounds.outWidth, optionsJustBounds.outHeight)
                    // A width of zero or less is treated as an unusable image and reported as an
                    // error.
                    if (width > 0) {
                        emitter.onSuccess(IntPair(width, height))
                    } else {
                        emitter.onError(InvalidImageSizeException())
                    }
                } ?: run { emitter.onError(InvalidImageSizeException()) }
            }
            16 -> {
                val prizes = owner as List<InvoicePrizes>
                val repo = payload as InvoiceRepositoryImpl
                // Working on a copy leaves the caller's prize list untouched.
                val result = arrayListOf<InvoicePrizes>().apply { addAll(prizes) }
                // Prize keys join invoiceNo and drawType with an underscore, for example B7_1. A
                // stored id equal to a key removes the entries ExpectedKeyMatcher matches for it,
                // so prizes already recorded are dropped.
                repo.getInvoiceNosForPrizeDialog().forEach { id ->
                    val prizesIds = prizes.map { "${it.invoiceNo}_${it.drawType}" }
                    prizesIds.forEach {
                        if (it == id) {
                            result.removeAll(ExpectedKeyMatcher(id))
                        }
                    }
                }
                // The list is read again and the keys of the remaining prizes are appended to it.
                // Saving it as JSON means those prizes are filtered out on a later run.
                val prizesIds = result.map { "${it.invoiceNo}_${it.drawType}" }
                val ids = repo.getInvoiceNosForPrizeDialog().apply {
                    addAll(prizesIds)
                }
                val json = ids.toJson2()
                repo.localData.sid9PrizeDialogRecord = json
                emitter.onSuccess(result)
            }
            else -> {
                val user = owner as User
                val repo = payload as UserRepositoryImpl
                val linkContent = LinkContent().apply {
                    // A referral code Q9 gives the identifier referral_code/Q9.
                    canonicalIdentifier = "referral_code/${user.referralCode}"
                    title = user.nickname
                    description = repo.context.getString(R.string.String_EventInvitePreview)
                    imageUrl = user.avatarUrl
                    indexMode = LinkContent.IndexMode.PUBLIC
                    localIndexMode = LinkContent.IndexMode.PUBLIC
                }
                val linkOptions = LinkOptions().apply {
                    channel = "exampleapp-android"
                    feature = "referral_code"
                    // Each call generates a fresh UUID, so no two requests share an identity
                    // value.
                    controlParams["identity"] = UUID.randomUUID().toString()
                }

                val preferences = LinkPreferences.getInstance(repo.context)

                // This flag selects the path. When it is true, the returned link is handed to
                // onLinkCreated directly. When it is false, emitterCallback travels inside the
                // request and delivers the result.
                val isTrackingEnable = preferences.getBoolean("bnc_tracking_state")

                // This emitter type is not generic, so it is passed without a cast.
                val emitterCallback = EmitterCallback(emitter)

                if (isTrackingEnable) {
                    val builder = linkContent.getLinkBuilder(repo.context, linkOptions)
                    var deepLink: String? = null
                    val client = builder.client
                    // If there is no client, deepLink stays null and that null is what
                    // onLinkCreated gets.
                    if (client != null) {
                        val params = builder.params ?: JSONObject()
                        // A JSONException here is only printed, and link creation continues.
                        try {
                            params.put("source", "android")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        deepLink = client.generateShortLink(
                            CreateUrlRequest(
                                builder.context, builder.alias, builder.type, builder.tags, builder.channel,
                                builder.feature, builder.stage, builder.campaign, params, null, false
                            )
                        )
                    }
                    emitterCallback.onLinkCreated(deepLink)
                } else {
                    val builder = linkContent.getLinkBuilder(repo.context, linkOptions)
                    val client = builder.client
                    // A missing client on this path ends the single with an error, and the
                    // callback is never used.
                    if (client != null) {
                        val params = builder.params ?: JSONObject()
                        try {
                            params.put("source", "android")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        client.generateShortLink(
                            CreateUrlRequest(
                                builder.context, builder.alias, builder.type, builder.tags, builder.channel,
                                builder.feature, builder.stage, builder.campaign, params, emitterCallback, true
                            )
                        )
                    } else {
                        emitter.onError(Exception("session has not been initialized Unable to initialize Branch. Check network connectivity or that your branch key is valid."))
                    }
                }
            }
        }
    }

    /**
     * Kind 6 returns the status the owner's event store gives for the request in payload. Every
     * other kind reads payload as counts keyed by name, records each as dropped with reason
     * INVALID_PAYLOD, and returns null.
     */
    override fun execute(): Any? {
        return when (kind) {
            6 -> {
                val dispatcher = owner as Dispatcher
                val pr = payload as Request
                val result = dispatcher.eventStore.fetchCurrentStatus(pr)
                result
            }
            else -> {
                val dispatcher = owner as Dispatcher
                val map = payload as Map<String, Int>
                // Each entry is one record, so an entry a to 3 records 3 dropped events under key
                // a; an empty map records nothing.
                map.entries.forEach {
                    dispatcher.healthStore.recordDropped(
                        it.value.toLong(),
                        DroppedEvent.ErrorReason.INVALID_PAYLOD,
                        it.key
                    )
                }
                null
            }
        }
    }

    /**
     * Each branch that returns passes the completer on to later work and returns a label string
     * for the future being built.
     */
    override fun attach(completer: Completer): String {
        return when (kind) {
            0 -> {
                val promise = payload as androidx.camera.core.impl.g0_2.a_2
                // The completer is wrapped in ChatListFragment and handed to the payload, and the
                // label returned is fixed.
                promise.b(ChatListFragment(completer))
                "submitStillCapture"
            }
            1 -> {
                val cameraInitializer = owner as CameraInitializer
                val context = payload as Context
                val executor = cameraInitializer.executor
                // The timestamp is read before scheduling, so StartupTask receives the time the
                // work was requested, not the time it started running.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(StartupTask(cameraInitializer, context, executor, completer, elapsedRealtime, 1))
                "CameraX initInternal"
            }
            2 -> {
                val converter = owner as AtomicReference<Completer?>
                val str = payload as String
                // The completer is only stored, so code holding the same AtomicReference can
                // complete it later. A payload of upload gives the label upload-status.
                converter.set(completer)
                "$str-status"
            }
            3 -> {
                val surfaceRequest = owner as SurfaceRequest
                val atomicSurfaceCompleter = payload as AtomicReference<Completer?>
                // The hash code in the label tells apart futures made for different SurfaceRequest
                // instances.
                atomicSurfaceCompleter.set(completer)
                "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
            }
            4 -> {
                androidx.activity.e_2.b(owner)
                throw NullPointerException()
            }
            else -> {
                val lifecycleCamera = owner as androidx.camera.lifecycle.d_2
                val cameraInitializer = payload as CameraInitializer
                // The chain is assembled while holding the monitor of the owner's a field.
                synchronized(lifecycleCamera.a) {
                    // The stored future is transformed with the initializer. A CallbackListener
                    // then pairs the transformed future with the object built from the initializer
                    // and completer, and both steps are given CameraExecutors.directExecutor().
                    val cameraProviderFuture = ChainedFuture.from(lifecycleCamera.c)
                        .transform(androidx.camera.lifecycle.b_2(cameraInitializer), CameraExecutors.directExecutor())
                    val nextFuture = androidx.camera.lifecycle.c_2(cameraInitializer, completer)
                    val executor = CameraExecutors.directExecutor()
                    cameraProviderFuture.addListener(FutureUtils.CallbackListener(cameraProviderFuture, nextFuture), executor)
                    "ProcessCameraProvider-initializeCameraX"
                }
            }
        }
    }

    /**
     * p1 is the Worker to notify, and the kind selects the event. Kinds 10 and 11 take their
     * arguments from payload and owner, and any kind outside 8 to 12 ends in onDrmSessionReleased.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            8 -> {
                val clazz = p1 as Worker
                clazz.onDrmKeysLoaded()
            }
            9 -> {
                val clazz = p1 as Worker
                clazz.onDrmKeysRemoved()
            }
            10 -> {
                val clazz = p1 as Worker
                val p = payload as PlaybackException
                clazz.onPlayerError(p)
            }
            11 -> {
                val clazz = p1 as Worker
                val p = payload as Registry2
                val w = owner as Worker.WorkerFactory
                // The factory from owner is passed first and the Registry2 from payload second.
                clazz.onDownstreamFormatChanged(w, p)
            }
            12 -> {
                val w = p1 as Worker
                w.onDrmKeysRestored()
            }
            else -> {
                val w = p1 as Worker
                w.onDrmSessionReleased()
            }
        }
    }

    /**
     * The pending key is removed under the TaskSet's own monitor, so it cannot interleave with
     * other code synchronized on the same set. The token is returned unchanged.
     */
    override fun apply(token: Token): Token {
        val cleanable = owner as TaskSet
        val str = payload as String
        synchronized(cleanable) {
            cleanable.pending.remove(str)
        }
        return token
    }
}
