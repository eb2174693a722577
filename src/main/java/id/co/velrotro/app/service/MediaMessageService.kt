/*
 * A foreground service that sends a chat channel's media messages one at a time and tracks each Rx
 * subscription by client message id. A start command carrying SendMediaMessage puts the service in
 * the foreground and walks the id list with an iterator. Each upload's doFinally hands that
 * iterator to RemoveMessageTask, so the next upload starts once the current one ends. The
 * MessageCallback methods cancel or follow up on single messages. onDestroy disposes every tracked
 * subscription, bound clients reach the instance through LocalBinder, and Launcher builds the
 * starting intent.
 */
package id.co.velrotro.app.service

import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import base.BaseService
import app.chat.notification.ServiceNotificationSpec
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.service.message.CompleteMessageAction
import app.service.message.ErrorLoggingAction
import app.service.message.MessageCallback
import app.service.message.RemoveMessageTask
import app.model.Message2
import app.notification.toNotification
import org.koin.android.ext.android.inject
import app.repository.ChatService
import chat.message.Comparison
import app.action.addToAppComposite
import media.compression.MediaCompressor
import media.compression.sendMediaMessage
import app.chat2.FileMessageUseCase
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject

class MediaMessageService : BaseService(), MessageCallback {

  companion object {
    const val NO_FLAGS = 0
  }

  private val messageRepository: FileMessageUseCase by inject()

  private val uploadUseCase: MediaCompressor by inject()

  private val mediaRepository: ChatService by inject()

  /**
   * Document load errors are split across these subjects: an IOException goes to the missing-file
   * signal, and any other error goes out as a localized no-file message.
   */
  private val errorMessages = PublishSubject.create<String>()
  private val fileMissingSignal = PublishSubject.create<Boolean>()

  /**
   * Keyed by client message id. An upload removes its own entry when it completes, but the
   * disposals in the callbacks leave the entry in place.
   */
  val activeSubscriptions = HashMap<String, Disposable>()

  /**
   * Filled by the sendMediaMessage callback with one processor per metadata id.
   */
  val metadataPublishers = HashMap<String, PublishProcessor<Any>>()

  private val binder: IBinder = LocalBinder()

  override fun onMessageSent(message: Message2) {
    val clientMessageId = message.clientMessageId

    activeSubscriptions[clientMessageId]?.dispose()

    val channelId = message.channelId

    val disposable = messageRepository.repository
      .appendWarningSection(channelId, clientMessageId, Comparison.Less)
      .subscribe(
        {},
        {
          g50.a_2.a.e(it)
        }
      )

    // This subscription is not stored in activeSubscriptions, so onDestroy does not dispose it.
    disposable.addToAppComposite(App.instance!!)
  }

  override fun onMessageFailed(clientMessageId: String) {
    activeSubscriptions[clientMessageId]?.dispose()
  }

  override fun onMessageDeleted(message: Message2) {
    activeSubscriptions[message.clientMessageId]?.dispose()
    val disposable = messageRepository
      .loadDocumentMessage(message)
      .subscribe(
        {},
        {
          g50.a_2.a.e(it)

          if (it is IOException) {
            fileMissingSignal.onNext(true)
          } else {
            errorMessages.onNext(getString(R.string.Toast_ServerNoFile))
          }
        }
      )

    // This replaces the entry that was disposed at the top of the method.
    activeSubscriptions[message.clientMessageId] = disposable
  }

  override fun onBind(intent: Intent): IBinder? = binder

  override fun onDestroy() {
    activeSubscriptions.forEach { entry: Map.Entry<String, Disposable> -> entry.value.dispose() }
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    when (val command = intent?.getParcelableExtra<MediaMessageRequest>("key_command")) {
      is MediaMessageRequest.SendMediaMessage -> {
        val channelId = command.channelId
        val reason = getString(R.string.String_SendMediaMessage)

        // On API 26 and later a service started with startForegroundService must call
        // startForeground soon after it starts. The value 12 is the notification id.
        startForeground(
          12,
          ServiceNotificationSpec(channelId, reason).toNotification()
        )

        // Mutable copy so the iterator supports removal
        val clientMessageIds = command.clientMessageIds.toMutableList()

        val iterator = clientMessageIds.listIterator()

        sendMessagesSequentially(command.channelId, iterator)
      }
      else -> {}
    }

    // If the system kills the service, it is not recreated with this intent.
    return START_NOT_STICKY
  }

  /**
   * Every listed id is handled as a failed message, which disposes its subscription.
   */
  override fun onMessagesLoaded(list: ArrayList<String>) {
    for (msgId in list) {
      onMessageFailed(msgId)
    }
  }

  override fun onAttachmentReady(channelId: Int, msgId: String?, clientMessageId: String) {
    mediaRepository.fetchRecipient(channelId, msgId, clientMessageId)
      .doOnSuccess(CompleteMessageAction(this, msgId))
      .subscribeBy(onError = ErrorLoggingAction)
  }

  fun sendMessagesSequentially(
    chatId: Int,
    messageIds: MutableListIterator<String>
  ) {
    // An empty or used-up iterator ends the chain, so an empty id list sends nothing.
    if (!messageIds.hasNext()) {
      return
    }

    // next() moves the shared iterator forward, so the RemoveMessageTask built below gets it
    // already positioned past this id.
    val messageId = messageIds.next()

    // The next message is sent once this one has finished
    val disposable = uploadUseCase
      .sendMediaMessage(chatId, messageId) { metadataId, publisher ->
        metadataPublishers[metadataId] = publisher
      }
      .doFinally(RemoveMessageTask(messageIds, this, chatId))
      .subscribeBy(
        onError = {
          if (it !is IgnoreException) {
            androidx.camera.core.impl.l1_2.e(g50.a_2.a, it, it)
          }
        },
        onComplete = {
          activeSubscriptions.remove(messageId)
        }
      )

    // The key is the same id that onMessageFailed and onMessageDeleted use to cancel an upload
    // that is still running.
    activeSubscriptions[messageId] = disposable
  }

  object Launcher {
    @JvmStatic
    fun start(context: ChatActivity, chatId: Int, clientMessageIds: List<String>) {
      val intent = Intent(context, MediaMessageService::class.java)

      intent.putExtra(
        "key_command",
        MediaMessageRequest.SendMediaMessage(chatId, clientMessageIds)
      )

      // Below API 26 a plain startService is enough, and the startForeground call that follows is
      // still allowed.
      if (Build.VERSION.SDK_INT >= 26) {
        ContextCompat.startForegroundService(context, intent)
      } else {
        context.startService(intent)
      }
    }
  }

  inner class LocalBinder : Binder() {
    /** The service itself, for the chat room that binds to it. */
    val service: MediaMessageService get() = this@MediaMessageService
  }
}
