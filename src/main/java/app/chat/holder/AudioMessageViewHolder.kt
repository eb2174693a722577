/*
 * Binds a chat row for an audio message by running the base bind, resetting every status icon and
 * click listener, and then choosing one of three layouts from the message's sendingState. The Less
 * state shows error and resend icons. The Greater state shows a cancel icon and a spinner, and
 * logs values from observeUpload. The Equal state resolves the audio URL to a Uri, keeps it in
 * audioUri and connects the play and pause icons to the AudioPlayerManager. Every Rx subscription
 * goes into the inherited disposables, so clearDisposables ends them and then stops playback of
 * the kept Uri.
 */
package app.chat.holder

import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.analytics.AnalyticsProvider
import asset.AssetUrlResolver
import chat.message.SortOrder
import app.chat2.MessageUseCase
import app.log.Logger
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import app.reply.ReplyProgress
import recorder.AudioPlayerManager
import app.repository.CacheStore
import com.jakewharton.rxbinding4.view.clicks
import app.util.dpToPx
import androidx.compose.ui.platform.p as formattedWeekday
import androidx.compose.ui.platform.y as hourMinuteAMPM
import androidx.compose.ui.platform.t as hourMinuteOnly
import sd.ListUtils.formatDuration
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import id.co.velrotro.app.widget.AudioPlayView
import app.chat.message.AudioContent as Audio
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.core.component.get

class AudioMessageViewHolder(view: View) : MessageViewHolder(view) {
    /**
     * Each property is non-null, so a layout that lacks any of these ids fails as soon as the
     * holder is constructed.
     */
    private val imageError: ImageView = itemView.findViewById(R.id.imageError)
    private val imageCancel: ImageView = itemView.findViewById(R.id.imageCancel)
    private val imageResend: ImageView = itemView.findViewById(R.id.imageResend)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
    val processingProgress: ProgressBar =
        itemView.findViewById(R.id.progressProcessing)
    private val imagePlay: AppCompatImageView = itemView.findViewById(R.id.imagePlay)
    private val imagePause: AppCompatImageView = itemView.findViewById(R.id.imagePause)
    private val textTime: AppCompatTextView = itemView.findViewById(R.id.textTime)
    private val textTimestamp: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    private val textPlayTime: AppCompatTextView = itemView.findViewById(R.id.textPlayTime)
    private val audioPlayView: AudioPlayView = itemView.findViewById(R.id.viewAudioPlay)

    /**
     * Only the Equal branch assigns this. After a bind in another state it still holds the
     * previous Uri, and clearDisposables stops that Uri.
     */
    private var audioUri: Uri? = null

    /**
     * Each lazy resolves its dependency through Koin on the first access to value. Synchronized
     * mode makes that resolution happen once per holder, even under concurrent first access.
     */
    val koinCallbackLazy =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<MessageUseCase>() }

    private val messageUseCaseLazy =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<MessageUseCase>() }

    val chatRepositoryLazy =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsProvider>() }

    private val audioPlayerLazy =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<AudioPlayerManager>() }

    /**
     * Stops playback of audioUri after the base class clears its subscriptions. With a null Uri,
     * the behaviour depends on AudioPlayerManager.stop.
     */
    override fun clearDisposables() {
        super.clearDisposables()
        Logger.debug("stopAudio")
        getAudioPlayer().stop(audioUri)
    }

    fun bind(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        viewport: Contact?,
        chatItemViewData: Message,
        replyProgress: ReplyProgress,
        timestampDisplay: Boolean,
        isCurrentUser: Boolean,
        isNextEmpty: Boolean
    ) {
        bind(
            chatItemViewData,
            isCurrentUser,
            isNextEmpty,
            replyProgress
        )
        // This is an unchecked cast: metadata must be an AudioContent, or bind throws
        // ClassCastException.
        val audioContent = chatItemViewData.metadata as Audio
        val sentDate = chatItemViewData.updatedAt
        if (timestampDisplay) {
            textTimestamp.text = sentDate.formattedWeekday()
            textTimestamp.show()
        } else {
            textTimestamp.setHiddenOrInvisible()
        }
        // Shows audioLength before any playback starts, formatted through setDuration.
        setDuration(audioContent.audioLength)

        // Set default hidden/reset all views
        progressBar.setHiddenOrInvisible()
        // The holder is reused across messages, so every state-specific view is hidden first;
        // otherwise icons from the previous message's state would stay visible.
        processingProgress.setHiddenOrInvisible()
        imageCancel.setHiddenOrInvisible()
        imageResend.setHiddenOrInvisible()
        imageError.setHiddenOrInvisible()
        imagePlay.setHiddenOrInvisible()
        imagePause.setHiddenOrInvisible()
        // The Greater branch sets a plain listener on imageCancel, and plain listeners are not in
        // disposables, so they are cleared here.
        itemView.setOnClickListener(null)
        imageCancel.setOnClickListener(null)
        imageResend.setOnClickListener(null)
        imageError.setOnClickListener(null)

        // Picks the time format from the device's 24-hour setting.
        val timeStamp = if (DateFormat.is24HourFormat(itemView.context))
            sentDate.hourMinuteOnly()
        else
            sentDate.hourMinuteAMPM()
        textTime.text = timeStamp

        when (chatItemViewData.sendingState) {
            SortOrder.Less -> {
                imageError.show()
                imageResend.show()
                // Clears any end icon left on textTime by an earlier Greater or Equal bind.
                textTime.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // debounceOneSecond limits repeated taps. The subscriptions live in disposables,
                // so they end on the next clear.
                imageError.clicks().debounceOneSecond().subscribe {
                    koinCallbackLazy.value.submitFileIndexing(chatItemViewData)
                }.addTo(disposables)
                imageResend.clicks().debounceOneSecond().subscribe {
                    callback.onResendMessageClicked(chatItemViewData)
                }.addTo(disposables)
            }
            SortOrder.Greater -> {
                imageCancel.show()
                processingProgress.show()
                // Upload progress is only logged here; no view changes in response to it.
                messageUseCaseLazy.value
                    .observeUpload(audioContent.url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Logger.error(it)
                        },
                        onNext = {
                            Logger.debug("Upload index: $it")
                        }
                    ).addTo(disposables)
                // setCompoundDrawables uses the drawable's own bounds, which is why setBounds
                // sizes it to 14dp square first. Without bounds the icon would not show at its
                // intended size.
                textTime.setCompoundDrawables(
                    null,
                    null,
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_send_message_schedule)
                        ?.apply {
                            setBounds(0, 0, itemView.context.dpToPx(14), itemView.context.dpToPx(14))
                        },
                    null
                )
                // Taps here remove the upload. This listener is replaced by the null reset on the
                // next bind.
                imageCancel.setOnClickListener {
                    callback.onRemoveUploadClicked(chatItemViewData, true)
                }
            }
            SortOrder.Equal -> {
                // The icon comes from statusDrawable for this message. If getDrawable returns
                // null, no end icon is shown.
                val drawable = ContextCompat
                    .getDrawable(itemView.context, MessageViewHolder.statusDrawable(chatItemViewData))
                    ?.apply {
                        setBounds(0, 0, itemView.context.dpToPx(14), itemView.context.dpToPx(14))
                    }
                textTime.setCompoundDrawables(
                    null,
                    null,
                    drawable,
                    null
                )
                // Resolves the stored URL first, so the Uri given to the player matches what play
                // and stop receive.
                val uri = Uri.parse(
                    AssetUrlResolver.resolveAssetUrl(audioContent.url)
                )
                audioUri = uri
                // Syncs the icons at once, in case this Uri is already playing when the row binds.
                updatePlayState(uri)
                getAudioPlayer()
                    .progressSubject
                    .value
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The player reports progress only for its current Uri, so rows bound to
                        // other Uris ignore it. For example, 40 shows the spinner, 100 hides it
                        // and sets the view's max to audioLength, and values above 100 change
                        // nothing.
                        if (getAudioPlayer().currentUri != uri) return@subscribe
                        when {
                            it < 100 -> processingProgress.show()
                            it == 100 -> {
                                processingProgress.setHiddenOrInvisible()
                                audioPlayView.updateMax(audioContent.audioLength)
                            }
                        }
                    }.addTo(disposables)
                // Click events are moved to the main thread before the player and use cases are
                // called.
                imagePlay.clicks().debounceOneSecond()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Starts playback, then calls flags on the message and records the
                        // playback with onAudioPlayback.
                        getAudioPlayer().play(uri)
                        messageUseCaseLazy.value.flags(chatItemViewData)
                        chatRepositoryLazy.value.onAudioPlayback()
                    }.addTo(disposables)
                imagePause.clicks().debounceOneSecond().subscribe {
                    getAudioPlayer().pause(true, uri)
                }.addTo(disposables)
            }
        }
        // The reply preview is bound in every sending state.
        bindReply(
            chatItemViewData,
            viewport,
            callback::onReplyMessageClicked,
            disposables,
            channelType
        )
    }

    /**
     * Counts as playing only when this Uri is the player's current one and mediaPlayer reports
     * isPlaying. A null mediaPlayer counts as not playing.
     */
    fun updatePlayState(audioUri: Uri?) {
        val isSameUri = audioUri == getAudioPlayer().currentUri
        if (isSameUri && getAudioPlayer().mediaPlayer?.isPlaying == true) {
            // Animations start only if they are stopped, so a rebind while playing does not
            // restart them.
            if (audioPlayView.areAnimatorsStopped()) {
                audioPlayView.startAnimations()
            }
            imagePlay.setHiddenOrInvisible(animate = true)
            imagePause.show()
        } else {
            audioPlayView.stopAnimations()
            imagePlay.show()
            imagePause.setHiddenOrInvisible(animate = true)
        }
    }

    /**
     * Delegates to formatDuration for the text shown in textPlayTime.
     */
    fun setDuration(
        durationSeconds: Int
    ) {
        textPlayTime.text = formatDuration(durationSeconds)
    }

    /**
     * The first call resolves AudioPlayerManager through Koin. Later calls return the same
     * instance for this holder.
     */
    private fun getAudioPlayer() = audioPlayerLazy.value

    /** The player every audio row shares. */
    @get:JvmName("audioPlayerValue")
    val audioPlayer: AudioPlayerManager get() = getAudioPlayer()
}
