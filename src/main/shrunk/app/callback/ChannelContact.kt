/*
 * Routes many unrelated callback interfaces through one class. Each override casts [target] to the
 * type its branch expects, and where an interface serves several uses it switches on [kind] to
 * pick the branch. A wrong pairing of kind and target is only caught as a ClassCastException when
 * the callback fires, not at construction, so whoever creates an instance must pass the target the
 * chosen branch casts to. Several overrides just forward to the target, while the kind 19 menu
 * branch builds a whole add-or-update address chain. No state is kept beyond the two constructor
 * values.
 */
package app.callback

import adapters.FunctionAdapter
import address.AddErrorHandler
import address.AddSuccessHandler
import address.IgnoredAddError
import address.IgnoredUpdateError
import address.UpdateErrorHandler
import address.UpdateSuccessHandler
import analytics.PlaybackListener
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.view.MenuItem
import android.webkit.GeolocationPermissions
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import bridges.FunctionBridge
import app.alerts.AlertSettingsConfigurator
import app.alerts.WebViewFragment
import camera.CharacteristicsSource
import capture.CaptureConfig
import app.entity.EntityChannel
import characteristics.CameraCharacteristicsWrapper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.perf.config.RemoteConfigManager
import com.hbb20.CountryCodePicker
import compat.PermissionRequester
import completion.CompletionAction
import config.RemoteConfigClient
import app.lifestyle.wiring.FunctionConsumer
import delegates.FunctionDelegate
import dialog.CustomAlertDialog
import disposal.Disposals
import events.ListenerList
import focus.ResultWaiter
import functions.TriFunction
import futures.FutureAdapter
import handlers.EventHandler
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.response.ApiMessages
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.info.PoiMapInfoActivity
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.preview.v2.PreviewItem
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherActivity
import invokers.FunctionInvoker
import java.time.YearMonth
import java.util.Arrays
import java.util.concurrent.ScheduledFuture
import lambdas.TriLambda
import loading.LoadingAction
import loading.LoadingCallback
import location.Address
import logging.Logger
import maybe.CreatedMaybe
import media.PlaybackMetadata
import mediapreview.ImageShareFailed
import mediapreview.ImageShareReady
import mediapreview.VideoShareFailed
import mediapreview.VideoShareReady
import merge.CombinedContinuation
import paging.PagedSource
import permissioncheck.PermissionChecker
import permissions.PermissionSets
import pipeline.StageListener
import app.video.player.VideoPlaybackInfo
import player.VideoPlayerFragment
import pointinfo.PointInfoDialog
import pointinfo.PointInfoRow
import points.PointInfoItem
import progress.ProgressAction
import proxy.DeferredSourceProxy
import receipt.LoadMoreRequest
import app.prize.ReceiptListViewModel
import request.CaptureRequestTracker
import rxops.FinallyCompletion
import rxops.SubscribeHook
import schedulers.MainScheduler
import source.HandlerSource
import source.PlaceholderSource
import store.EventStore
import subscribe.Subscriptions
import surface.OutputSurface
import sync.SyncGuard
import tasks.CompletionListener
import tasks.FailureListener
import tasks.SuccessStep
import tasks.Task
import tasks.TaskUtils
import wrappers.FunctionWrapper

// Shared callback: [kind] selects the behaviour, [target] is the object it was created for.
class ChannelContact(val kind: Int, val target: Any?) :
    StageListener,
    CharacteristicsSource,
    FutureAdapter.Resolver,
    CaptureConfig.Listener,
    SyncGuard.Section,
    com.google.android.exoplayer2.m_2.e_2,
    ListenerList.Event,
    HandlerSource,
    CompletionListener,
    FailureListener,
    SuccessStep,
    ActivityResultCallback<Any?>,
    Toolbar.OnMenuItemClickListener,
    PagedSource.BoundaryListener,
    CountryCodePicker.i_2,
    TabLayoutMediator.TabConfigurationStrategy,
    TriFunction,
    CreatedMaybe.Subscriber

{
    // Runs under the proxy's monitor, so the placeholder check, the pending list and the
    // registration form one step for any other code synchronizing on the same proxy.
    override fun register(handler: EventHandler) {
        val proxy = target as DeferredSourceProxy
        synchronized(proxy) {
            // While the source is still a PlaceholderSource, the handler is also remembered in
            // pendingHandlers. It is registered with the current source in both cases.
            if (proxy.source is PlaceholderSource) {
                proxy.pendingHandlers.add(handler)
            }
            proxy.source.register(handler)
        }
    }

    // Kind 17 handles a VideoPlayerFragment's activity result. Any other kind treats the result as
    // a map of permission grants for a WebViewFragment.
    override fun onActivityResult(o: Any?) {
        when(kind) {
            17 -> {
                val fragment = target as VideoPlayerFragment
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK. A cancelled or failed result leaves the player
                // untouched.
                if (result.resultCode == -1) {
                    // Restore runs whether or not the returned intent carries playback info. Only
                    // the seek depends on it.
                    fragment.playerViewModel().playbackState.restore()
                    val intent = result.data
                    // A missing intent and a missing extra both give null, and then no seek
                    // happens.
                    val videoPlaybackInfo: VideoPlaybackInfo? =
                        intent?.getParcelableExtra<VideoPlaybackInfo>("key_video_playback_info")
                    if (videoPlaybackInfo != null) {
                        fragment.seekTo(videoPlaybackInfo.playbackPosition)
                    }
                }
            }
            else -> {
                val fragment =
                    target as WebViewFragment
                // Each value must be a Boolean grant flag. A null or non-Boolean value throws at
                // the cast below.
                val map = o as Map<*, *>
                val iterator = map.entries.iterator()
                // Granted only when every requested permission was granted.
                var granted = true
                // Stops at the first denial. For example, {FINE: true, COARSE: false} ends false
                // on the second entry. An empty map leaves granted true.
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (!(next.value as Boolean)) {
                        granted = false
                        break
                    }
                }
                // The stored WebView geolocation request is answered with the combined result. If
                // none is stored, only the denial dialog below can follow.
                val request = fragment.geolocationRequest
                if (request != null) {
                    // The final false passed to the callback tells the WebView not to retain the
                    // decision, so the origin is asked again on a later request.
                    val origin = request.first as String
                    (request.second as GeolocationPermissions.Callback).invoke(origin, granted, false)
                }
                // On denial, a dialog built with AlertSettingsConfigurator shows the
                // location-usage text. It is skipped when the fragment has no context, as when it
                // is detached.
                if (!granted) {
                    val string = fragment.getString(R.string.AlertsContent_LocUsageAfterDenied)
                    val context: Context? = fragment.getContext()
                    if (context != null) {
                        CustomAlertDialog(
                            context,
                            AlertSettingsConfigurator(
                                context,
                                string
                            )
                        )
                        .show()
                    }
                }
            }
        }
    }

    // Copies the picker's selected code, including its leading plus, into the country-code text
    // field.
    override fun c() {
        val activity = target as SearchPhoneActivity
        val binding = activity.binding
        binding.countryCodeText.setText(binding.countryCodePicker.getSelectedCountryCodeWithPlus())
    }

    // When the task completes, the scheduled future is cancelled with interruption disallowed, so
    // a run already in progress is left to finish.
    override fun onComplete(task: Task<*>) {
        val future = target as ScheduledFuture<*>
        future.cancel(false)
    }

    // Delegates to the wrapped three-argument lambda and casts its result to List, so a null or
    // non-list result throws here.
    override fun apply(o1: Any?, o2: Any?, o3: Any?): Any? {
        val function = target as TriLambda
        return function.invoke(o1, o2, o3) as List<*>
    }

    override fun execute(): Any? {
        return (target as EventStore).cleanUp()
    }

    override fun get(key: CameraCharacteristics.Key<*>): Any? {
        val wrapper = target as CameraCharacteristicsWrapper
        return wrapper.get(key)
    }

    // Kind 15 chains remote-config work. Any other kind returns a task already completed with the
    // target as its result, so callers continue at once.
    override fun then(o: Any?): Task<*> {
        when(kind) {
            15 -> {
                val remoteConfig = target as RemoteConfigClient
                // Each config task is read once, and the same two instances go to both whenAll and
                // the continuation, so the continuation sees the tasks that were awaited.
                val fetched = remoteConfig.fetchedConfigs.get()
                val active = remoteConfig.activeConfigs.get()
                val combined = TaskUtils.whenAll(fetched, active)
                val continuation = CombinedContinuation(3, remoteConfig, fetched, active)
                // The continuation runs on the client's executor, not on the thread that completed
                // the combined task.
                return combined.continueWithTask(remoteConfig.executor, continuation)
            }
            else -> {
                val response = target as com.google.firebase.remoteconfig.internal.a_2.a_3
                return TaskUtils.completed(response)
            }
        }
    }

    // Stores the completer on the target so the target can finish the future later, and returns a
    // label for that future. Kind 2, kind 4 and any other kind each pick a different target type.
    override fun attachCompleter(completer: FutureAdapter.Completer): String {
        when(kind) {
            2 -> {
                (target as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            4 -> {
                (target as CaptureRequestTracker).completer = completer
                return "RequestCompleteFuture"
            }
            else -> {
                (target as OutputSurface).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    // Exactly two tabs are supported: index 0 is valid vouchers and index 1 is used or invalid
    // ones. Any other index throws, so the mediator's tab count must stay at two.
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val activity = target as MyVoucherActivity
        val str: String
        if (i == 0) {
            str = activity.getString(R.string.Tab_Voucher_Valid)
        } else if (i == 1) {
            str = activity.getString(R.string.Tab_Voucher_UsedInvalid)
        } else {
            throw Exception("index not matched")
        }
        tab.a(str)
    }

    // Kinds 9 and 10 pass the target to the listener given in o, through two different listener
    // methods. Any other kind ignores the target and calls onPlaybackEvent on o.
    override fun invoke(o: Any?) {
        when(kind) {
            9 -> {
                val metadata = target as com.google.android.exoplayer2.r_2
                val listener = o as com.google.android.exoplayer2.w_2.c_2
                listener.P(metadata)
            }
            10 -> {
                val payload = target as PlaybackMetadata
                (o as com.google.android.exoplayer2.w_2.c_2).l(payload)
            }
            else -> {
                (o as PlaybackListener).onPlaybackEvent()
            }
        }
    }

    // Kind 27 emits the id of the list's first channel and completes empty when the list is empty.
    // Other kinds emit the last message id.
    override fun subscribe(emitter: CreatedMaybe.Emitter) {
        when(kind) {
            27 -> {
                val list = target as List<*>
                val channel = list.firstOrNull() as EntityChannel?
                if (channel != null) {
                    emitter.onSuccess(channel.id)
                } else {
                    emitter.onComplete()
                }
            }
            else -> {
                val messages = target as ApiMessages
                // A Maybe cannot emit null, so a missing id completes without a value instead.
                if (messages.getLastMessageId() == null) {
                    emitter.onComplete()
                } else {
                    emitter.onSuccess(messages.getLastMessageId())
                }
            }
        }
    }

    // Not an override. It hands the item, together with the target host, to ChannelHost's static
    // handler.
    fun onItem(item: ChannelItem) {
        val host = target as ChannelHost
        ChannelHost.handleItem(host, item)
    }

    // Paging boundary callback for the end of the receipt list. It sends a load-more request only
    // when a month is selected and the view model allows more.
    override fun onItemAtEndLoaded(callback: PagedSource.BoundaryListener.LoadCallback) {
        val viewModel = target as ReceiptListViewModel
        Logger.instance.debug("onItemAtEndLoaded")
        var result: Unit? = null
        val date = viewModel.selectedMonth.value as YearMonth?
        if (date != null) {
            if (viewModel.canLoadMore) {
                // The callback travels with the request into the loadMoreRequests subject instead
                // of being finished here.
                val request = LoadMoreRequest(callback, date)
                viewModel.loadMoreRequests.onNext(request)
            }
            // Set whenever a month is selected, even if no request was sent. callback.finish runs
            // only when no month is selected.
            result = Unit
        }
        if (result == null) {
            callback.finish()
        }
    }

    // Passes the failure to RemoteConfigManager's static handler together with the manager.
    override fun onFailure(e: Exception) {
        val manager = target as RemoteConfigManager
        RemoteConfigManager.b(manager, e)
    }

    // Kind 18 serves the map screen, 19 the address form, 20 the point screen and any other kind
    // the media preview. Every branch returns true, so the click counts as handled even for items
    // a branch ignores.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(kind) {
            18 -> {
                val activity = target as PoiMapActivity
                val itemId = item.itemId
                // The collapse and expand items both log the same event and open the info screen.
                if (itemId == R.id.info_collapse || itemId == R.id.info_expand) {
                    activity.analytics().tracker.logEvent("Lifestyle_Map_clickInfo")
                    activity.startActivity(
                        Intent(activity, PoiMapInfoActivity::class.java)
                    )
                }
            }
            19 -> {
                // Ends as the district id: the newly picked district when it was edited, otherwise
                // the saved address's district, or null when the chosen source is empty.
                var integer: Int? = null
                val activity = target as ProfileAddressActivity
                if (item.itemId == R.id.check) {
                    val viewModel = activity.viewModel()
                    val str = activity.binding().addressInput.text.toString()
                    val provinceId = activity.viewModel().provinceId()
                    val str2 = activity.binding().addressDetailInput.text.toString()
                    val cityId = activity.viewModel().cityId()
                    val current = activity.viewModel()
                    if (current.isDistrictEdited) {
                        val value = current.district.value
                        if (value != null) {
                            integer = value.id
                        }
                    } else {
                        val value = current.address.value
                        if (value != null) {
                            integer = value.districtId
                        }
                    }
                    // An existing address value means an update by its id, and none means an add.
                    // Both paths attach a subscribe hook, observe on the main scheduler, pass
                    // errors to a handler, wrap a final action, then subscribe and register the
                    // disposable with the view model.
                    val data: LiveData<*> = viewModel.address
                    val existing = data.value
                    val interactor = viewModel.interactor
                    if(existing != null) {
                        val address = data.value!!
                        val addressId = (address as Address).id
                        val completion = interactor.repository.updateAddress(
                            str,
                            provinceId,
                            str2,
                            cityId,
                            0,
                            integer,
                            addressId
                        )
                        val loadingAction = LoadingAction(1, viewModel)
                        val observed = completion.doOnSubscribe(SubscribeHook(loadingAction))
                            .observeOn(MainScheduler.get())
                        val errorHandler = UpdateErrorHandler(viewModel)
                        // Errors are handled in doOnError, so the error slot given to subscribeBy
                        // is the ignoring instance.
                        val peeked = observed.doOnError(FunctionConsumer(27, errorHandler))
                        val finishAction = LoadingCallback(6, viewModel)
                        val finished = FinallyCompletion(peeked, finishAction)
                        val onError = IgnoredUpdateError.instance
                        val onComplete = UpdateSuccessHandler(viewModel)
                        val disposable = Subscriptions.subscribeBy(
                            finished,
                            onError,
                            onComplete,
                        )
                        Disposals.addTo(disposable, viewModel)
                    }
                    else {
                        val completion = interactor.repository.addAddress(
                            str,
                            provinceId,
                            str2,
                            cityId,
                            0,
                            integer
                        )
                        val progressAction = ProgressAction(2, viewModel)
                        val observed = completion.doOnSubscribe(SubscribeHook(progressAction)).observeOn(MainScheduler.get())
                        val errorHandler = AddErrorHandler(viewModel)
                        // Same chain as the update path, built with the add-specific handlers and
                        // actions.
                        val peeked = observed.doOnError(FunctionAdapter(29, errorHandler))
                        val finishAction = CompletionAction(9, viewModel)
                        val finished = FinallyCompletion(peeked, finishAction)
                        val onError = IgnoredAddError.instance
                        val onComplete = AddSuccessHandler(viewModel)
                        val disposable = Subscriptions.subscribeBy(
                            finished,
                            onError,
                            onComplete,
                        )
                        Disposals.addTo(disposable, viewModel)
                    }
                }
            }
            20 -> {
                val activity = target as PointActivity
                if (item.itemId == com.zxingcpp.R.id.info) {
                    // Nothing happens until point info has loaded. Each info item becomes a row
                    // numbered by its position, so the third item gets index 2.
                    val info = activity.viewModel().pointInfo.value
                    if (info != null) {
                        val items = info.items as Iterable<PointInfoItem>
                        val rows = items.mapIndexed { index, entry ->
                            PointInfoRow(
                                index,
                                entry.title,
                                entry.description
                            )
                        }
                        val params = PointInfoDialog.Params(
                            info.title,
                            rows
                        )
                        val dialog = PointInfoDialog()
                        val bundle = Bundle()
                        // The params go in as a parcelable in the arguments bundle, which Android
                        // keeps when the fragment is recreated.
                        bundle.putParcelable("key_param", params)
                        dialog.setArguments(bundle)
                        val fragmentManager = activity.getSupportFragmentManager()
                        val tag = PointInfoDialog::class.simpleName
                        dialog.present(fragmentManager, tag)
                    }
                }
            }
            else -> {
                val activity = target as PreviewMediaMessageActivity
                val itemId = item.itemId
                // The download starts at once when all download permissions are held. Otherwise
                // the permissions are requested with code 5998 and nothing is downloaded now.
                if (itemId == R.id.download) {
                    val permissions = PermissionSets.downloadPermissions
                    if (PermissionChecker.hasPermissions(activity, *Arrays.copyOf(permissions, permissions.size))) {
                        activity.downloadMedia()
                    } else {
                        PermissionRequester.request(activity, permissions, 5998)
                    }
                } else if (itemId == R.id.share) {
                    // Share acts only on image or video items. Any other item type, or no current
                    // item, does nothing.
                    val previewItem = activity.currentItem()
                    if (previewItem != null) {
                        if (previewItem is PreviewItem.Image) {
                            val viewModel = activity.viewModel()
                            val str = previewItem.media.imageUrl()
                            val downloader = viewModel.imageDownloader
                            // The image download is observed on the main scheduler. Success and
                            // failure reach the view model through wrappers, and the subscription
                            // joins the view model's disposals.
                            val download = downloader.download(str, true).observeOn(MainScheduler.get())
                            val ready = ImageShareReady(viewModel)
                            val onSuccess = FunctionWrapper(7, ready)
                            val failed = ImageShareFailed(viewModel)
                            Disposals.addTo(download.subscribe(onSuccess, FunctionBridge(24, failed)), viewModel)
                        } else if (previewItem is PreviewItem.Video) {
                            val viewModel = activity.viewModel()
                            val s = previewItem.media.videoUrl()
                            val downloader = viewModel.videoDownloader
                            // The video path mirrors the image path, with its own downloader and
                            // its own success and failure handlers.
                            val download = downloader.download(s).observeOn(MainScheduler.get())
                            val ready = VideoShareReady(viewModel)
                            val onSuccess = FunctionInvoker(17, ready)
                            val failed = VideoShareFailed(viewModel)
                            Disposals.addTo(download.subscribe(onSuccess, FunctionDelegate(8, failed)), viewModel)
                        }
                    }
                }
            }
        }
        return true
    }
}
