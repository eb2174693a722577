package app.callback

import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import id.co.velrotro.app.page.main.contact.ContactActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.info.PoiMapInfoActivity
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.OpenHourActivity
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity
import java.util.ArrayList
import app.callbacks2.MediaResultHandler
import app.chat2.ConsumerAdapter as CaptionConsumerAdapter
import app.callbacks2.RunnableDispatcher as CaptionUploadAction
import app.callbacks2.ContactRefreshFlagHandler as CaptionUploadConsumer
import app.callbacks2.DefaultErrorLogger as CaptionUploadErrorHandler
import app.callbacks2.RunnableDispatch3 as ChatUploadAction
import chat.ChatUploadConsumer
import app.callbacks2.ErrorToastHandler as ChatUploadErrorHandler
import app.callbacks2.MediaResultsHandler as ChatUploadResultHandler
import aw.d_2 as Subscriptions
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoFinally as SingleDoAfter
import io.reactivex.internal.operators.single.SingleDoOnSubscribe as SingleDoOn
import app.chat2.ConsumerAdapter
import contacts.FriendListViewModel
import app.chat.message.UrlMetadata
import media.MediaSource
import app.lifestyle.OpeningHoursChoice
import app.poi.PoiMapListDialogFragment
import app.prize.ReceiptPagingRequest
import app.paging.PagingRequestHelper
import app.tracking4.EventTrackingHolder
import app.alerts.WebViewFragment
import app.action.getMimeType
import app.action.getUris
import app.log.Logger2
import androidx.lifecycle.i
import app.prize.ReceiptListViewModel
import explore.LifestylePortalFragment

// One object serving many callback interfaces; `kind` selects the branch, `target` is the captured receiver.
@Suppress("IMPLICIT_CAST_TO_ANY")
class CallbackDispatcher(val kind: Int, val target: Any?) :
    ActivityResultCallback<Any?>,
    io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.Function3<Any, Any, Any, Any>,
    Toolbar.OnMenuItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    PagingRequestHelper.Request {

    override fun apply(input: Any): Any {
        val urlMetadata = target!! as UrlMetadata
        val error = input as Throwable
        return Pair(urlMetadata, null)
    }

    override fun onActivityResult(input: Any?) {
        when (kind) {
            16 -> {
                val activity = target!! as ChatActivity
                val result = input as ActivityResult
                val uriList = if (result.resultCode == -1) {
                    val data = result.data
                    data?.getUris() ?: emptyList()
                } else {
                    emptyList()
                }
                if (uriList.isNotEmpty()) {
                    Logger2.debug("select media: $uriList}")
                    val list = uriList.map { uri ->
                        val path = uri.toString()
                        val type = activity.getMimeType(uri)
                        when {
                            com.google.android.gms.internal.measurement.c2_2.B(type) -> MediaSource.Image(path)
                            com.google.android.gms.internal.measurement.c2_2.D(type) -> MediaSource.Video(path)
                            else -> MediaSource.Unknown
                        }
                    }
                    val viewModel = activity.mainViewModel
                    if (list.size > 10) {
                        val template = viewModel.getString(R.string.Toast_PhotoVideoLimit)
                        viewModel.toastMessage.i(String.format(template, 10))
                    }
                    val limited = list.take(10)
                    val upload = viewModel.mediaProcessor.processMedia(limited).observeOn(fv.a_2.a()) as Single<List<Result<*>>>
                    val consumer = ChatUploadConsumer(viewModel)
                    val adapter = ConsumerAdapter(24, consumer)
                    val withConsumer = SingleDoOn(upload, adapter)
                    val action = ChatUploadAction(viewModel, 1)
                    val disposable = Subscriptions.e(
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
                    data?.getUris() ?: emptyList()
                } else {
                    emptyList()
                }
                if (uriList.isNotEmpty()) {
                    val list = uriList.map { uri ->
                        val path = uri.toString()
                        val type = activity.getMimeType(uri)
                        when {
                            com.google.android.gms.internal.measurement.c2_2.B(type) -> MediaSource.Image(path)
                            com.google.android.gms.internal.measurement.c2_2.D(type) -> MediaSource.Video(path)
                            else -> MediaSource.Unknown
                        }
                    }
                    val viewModel = activity.getMainViewModel()
                    val current = viewModel.mediaResults.value
                    // Room left under the limit of 10 items.
                    val remaining = 10 - (current?.size ?: 0)
                    if (list.size > remaining) {
                        val template = viewModel.getString(R.string.Toast_PhotoVideoLimit)
                        viewModel.toastMessage.i(String.format(template, 10))
                    }
                    val limited = list.take(remaining)
                    val upload = (viewModel.checkMediaPreconditionUseCase.processMedia(limited) as Single<List<Result<app.model.ValidResult?>>>).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    val consumer = CaptionUploadConsumer(viewModel)
                    val adapter = CaptionConsumerAdapter(1, consumer)
                    val withConsumer = SingleDoOn(upload, adapter)
                    val action = CaptionUploadAction(viewModel, 1)
                    val withAction = SingleDoAfter(withConsumer, action)
                    val resultHandler = MediaResultHandler(viewModel, list)
                    val disposable = Subscriptions.e(withAction, CaptionUploadErrorHandler, resultHandler)
                    com.google.android.gms.internal.measurement.c2_2.g(disposable, viewModel.disposables)
                    viewModel.uploadDisposable = disposable
                }
            }

            19 -> {
                val activity = target!! as ContactActivity
                val map = input as Map<*, *>
                if (map.values.all { it as Boolean }) {
                    (activity.getMainViewModel() as FriendListViewModel).importContacts()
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
                        val viewModel = activity.viewModel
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
                        val viewModel = activity.mainViewModel
                        viewModel.buildItems(it.bo, activity.openHours)
                        activity.mainViewModel.enabled = true
                    }
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val host = target!! as LifestylePortalFragment
        tab.text = host.getString(LifestylePortalFragment.PortalTab.values()[position].titleResId)
    }

    override fun apply(first: Any, second: Any, third: Any): Any {
        val function = target!! as Function3<Any?, Any?, Any?, Any?>

        return function.invoke(first, second, third) as ArrayList<*>
    }

    override fun run(edge: PagingRequestHelper.Request.Callback) {
        val viewModel = target!! as ReceiptListViewModel
        Logger2.debug("onZeroItemsLoaded")
        val month = viewModel.month.value
        if (month != null) {
            val request = ReceiptPagingRequest(edge, month)
            viewModel.requestSubject.onNext(request)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            22 -> {
                val fragment = target!! as PoiMapListDialogFragment
                if (item.itemId == R.id.info_expand) {
                    org.koin.java.KoinJavaComponent.get<EventTrackingHolder>(EventTrackingHolder::class.java).eventTrackingManager.trackEvent("Lifestyle_Map_clickInfo")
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

}
