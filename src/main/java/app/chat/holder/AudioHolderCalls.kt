package app.chat.holder

import app.analytics.AnalyticsProvider
import app.chat2.MessageUseCase
import app.model.Message
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.disposables.Disposable

// The calls the voice note row makes on the room's use case and the analytics.

/** A failed voice note's error icon: the note is sent again; a failure is only logged. */
fun MessageUseCase.submitFileIndexing(message: Message): Disposable =
    retryMessage(message).subscribe({}, { g50.a_2.a.e(it) })

/** Upload progress (percent) of the file at [url], for the row's RxJava 3 chain. */
fun MessageUseCase.observeUpload(url: String): Flowable<Int> =
    Flowable.fromPublisher(transferRepository.observeCacheProgress(url))

/** A voice note played by this user: its media status is set to played; a failure is only logged. */
fun MessageUseCase.flags(message: Message) {
    val id = message.id ?: return
    markAsRead(message.channelId, userRepository.getUserId(), id).subscribe({}, { g50.a_2.a.e(it) })
}

/** The voice note play event. */
fun AnalyticsProvider.onAudioPlayback() = trackerComposite.trackEvent("chats_msg_PlayVoiceNote")
