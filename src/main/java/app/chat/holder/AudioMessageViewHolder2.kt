/*
 * Binds a voice-message chat row: timestamp, sender avatar and name, duration text, and play and
 * pause buttons driven by a shared AudioPlayerManager. bind subscribes to the player's progress
 * stream and matches each event against this row's resolved audio Uri, so only the matching row
 * moves its progress or resets at the end. Button state is always recomputed from the player's
 * current Uri and playing flag. Subscriptions are passed along with disposables, and
 * clearDisposables stops playback for the last bound Uri.
 */
package app.chat.holder

import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.throttleClicksDefault
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import asset.AssetUrlResolver
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import id.co.velrotro.app.widget.AudioPlayView
import app.chat.message.AudioContent as Audio
import org.koin.core.component.KoinScopeComponent
import recorder.AudioPlayerManager
import app.reply.ReplyProgress
import u6.h_2
import sd.ListUtils
import io.reactivex.BackpressureStrategy

class AudioMessageViewHolder2(view: View) : BaseChatViewHolder(view) {

    val avatarView: ImageView = itemView.findViewById(R.id.imageAvatar)
    val nameText: TextView = itemView.findViewById(R.id.textName)

    val timestampView: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    val playButton: AppCompatImageView = itemView.findViewById(R.id.imagePlay)
    val pauseButton: AppCompatImageView = itemView.findViewById(R.id.imagePause)
    val timeView: AppCompatTextView = itemView.findViewById(R.id.textTime)
    val playTimeView: AppCompatTextView = itemView.findViewById(R.id.textPlayTime)
    val audioPlayView: AudioPlayView = itemView.findViewById(R.id.viewAudioPlay)

    // Resolved through Koin, from the component's own scope when it has one
    val playerLazy: Lazy<AudioPlayerManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (this is KoinScopeComponent) scope.get<AudioPlayerManager>() else getKoin().get<AudioPlayerManager>()
    }
    val player: AudioPlayerManager
        get() = playerLazy.value

    /**
     * Last Uri bound to this row; null until bind runs.
     */
    var currentUri: Uri? = null

    fun bind(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        sender: Contact?,
        replySender: Contact?,
        message: Message2,
        replyProgress: ReplyProgress,
        showTimestamp: Boolean,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        // Shared row setup runs first; the rest only fills audio-specific views.
        this.bind(message, isFirst, isLast, replyProgress)

        // Any non-audio metadata throws ClassCastException here.
        val contact = message.metadata as Audio

        val updatedAt = message.updatedAt
        if (showTimestamp) {
            timestampView.text = r_2.p(updatedAt)
            timestampView.show()
        } else {
            timestampView.setHiddenOrInvisible(false)
        }

        // The total length is shown until progress events replace it with elapsed time.
        showDuration(contact.audioLength)

        // The device's 24-hour setting picks between r_2.t and r_2.y.
        timeView.text = if (DateFormat.is24HourFormat(itemView.context)) r_2.t(updatedAt) else r_2.y(updatedAt)

        // Distinct channels hide avatar and name; other channels load the avatar with Glide and
        // show unknownText when sender or nickname is null.
        val isDirect = channelType is ChannelType.DistinctChannelType

        avatarView.also {
            if (isDirect) {
                avatarView.setHiddenOrInvisible(false)
                nameText.setHiddenOrInvisible(false)
            } else {
                avatarView.show()
                Glide.with(itemView.context).load(sender?.avatarUrl)
                    .apply(h_2.K(R.drawable.ic_avatar_placeholder))
                    .apply(h_2.J()).into(avatarView)
                nameText.show()
                nameText.text = sender?.nickname ?: unknownText
            }
        }

        // Stored so clearDisposables can stop this row's audio, and compared with event and player
        // Uris below.
        val releaseUri = Uri.parse(AssetUrlResolver.resolveAssetUrl(contact.url))
        currentUri = releaseUri
        updatePlayButtons(releaseUri)

        // BUFFER keeps every progress event instead of dropping any.
        val disposable = player.progressLazy.value.toFlowable(BackpressureStrategy.BUFFER).observeOn(fv.a_2.a())
            .subscribe { event ->
                val same = event.url == releaseUri
                if (event.state == AudioPlayerManager.VideoState.PLAYING) {
                    if (same) {
                        // Times are scaled to milliseconds before the ratio: totalTime 20 and
                        // progressTime 5 with audioLength 20 give 20000 and 5000, so progress
                        // becomes 20 × 0.25 = 5 and the elapsed text formats 5000 / 1000 = 5.
                        val totalTimeInMs = (event.totalTime * 1000L).toInt()
                        val progress = (event.progressTime * 1000L).toInt()
                        audioPlayView.progress = (contact.audioLength.toFloat() * (progress.toFloat() / totalTimeInMs.toFloat()))
                        playTimeView.text = ListUtils.formatDuration(progress / 1000L)
                    }
                }
                // Any non-END event, PLAYING included and for any Uri, refreshes the buttons, so
                // this row flips back to play when another Uri starts.
                if (event.state == AudioPlayerManager.VideoState.END) {
                    if (same) {
                        updatePlayButtons(releaseUri)
                        showDuration(contact.audioLength)
                        audioPlayView.stopAnimations()
                        audioPlayView.progress = 0f
                    }
                } else updatePlayButtons(releaseUri)
            }

        c2_2.g(disposable, disposables)

        // Resumes when this Uri is already the player's current one, otherwise plays it from the
        // start; path is set first in both cases.
        c2_2.g(aj.a_2.a(playButton).debounceOneSecond().observeOn(fv.a_2.a()).subscribe {
            val isCurrent = releaseUri == player.currentUri
            player.path = releaseUri
            if (!isCurrent) {
                player.play(releaseUri)
                showDuration(contact.audioLength)
            } else {
                player.resume(releaseUri)
                showDuration(contact.audioLength)
            }
            // Progress restarts from zero, and progress events move it forward.
            audioPlayView.progress = 0f
            if (audioPlayView.areAnimatorsStopped()) audioPlayView.startAnimations()
            updatePlayButtons(releaseUri)
        }, disposables)

        // Pausing leaves the buttons as they are; only updatePlayButtons, called from progress
        // events or play, swaps them.
        c2_2.g(aj.a_2.a(pauseButton).debounceOneSecond().subscribe { player.pause(releaseUri) }, disposables)

        this.bindReply(message, replySender, ReplyClickAdapter(callback), disposables, channelType)
        // Clicks do nothing when sender is null.
        avatarView.throttleClicksDefault(disposables) {
            if (sender != null) callback.onProfileClick(sender.userId)
        }
    }

    override fun clearDisposables() {
        super.clearDisposables()
        g50.a_2.a.d("stopAudio")
        // Stops only currentUri, the Uri from the latest bind.
        player.stop(currentUri)
    }

    fun updatePlayButtons(uri: Uri?) {
        // A null mediaPlayer counts as not playing, as does any Uri other than the player's
        // current one.
        val isPlaying = uri == player.currentUri && player.mediaPlayer?.isPlaying == true
        if (isPlaying) {
            if (audioPlayView.areAnimatorsStopped()) audioPlayView.startAnimations()
            playButton.setHiddenOrInvisible(true)
            pauseButton.show()
        } else {
            audioPlayView.stopAnimations()
            playButton.show()
            pauseButton.setHiddenOrInvisible(true)
        }
    }

    /**
     * Takes the same unit as progress / 1000 in the progress handler, so audioLength and elapsed
     * time format alike.
     */
    fun showDuration(duration: Int) {
        playTimeView.text = ListUtils.formatDuration(duration.toLong())
    }

}
