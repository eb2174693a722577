package app.callback

import android.content.ClipData
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.DeferrableSurface
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.abt.AbtException
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import id.co.velrotro.app.page.main.contact.ContactActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.info.PoiMapInfoActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.OpenHourActivity
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity
import id.co.velrotro.app.page.scannedfile.ScannedFileActivity
import `j$`.time.YearMonth
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import app.callbacks2.MediaResultHandler
import chat.CaptionConsumerAdapter
import chat.CaptionUploadAction
import chat.CaptionUploadConsumer
import chat.CaptionUploadErrorHandler
import chat.ChatUploadAction
import chat.ChatUploadConsumer
import chat.ChatUploadErrorHandler
import chat.ChatUploadResultHandler
import org.json.JSONException
import adapter.ConsumerAdapter
import analytics.PlaybackListener
import camera2.CharacteristicsGetter
import camera2.RepeatingRequestWaiter
import cameracompat.CharacteristicsCompat
import concurrent.FutureAdapter
import configstore.ConfigContainer
import contacts.FriendListViewModel
import database.DatabaseSource
import eventstore.EventDatabaseHelper
import eventstore.EventStore
import executors.BinaryPaths
import functions.Mapper
import functions.TriFunction
import future.ListenableResult
import futures.FutureChains
import imagecache.ImageFlags
import imageloading.GlideOptions
import inputmethod.CommitContentListener
import inputmethod.CommittedContent
import app.chat.message.UrlMetadata
import listeners.ListenerHub
import logging.Logger
import media.MediaSource
import paging.PagingBoundary
import pending.PendingQueue
import playback.ListenerRegistry
import playback.PlaybackLog
import app.lifestyle.OpeningHoursChoice
import app.poi.PoiMapListDialogFragment
import portal.PortalTabHost
import processing.EdgeProcessor
import processing.OutputEdge
import reactive.SingleCreator
import receipt.PagingViewModel
import app.prize.ReceiptPagingRequest
import remoteconfig.RemoteSettings
import rxext.Subscriptions
import ui.media.MediaViewModel
import scheduling.WorkRestorer
import single.EmitterSingle
import single.SingleDoAfter
import single.SingleDoOn
import surface.SurfaceSpec
import sync.SyncGuard
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskHandle
import tasks.TaskHandles
import app.tracking4.EventTrackingHolder
import transform.TransformMath
import app.action.IntentExt
import video.FrameReleaseTimer
import viewcompat.ReceivedContent
import viewcompat.ViewSupport
import app.alerts.WebViewFragment

// One object serving many callback interfaces; `kind` selects the branch, `target` is the captured receiver.
@Suppress("IMPLICIT_CAST_TO_ANY")
class CallbackDispatcher(val kind: Int, val target: Any?) :
    CharacteristicsGetter,
    FutureAdapter.Resolver,
    SurfaceSpec.RotationListener,
    CommitContentListener,
    SyncGuard.CriticalSection,
    EventStore.DatabaseFunction,
    ListenerRegistry.Event,
    FrameReleaseTimer.DisplayWatcher.Listener,
    TaskContinuation,
    TaskCompleteListener,
    DatabaseSource.Producer,
    ActivityResultCallback<Any?>,
    Mapper,
    TriFunction,
    Toolbar.OnMenuItemClickListener,
    ListenerHub.Listener,
    TabLayoutMediator.TabConfigurationStrategy,
    PagingBoundary.Callback,
    SingleCreator {

    override fun onCommitContent(content: CommittedContent, flags: Int, extras: Bundle?): Boolean {
        var bundle = extras
        val view = target!! as View
        val sdkInt = Build.VERSION.SDK_INT
        var handled = false
        // Flag 1 asks for a read permission grant on the content URI.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                content.impl.requestPermission()
            } catch (e: Exception) {
                return handled
            }
            val inputContentInfo = content.impl.getInputContentInfo() as InputContentInfo
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val impl = content.impl
        val clip = ClipData(content.impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ReceivedContent.Builder = if (sdkInt >= 31) {
            ReceivedContent.ApiBuilder(clip, 2)
        } else {
            ReceivedContent.CompatBuilder(clip, 2)
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(bundle)
        // A null remainder means the view consumed all of the content.
        if (ViewSupport.performReceiveContent(view, builder.build()) == null) {
            handled = true
        }
        return handled
    }

    override fun apply(input: Any?): Any? = when (kind) {
        9 -> run {
            val store = target!! as EventStore
            val database = input as SQLiteDatabase
            val encoding = EventStore.ENCODING
            database.compileStatement("DELETE FROM log_event_dropped").execute()
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                .execute()
            null
        }

        else -> run {
            val urlMetadata = target!! as UrlMetadata
            val error = input as Throwable
            Pair(urlMetadata, null)
        }
    }

    override fun onActivityResult(input: Any?) {
        when (kind) {
            16 -> {
                val activity = target!! as ChatActivity
                val result = input as ActivityResult
                val uriList = if (result.resultCode == -1) {
                    val data = result.data
                    (if (data != null) IntentExt.getUris(data) else null) ?: emptyList()
                } else {
                    emptyList()
                }
                if (uriList.isNotEmpty()) {
                    Logger.instance.log("select media: $uriList}")
                    val list = uriList.map { uri ->
                        val path = uri.toString()
                        val type = IntentExt.getMimeType(activity, uri)
                        when {
                            com.google.android.gms.internal.measurement.c2_2.B(type) -> MediaSource.ImageItem(path)
                            com.google.android.gms.internal.measurement.c2_2.D(type) -> MediaSource.VideoItem(path)
                            else -> MediaSource.Unknown
                        }
                    }
                    val viewModel = activity.getViewModel()
                    if (list.size > 10) {
                        val template = viewModel.getString(R.string.Toast_PhotoVideoLimit)
                        viewModel.toastMessage.i(String.format(template, 10))
                    }
                    val limited = list.take(10)
                    val upload = viewModel.mediaUploader.upload(limited)
                    val consumer = ChatUploadConsumer(viewModel)
                    val adapter = ConsumerAdapter(24, consumer)
                    val withConsumer = SingleDoOn(upload, adapter)
                    val action = ChatUploadAction(viewModel, 1)
                    val disposable = Subscriptions.subscribe(
                        SingleDoAfter(withConsumer, action),
                        ChatUploadErrorHandler(viewModel),
                        ChatUploadResultHandler(viewModel, list)
                    )
                    com.google.android.gms.internal.measurement.c2_2.g(disposable, viewModel.disposables)
                    viewModel.uploadDisposable = disposable
                }
            }

            17 -> {
                val activity = target!! as EditCaptionActivity
                val result = input as ActivityResult
                val uriList = if (result.resultCode == -1) {
                    val data = result.data
                    (if (data != null) IntentExt.getUris(data) else null) ?: emptyList()
                } else {
                    emptyList()
                }
                if (uriList.isNotEmpty()) {
                    val list = uriList.map { uri ->
                        val path = uri.toString()
                        val type = IntentExt.getMimeType(activity, uri)
                        when {
                            com.google.android.gms.internal.measurement.c2_2.B(type) -> MediaSource.ImageItem(path)
                            com.google.android.gms.internal.measurement.c2_2.D(type) -> MediaSource.VideoItem(path)
                            else -> MediaSource.Unknown
                        }
                    }
                    val viewModel = activity.getViewModel()
                    val current = viewModel.selectedMedia.currentItems()
                    // Room left under the limit of 10 items.
                    val remaining = 10 - (current?.size ?: 0)
                    if (list.size > remaining) {
                        val template = viewModel.getString(R.string.Toast_PhotoVideoLimit)
                        viewModel.toastMessage.i(String.format(template, 10))
                    }
                    val limited = list.take(remaining)
                    val upload = viewModel.mediaUploader.upload(limited)
                    val consumer = CaptionUploadConsumer(viewModel)
                    val adapter = CaptionConsumerAdapter(1, consumer)
                    val withConsumer = SingleDoOn(upload, adapter)
                    val action = CaptionUploadAction(viewModel, 1)
                    val withAction = SingleDoAfter(withConsumer, action)
                    val resultHandler = MediaResultHandler(viewModel, list)
                    val disposable = Subscriptions.subscribe(withAction, CaptionUploadErrorHandler.INSTANCE, resultHandler)
                    com.google.android.gms.internal.measurement.c2_2.g(disposable, viewModel.disposables)
                    viewModel.uploadDisposable = disposable
                }
            }

            19 -> {
                val activity = target!! as ContactActivity
                val map = input as Map<*, *>
                if (map.values.all { it as Boolean }) {
                    (activity.viewModelLazy.value as FriendListViewModel).importContacts()
                }
            }

            24 -> {
                val activity = target!! as NewPoiActivity
                val result = input as ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                    val openHourResult: OpenHourActivity.OpenHourResult? =
                        data?.getParcelableExtra("result")
                    openHourResult?.let {
                        val viewModel = activity.getViewModel()
                        val choice = OpeningHoursChoice(it.selectedItems)
                        viewModel.putOption(openHourResult.key, choice)
                    }
                }
            }

            else -> {
                val activity = target!! as OpenHourActivity
                val result = input as ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                    val periods: OpenHourDailyActivity.OpenHourListParcel? =
                        data?.getParcelableExtra("result")
                    periods?.let {
                        val viewModel = activity.getViewModel()
                        viewModel.buildItems(it.periods, activity.openHours)
                        activity.getViewModel().enabled = true
                    }
                }
            }
        }
    }

    override fun attachCompleter(completer: FutureAdapter.Result): String = when (kind) {
        1 -> {
            val waiter = target!! as RepeatingRequestWaiter
            waiter.completer = completer
            "WaitForRepeatingRequestStart[$waiter]"
        }

        2 -> {
            val surface = target!! as DeferrableSurface
            synchronized(surface.a, {
                surface.d = completer
            })
            "DeferrableSurface-termination($surface)"
        }

        3 -> {
            val future = target!! as ListenableResult
            FutureChains.propagate(false, future, completer, BinaryPaths.directExecutor())
            "nonCancellationPropagating[$future]"
        }

        else -> {
            val surface = target!! as OutputEdge.SettableSurface
            surface.completer = completer
            "SettableFuture hashCode: ${surface.hashCode()}"
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val host = target!! as PortalTabHost
        tab.a(host.getString(PortalTabHost.PortalTab.values()[position].getTitleResId()))
    }

    override fun onComplete(task: TaskHandle) {
        val entry = target!! as PendingQueue.Entry
        entry.completion.complete(null)
    }

    override fun combine(first: Any?, second: Any?, third: Any?): Any? {
        val function = target!! as Function3<Any?, Any?, Any?, Any?>

        return function.invoke(first, second, third) as ArrayList<*>
    }

    override fun execute(): Any? {
        val restorer = target!! as WorkRestorer
        for (context in restorer.eventStore.loadActiveContexts()) {
            restorer.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun get(key: CameraCharacteristics.Key<*>): Any? {
        val characteristics = target!! as CharacteristicsCompat

        return characteristics.get(key as CameraCharacteristics.Key<Any>)
    }

    override fun invoke(listener: Any?) {
        (listener as PlaybackListener).onEvent()
    }

    override fun then(task: TaskHandle): Any? = when (kind) {
        12 -> {
            val latch = target!! as CountDownLatch
            latch.countDown()
            null
        }

        else -> {
            val settings = target!! as RemoteSettings
            val activated: Boolean
            if (task.isSuccessful()) {
                val cache = settings.activatedConfigs
                synchronized(cache) {
                    cache.cachedTask = TaskHandles.forResult(null)
                }
                cache.storage.clear()
                if (task.getResult() != null) {
                    val experiments = (task.getResult() as ConfigContainer).experiments
                    val abtClient = settings.abtClient
                    if (abtClient != null) {
                        try {
                            abtClient.replaceAllExperiments(RemoteSettings.toExperimentList(experiments))
                        } catch (e: JSONException) {
                        } catch (e: AbtException) {
                        }
                    }
                }
                activated = true
            } else {
                activated = false
            }
            activated
        }
    }

    override fun onZeroItemsLoaded(edge: PagingBoundary.Callback.Edge) {
        val viewModel = target!! as PagingViewModel
        Logger.instance.log("onZeroItemsLoaded")
        val month = viewModel.selectedMonth.currentValue() as YearMonth?
        if (month != null) {
            val request = ReceiptPagingRequest(edge, month)
            viewModel.pagingRequests.onNext(request)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            22 -> {
                val fragment = target!! as PoiMapListDialogFragment
                if (item.itemId == R.id.info_expand) {
                    (fragment.trackerLazy.value as EventTrackingHolder).tracker.logEvent("Lifestyle_Map_clickInfo")
                    val context = fragment.requireActivity()
                    context.startActivity(Intent(context, PoiMapInfoActivity::class.java))
                }
                return true
            }
        }

        val fragment = target!! as WebViewFragment
        if (item.itemId == R.id.close) {
            fragment.activity?.finish()
        }
        return true
    }

    override fun produce(): Any? {
        val helper = target!! as EventDatabaseHelper

        return helper.writableDatabase
    }

    override fun onDisplayChanged(display: Display?) {
        val timer = target!! as FrameReleaseTimer
        if (display != null) {
            val durationNanos = (1E9 / display.refreshRate).toLong()
            timer.vsyncPeriodNs = durationNanos
            timer.vsyncOffsetNs = durationNanos * 80L / 100L
        } else {
            PlaybackLog.warn()
            timer.vsyncPeriodNs = -9223372036854775807L
            timer.vsyncOffsetNs = -9223372036854775807L
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun subscribe(emitter: EmitterSingle.Emitter) {
        val activity = target!! as ScannedFileActivity
        val size = (activity.viewModelLazy.value as MediaViewModel).imageUseCase.targetSize()
        val path = activity.imagePathLazy.value as String
        val request = com.bumptech.glide.c_2.b(activity).h(activity).b().V(path)
        val sized = request.K_2(GlideOptions().cacheStrategy(ImageFlags.DEFAULT))
            .Y((size.first as Number).toInt(), (size.second as Number).toInt())
        val bitmap = sized.get()

        emitter.onSuccess(bitmap as Bitmap)
    }

    override fun updateRotation(descriptor: SurfaceSpec.RotationDescriptor) {
        val edges = target!! as Map<EdgeProcessor.OutputSpec, OutputEdge>
        edges.entries.forEach { entry ->
            var rotation = descriptor.rotation() - entry.component1().rotation()
            if (entry.component1().isMirrored()) {
                rotation = -rotation
            }
            val normalizedRect = TransformMath.normalizedRect
            // Normalize into [0, 360).
            val normalized = (rotation % 360 + 360) % 360
            entry.component2().setRotation(normalized, -1)
        }
    }

}
