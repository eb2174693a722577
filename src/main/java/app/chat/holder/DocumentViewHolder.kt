/*
 * Binds a document message into a chat list row. The base bind runs first, then the timestamp,
 * time text, file name and extension. After that, the controls are chosen by the message's
 * sendingState and, for SortOrder.Equal, by the attachment's downloadingState. Every bind first
 * hides all optional controls and clears their click listeners, so each branch only shows what it
 * needs. Click streams are debounced and handed to consumers built with the callback and message.
 * Reply rendering runs last, whichever state branch was taken.
 */
package app.chat.holder

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.r_2
import app.action.DispatchingConsumer
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.analytics.AnalyticsProvider
import app.chat2.FileMessageUseCase
import app.chat2.MessageUseCase
import chat.message.Comparison
import app.chat.message.DocumentContent
import chat.message.SortOrder
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.reply.ReplyProgress
import app.repository.CacheStore
import o2.ResourceUtils
import schedulers.SchedulerProvider
import schedulers.UiSchedulers as Schedulers
import rxview.clicks
import app.rx.kotlin.subscribeBy
import app.util.DimensionUtils
import asset.AssetUrlResolver
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import org.koin.core.component.inject
import java.util.Locale

class DocumentViewHolder(
    view: View
) : MessageViewHolder(view) {

    private val errorImage = itemView.findViewById<ImageView>(R.id.imageError)
    private val fileNameText = itemView.findViewById<TextView>(R.id.textFileName)
    private val extensionView = itemView.findViewById<TextView>(R.id.textExtension)
    private val downloadButton = itemView.findViewById<ImageView>(R.id.imageDownload)
    private val cancelButton = itemView.findViewById<ImageView>(R.id.imageCancel)
    private val resendButton = itemView.findViewById<ImageView>(R.id.imageResend)
    val progressBar = itemView.findViewById<ProgressBar>(R.id.progress)
    private val downloadedIcon = itemView.findViewById<ImageView>(R.id.imageDownloadedFile)
    private val timeView = itemView.findViewById<TextView>(R.id.textTime)
    private val timestampView = itemView.findViewById<TextView>(R.id.textTimestamp)
    /**
     * Koin's inject() resolves each dependency lazily on first access, not when the holder is
     * constructed.
     */
    private val fileService: FileMessageUseCase by inject()
    private val chatRepository3: MessageUseCase by inject()
    private val accountRepository: AnalyticsProvider by inject()
    private val downloader: CacheStore by inject()

    /**
     * Call on every bind of a recycled row; the method resets the state-dependent views itself, so
     * callers need not clear the previous message's controls.
     */
    fun bindDocumentMessage(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        chatChannel: Contact,
        metadata: Message2,
        replyProgress: ReplyProgress,
        renderTimestamp: Boolean,
        canRenderProfile: Boolean,
        canRenderTime: Boolean,
    ) {
        bind(
            message = metadata,
            canRenderProfile = canRenderProfile,
            canRenderTime = canRenderTime,
            replyProgress = replyProgress
        )

        // Despite the name, the displayed time comes from updatedAt, which feeds both the
        // timestamp and the time text.
        val createdAt = metadata.updatedAt

        if (renderTimestamp) {
            timestampView.setText(r_2.p(createdAt))
            timestampView.show()
        } else {
            timestampView.setHiddenOrInvisible(false)
        }
        // Resets every optional control and the click listeners below, because a recycled holder
        // can still carry controls and listeners from the message it showed before. A state with
        // no branch below leaves them all hidden.
        progressBar.setHiddenOrInvisible(false)
        cancelButton.setHiddenOrInvisible(false)
        resendButton.setHiddenOrInvisible(false)
        errorImage.setHiddenOrInvisible(false)
        downloadButton.setHiddenOrInvisible(false)
        downloadedIcon.setHiddenOrInvisible(false)
        extensionView.setHiddenOrInvisible(false)

        itemView.setOnClickListener(null)
        cancelButton.setOnClickListener(null)
        resendButton.setOnClickListener(null)
        errorImage.setOnClickListener(null)

        // The formatter follows the device's 24-hour setting: r_2.t when it is on, r_2.y
        // otherwise.
        val timeText = if (DateFormat.is24HourFormat(itemView.context)) {
            r_2.t(createdAt)
        } else {
            r_2.y(createdAt)
        }
        timeView.text = timeText

        // Precondition: the metadata must be DocumentContent with at least one attachment.
        // Otherwise the cast throws ClassCastException, or first() throws NoSuchElementException.
        val doc = metadata.metadata as DocumentContent
        val file = doc.attachment.first()
        // Only the url is replaced, using AssetUrlResolver. The cache progress stream below is
        // keyed by this resolved url, while doc.attachment keeps the original.
        val attachment = file.copy(
            url = AssetUrlResolver.resolveAssetUrl(file.url)
        )
        fileNameText.setText(attachment.fileName)

        // The extension is the part after the last dot, uppercased. "report.final.pdf" splits into
        // three parts and shows "PDF". "README" gives one part, so the extension view stays hidden
        // from the reset.
        val extention = attachment.fileName.split(".")
        extention.let { list ->
            if (list.size > 1) {
                extensionView.text = list.last().uppercase(Locale.getDefault())
                extensionView.show()
            }
        }
        // Only Less, Greater and Equal show controls; any other sendingState keeps the reset,
        // hidden layout.
        when (metadata.sendingState) {
            SortOrder.Less -> {
                errorImage.show()
                resendButton.show()
                // Removes any compound drawable left on the time view by a previous bind.
                timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                c2_2.g(
                    errorImage.clicks()
                        .debounceOneSecond()
                        .subscribe(DispatchingConsumer(this, 3, metadata)),
                    disposables
                )

                c2_2.g(
                    resendButton.clicks()
                        .debounceOneSecond()
                        .subscribe(
                            MessageActionConsumer3(
                                callback,
                                metadata,
                                0
                            )
                        ),
                    disposables
                )
            }

            SortOrder.Greater -> {
                cancelButton.show()
                // The bar starts indeterminate. The subscription below passes cache progress for
                // the resolved url to DeterminateProgressHandler, which receives this holder.
                progressBar.isIndeterminate = true
                progressBar.show()

                c2_2.g(
                    downloader
                        .observeCacheProgress(attachment.url)
                        .observeOn(Schedulers.mainThread())
                        .subscribeBy(
                            onError = UploadErrorHandler,
                            onNext = DeterminateProgressHandler(this)
                        ),
                    disposables
                )

                // A 14dp schedule icon goes after the time text. Bounds must be set because
                // setCompoundDrawables, unlike the IntrinsicBounds variant, draws with the
                // drawable's own bounds. A null lookup leaves no icon.
                val pendingIcon = ResourceUtils.Drawables.getDrawable(
                    itemView.context,
                    R.drawable.ic_send_message_schedule
                )?.apply {
                    setBounds(
                        0,
                        0,
                        DimensionUtils.dip(itemView.context, 14),
                        DimensionUtils.dip(itemView.context, 14)
                    )
                }

                timeView.setCompoundDrawables(null, null, pendingIcon, null)
                // This cancel listener is plain, not a debounced Rx stream; the reset at the next
                // bind removes it.
                cancelButton.setOnClickListener(ClickDispatcher(0, this, callback, metadata))
            }

            SortOrder.Equal -> {
                // getMessageTail supplies the drawable resource drawn at 14dp after the time text,
                // the same way as in the Greater branch.
                val direction = metadata.getMessageTail()
                val statusIcon = ResourceUtils.Drawables.getDrawable(itemView.context, direction)
                    ?.apply {
                        setBounds(
                            0,
                            0,
                            DimensionUtils.dip(itemView.context, 14),
                            DimensionUtils.dip(itemView.context, 14)
                        )
                    }
                timeView.setCompoundDrawables(null, null, statusIcon, null)

                // The sync only starts when the attachment is not already downloading (state 1).
                // It is subscribed on the io scheduler, and its results are handled on the main
                // thread.
                if (attachment.downloadingState != 1) {
                    c2_2.g(
                        fileService.syncFileState(metadata)
                            .subscribeOn(SchedulerProvider.io)
                            .observeOn(Schedulers.mainThread())
                            .subscribe(
                                IgnoreBooleanAction::invoke,
                                LogErrorAction::invoke
                            ),
                        disposables
                    )
                }

                // Despite the name, this holds the Int download state. It is read from doc rather
                // than the copy, which only changed the url. Any value other than -1, 0 or 1
                // throws and aborts the bind.
                val isDownloaded = doc.attachment
                    .first().downloadingState

                // -1: not downloaded, 0: downloaded, 1: downloading
                val comparison = if (isDownloaded == -1)
                    Comparison.Less
                else if (isDownloaded == 0)
                    Comparison.Equal
                else if (isDownloaded == 1)
                    Comparison.Greater
                else
                    throw IllegalArgumentException("Unknown DownloadingState")


                // For Less (not downloaded), the download button and the whole row both react to
                // debounced clicks, with MessageActionConsumer and MessageActionConsumer3 both
                // built with kind 1.
                if (comparison == Comparison.Less) {

                    downloadButton.show()
                    val downloadDisposable = downloadButton.clicks()
                        .debounceOneSecond()
                        .subscribe(
                            MessageActionConsumer(
                                callback,
                                metadata,
                                1
                            )
                        )
                    c2_2.g(downloadDisposable, disposables)

                    val actionDisposable = itemView.clicks()
                        .debounceOneSecond()
                        .subscribe(
                            MessageActionConsumer3(
                                callback,
                                metadata,
                                1
                            )
                        )
                    c2_2.g(actionDisposable, disposables)

                } else if (comparison == Comparison.Greater) {

                    // For Greater (downloading), the bar is shown indeterminate and cancel gets a
                    // ViewClickListener with kind 0. No progress stream is observed in this
                    // branch.
                    progressBar.isIndeterminate = true
                    progressBar.show()
                    cancelButton.show()
                    cancelButton.setOnClickListener(
                        ViewClickListener(
                            callback,
                            0,
                            metadata
                        )
                    )

                } else if(comparison == Comparison.Equal) {
                    // For Equal (downloaded), the file icon and the row are both clickable after
                    // debouncing. They go to MessageClickConsumer and ChatActionConsumer, each
                    // with kind 0.
                    downloadedIcon.show()
                    c2_2.g(
                        downloadedIcon.clicks()
                            .debounceOneSecond()
                            .subscribe(
                                MessageClickConsumer(
                                    callback,
                                    metadata,
                                    0
                                )
                            ),
                        disposables
                    )

                    c2_2.g(
                        itemView.clicks()
                            .debounceOneSecond()
                            .subscribe(
                                ChatActionConsumer(
                                    callback,
                                    metadata,
                                    0
                                )
                            ),
                        disposables
                    )
                }
            }

            else -> {}
        }

        // Runs for every sendingState, including those with no branch, with the callback wrapped
        // in ReplyMessageAdapterFunction.
        bindReply(
            message = metadata,
            chatChannel = chatChannel,
            callback = ReplyMessageAdapterFunction(callback),
            disposable = disposables,
            channelType = channelType,
        )
    }

    companion object {

        const val NO_FLAGS = 0
    }

    /** The room's message use case and the analytics, as the delete dialog's action reads them. */
    val chatRepositoryLazy: Lazy<MessageUseCase> = lazy { chatRepository3 }
    /**
     * Reading either lazy's value touches the injected property, which triggers the Koin lookup at
     * that moment.
     */
    val analyticsProviderLazy: Lazy<AnalyticsProvider> = lazy { accountRepository }
}
