/*
 * Handles content shared into the app from other apps: the user searches and picks recent chats,
 * groups and contacts, then text is passed on or files are uploaded and sent to the chosen
 * channels. In onCreate, each debounced search text builds three lists from local chats, groups
 * and contacts, zips them and hands the merged result to the view model, while the two adapters
 * report selection changes back through callbacks. Share results, dialog toggles, error toasts and
 * close requests arrive as LiveData from ReceiveSharedViewModel. handleIncomingIntent branches on
 * the intent action and either gives text to the view model or gives URI strings to
 * shareToChannels, which uploads every file and then sends the message. Rx subscriptions are tied
 * either to this activity or to the view model's disposables.
 */
package id.co.velrotro.app.page.receiveshared

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import action.ActivityActionConsumer
import app.contact.list.ForwardChannelAdapter
import app.contact.list.SelectedContactAdapter
import app.analytics.AnalyticsProvider
import app.base.BaseActivity
import base.BaseFunctionWrapper
import callback.ConsumerWrapper
import click.ActivityConsumer
import common.CommonBiFunctionWrapper
import common.CommonFunctionWrapper
import common.HideKeyboardTouchListener
import common.addTo
import common.colorFromAttribute
import common.disposeWith
import app.action.throttleClicks
import consumer.ConsumerAdapter
import databinding.ActivityReceiveSharedBinding
import dialog.ActionAlertDialog
import focus.SearchFocusListener
import function.FunctionThreeWrapper
import handler.SuccessConsumerWrapper
import lambda.LambdaWrapper
import app.scan.KeyboardDismisser
import listener.ErrorConsumerWrapper
import livedata.ObserverAdapter
import mapper.MapperWrapper
import model.SelectableChannel
import observer.LiveDataObserver
import app.selrolin.AddContactsHeader
import app.selrolin.AddGroupsHeader
import app.chat.recent.ChannelToItemMapper as ChatToItemMapper
import app.chat.recent.ContactSearchFilter
import app.chat.recent.ContactToItemMapper
import app.chat.recent.GroupSearchFilter
import app.chat.recent.GroupToItemMapper
import app.selrolin.HandleSearchError
import app.selrolin.LoadingFlagResetTask
import app.selrolin.MarkRecentChannels
import app.selrolin.MergeThreeLists
import app.selrolin.PostSearchResult
import app.selrolin.updateItem as ReceiveSharedItemUpdater
import app.selrolin.updateFilteredList as ReceiveSharedListUpdater
import app.selrolin.ReceiveSharedViewModel
import app.chat.recent.RecentChatsHeaderInserter as SearchFilter
import app.selrolin.ReturnSecondArgumentSelector as SecondArgumentSelector
import app.selrolin.ShareDialogToggler
import app.selrolin.ShareErrorHandler
import app.selrolin.SharePermissionCallback
import app.selrolin.ShareResultToaster
import app.selrolin.ShareResultsUpdater
import selrolin.ShareSuccessHandler
import app.selrolin.ShowProgressLambda
import selrolin.StorageDeniedAlertAction
import repository.RepositoryFlatMapWrapper
import repository.RepositoryFunctionWrapper
import repository.RepositoryMapWrapper
import repository.ShareFileProcessor
import repository.ShareFileReader
import repository.ShareFileResolver
import repository.ShareFileUploader
import repository.ShareMessageSender
import repository.ShareUriMapper
import repository.UploadResultCollector
import transform.TransformWrapper

import com.google.android.gms.internal.measurement.c2_2
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.R

class ReceiveSharedActivity : BaseActivity() {
    private val viewModel: ReceiveSharedViewModel by viewModel()
    private val analytics: AnalyticsProvider by inject()
    /**
     * Exposes the injected analytics provider to other code in the same module without changing
     * the private field.
     */
    internal val analytics18: AnalyticsProvider get() = analytics

    internal val channelAdapter: ForwardChannelAdapter by inject()
    internal val searchAdapter by inject<SelectedContactAdapter>()

    /**
     * Inflated lazily on first access, which happens in onCreate's setContentView, so views are
     * never touched before the layout exists.
     */
    val binding by lazy { ActivityReceiveSharedBinding.inflate(layoutInflater) }
    var alertDialog: AlertDialog? = null
    /**
     * Number of items in the last handled share intent: 1 for ACTION_SEND, the list size for
     * ACTION_SEND_MULTIPLE, with null entries counted.
     */
    var selectedCount: Int = 0
    /** False once the user cancels the sharing dialog. */
    var isAppForward = true

    /**
     * The JVM name is renamed because the default getter name would clash with the
     * getMainViewModel override below; both return the same view model.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: ReceiveSharedViewModel get() = viewModel

    override fun getMainViewModel(): ReceiveSharedViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        analytics.tracker().logger.logEvent("chats_share_from_others_start")

        // textChanges emits the current text on subscribe, so this block runs once at start-up as
        // well, and then only after 500 ms without typing.
        binding.editSearch.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { keyword ->
                binding.imageDelete.visibility = if (keyword.isNotEmpty()) View.VISIBLE else View.GONE

                // The login check runs on every emission; a logged-out user is sent to phone
                // registration on the first, initial emission, and this activity is finished.
                if (getMainViewModel().isLoggedIn()) {
                    val mainViewModel = getMainViewModel()
                    // The current selection is read per search, so the filters below see whatever
                    // is selected when the debounce fires.
                    val selectedChannels = channelAdapter.getSelectedChannels()
                    val text = keyword.toString()
                    val chatRepository = mainViewModel.chatRepository

                    // Each of the three sources is a Single mapped through its own steps; none of
                    // them runs until the zip below subscribes.
                    val recentChats = chatRepository.localSource.getRecentChats()
                        .map(CommonFunctionWrapper(23, ChatToItemMapper))
                        .map(MapperWrapper(21, MarkRecentChannels(selectedChannels)))
                        .map(BaseFunctionWrapper(20, SearchFilter(text)))
                    val groups = chatRepository.localSource.getGroups()
                        .map(BaseFunctionWrapper(18, GroupToItemMapper))
                        .map(TransformWrapper(26, GroupSearchFilter(text, selectedChannels)))
                        .map(LambdaWrapper(13, AddGroupsHeader))
                    val contacts = mainViewModel.contactRepository.getContacts(true)
                        .map(BaseFunctionWrapper(19, ContactToItemMapper))
                        .map(TransformWrapper(27, ContactSearchFilter(text, selectedChannels)))
                        .map(LambdaWrapper(14, AddContactsHeader))

                    // The zip waits until all three lists arrive before merging them; if any
                    // source fails, the error consumer gets it and no result is posted. The
                    // subscription is disposed with the view model rather than the activity.
                    Single.zip(
                        recentChats,
                        groups,
                        contacts,
                        FunctionThreeWrapper(27, MergeThreeLists)
                    ).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ConsumerWrapper(19, PostSearchResult(mainViewModel, text)),
                            ErrorConsumerWrapper(27, HandleSearchError(mainViewModel))
                        ).disposeWith(mainViewModel)
                } else {
                    Toast.makeText(
                        this@ReceiveSharedActivity,
                        getString(R.string.Toast_LoginToShare),
                        Toast.LENGTH_LONG
                    ).show()

                    RegisterPhoneActivity.Launcher.start(this@ReceiveSharedActivity, false)
                    finish()
                }
            }.addTo(this)

        binding.recyclerViewSelected.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewSelected.adapter = searchAdapter

        binding.recyclerViewChannel.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewChannel.adapter = channelAdapter

        binding.recyclerViewChannel.setOnTouchListener(HideKeyboardTouchListener(this, 3))
        binding.editSearch.setOnFocusChangeListener(SearchFocusListener(3, this))

        // Starts the counter at "0/5" before anything is selected.
        updateSelectedCount(emptyList())
        // The share button starts with the disabled grey tint, which updateShareButtonTint later
        // switches once channels are selected.
        binding.buttonShare.supportBackgroundTintList =
            ContextCompat.getColorStateList(this, colorFromAttribute(R.attr.disableGrey))
        updateShareButton(false)
        KeyboardDismisser(binding.textNoContent).wrap(SharePermissionCallback(this))

        // Each click stream is throttled and added to this activity, so repeated taps within the
        // throttle window fire once.
        binding.buttonShare.clicks().throttleClicks()
            .subscribe(ActivityConsumer(28, this)).addTo(this)
        binding.imageBack.clicks().throttleClicks()
            .subscribe { onBackPressed() }.addTo(this)
        binding.imageDelete.clicks().throttleClicks()
            .subscribe(ActivityActionConsumer(18, this)).addTo(this)

        // Selection changes in the channel list and removals in the horizontal selected list both
        // flow back into this activity through these callbacks.
        channelAdapter.onSelectionChanged = ReceiveSharedListUpdater(this)
        searchAdapter.onRemove = ReceiveSharedItemUpdater(this)

        // Each observer is bound to this activity's lifecycle, so updates stop after it is
        // destroyed.
        getMainViewModel().shareResponse.observe(this, LiveDataObserver(3, ShareResultsUpdater(this)))
        getMainViewModel().showNotificationDialog.observe(this, ObserverAdapter(1, ShareDialogToggler(this)))
        getMainViewModel().shareErrorToast.observe(this, LambdaWrapper(28, ShareResultToaster(this)))
        getMainViewModel().closeActivity.observe(this) {
            finish()
        }
    }

    /**
     * The tint only tells empty from non-empty: one selected item already gives the grapefruit
     * colour, none gives grey.
     */
    fun updateShareButtonTint(list: List<*>) {
        val color = colorFromAttribute(
            if (list.isNotEmpty()) R.attr.grapefruit else R.attr.disableGrey
        )
        binding.buttonShare.supportBackgroundTintList = ContextCompat.getColorStateList(this, color)
    }

    /**
     * A null intent or any action other than these three does nothing.
     */
    fun handleIncomingIntent(intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SEND -> {
                selectedCount = 1

                // The MIME check ignores case, so "Text/plain" also counts as text; a text share
                // with no EXTRA_TEXT does nothing.
                if (intent.type?.startsWith("text/", true) == true) {
                    intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
                        getMainViewModel().handleSendSharedText(it, channelAdapter.getSelectedChannels())
                    }
                } else {
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)?.let {
                        // A stream extra that is not a Uri becomes a null entry, which
                        // shareToChannels drops, leaving an empty upload list.
                        shareToChannels(arrayListOf((it as? Uri)?.toString()))
                    }
                }
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val list: ArrayList<String?>? =
                    intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                        ?.mapTo(ArrayList()) { (it as? Uri)?.toString() }
                list?.let {
                    selectedCount = it.size
                    // Eleven or more streams close the activity after a toast; exactly ten are
                    // still shared. Nulls count toward the limit even though they are filtered
                    // later.
                    if (selectedCount > 10) {
                        Toast.makeText(
                            this,
                            getString(R.string.Toast_ShareCountLimit),
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        shareToChannels(it)
                    }
                }
            }

            Intent.ACTION_VIEW -> {
                var isSent = false

                // Only the first "q" query value is used, e.g. a URI ending in "?q=hi&q=there"
                // shares "hi".
                intent.data?.getQueryParameters("q")?.firstOrNull()?.let { dataStringRaw ->
                    getMainViewModel().handleSendSharedText(
                        dataStringRaw,
                        channelAdapter.getSelectedChannels()
                    )
                    isSent = true
                }

                // A missing data URI or missing "q" parameter both end here with the unsupported
                // toast.
                if (!isSent) {
                    Toast.makeText(this, R.string.Msg_Unsupported, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    fun shareToChannels(uriStrings: ArrayList<String?>) {
        val mainViewModel = getMainViewModel()
        val selectedChannels = channelAdapter.getSelectedChannels()
        // Null entries, from extras that were not a Uri, are removed here.
        val uris = uriStrings.filterNotNull()

        val channelIds = selectedChannels.mapNotNull { it.recentChannel?.channelId }
        val groupIds = selectedChannels.mapNotNull { it.group?.channelId }
        val userIds = selectedChannels.mapNotNull { it.contact?.userId }
        // Users come before groups in this combined list, e.g. users [u1] and groups [g1] give
        // [u1, g1]; recent-chat channel IDs are passed separately.
        val recipientIds = userIds + groupIds

        // Zipped with the upload below, this delay makes the whole chain take at least 500 ms even
        // when the upload finishes sooner.
        val delayed = Single.just("").delay(500L, TimeUnit.MILLISECONDS)

        val repository = mainViewModel.shareRepository
        val fileProcessor = ShareFileProcessor(
            repository,
            ShareFileResolver(repository),
            ShareFileReader(repository),
            ShareFileUploader(repository)
        )
        // flatMap lets file uploads overlap, so toList collects results in completion order, not
        // in the order of the URIs; an empty URI list still yields an empty list.
        val upload = Observable.fromIterable(uris)
            .flatMap(RepositoryFunctionWrapper(25, ShareUriMapper(fileProcessor)))
            .toList()
            .map(RepositoryMapWrapper(15, UploadResultCollector))
            .flatMap(RepositoryFlatMapWrapper(20, ShareMessageSender(repository, channelIds, recipientIds, userIds)))

        // The work runs on the IO scheduler and results are observed on the main thread; doFinally
        // runs after success, error or disposal alike.
        val disposable = Single.zip(delayed, upload, CommonBiFunctionWrapper(SecondArgumentSelector, 2))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ConsumerWrapper(18, ShowProgressLambda(mainViewModel)))
            .doFinally(LoadingFlagResetTask(mainViewModel, 1))
            .subscribe(
                SuccessConsumerWrapper(22, ShareSuccessHandler(mainViewModel)),
                ConsumerAdapter(5, ShareErrorHandler(mainViewModel))
            )
        c2_2.g(disposable, mainViewModel.disposables)
        // The disposable is kept both in the view model's composite and in its own field, so it
        // can be disposed separately.
        mainViewModel.shareDisposable = disposable
    }

    fun updateSelectedCount(list: List<SelectableChannel>) {
        // The limit of five is fixed text here and does not depend on the list, e.g. three
        // selected shows "3/5".
        binding.textSelectedCount.text = "${list.size}/5"
    }

    /**
     * Only the underline background changes here; the button tint is set separately by
     * updateShareButtonTint.
     */
    fun updateShareButton(shouldEnable: Boolean) {
        binding.viewUnderLine.setBackgroundResource(
            if (shouldEnable) {
                R.drawable.shape_circle_grape_fruit
            } else {
                R.drawable.shape_circle_grey03
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 5998 is handled here. If all results are granted, the activity's
        // current intent is handled again. An empty grantResults array, as from an interrupted
        // request, does not take that path.
        if (requestCode == 5998) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                handleIncomingIntent(intent)
                return
            }
            // Any other result, including an empty array or a single denial among several grants,
            // shows the storage-denied dialog.
            val message = getString(R.string.AlertsContent_StorageUsageAfterDenied)
            ActionAlertDialog(this, StorageDeniedAlertAction(message, this)).show()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
