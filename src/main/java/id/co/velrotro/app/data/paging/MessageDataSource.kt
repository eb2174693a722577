/*
 * Pages one channel's messages out of the database for an item-keyed paging list. The init block
 * registers a weak Room observer, so any change to the watched tables invalidates this source and
 * paging builds a new one. loadInitial must run first: it picks the message range for the
 * requested key and records whether it is the channel's stored range. loadBefore and loadAfter
 * then page by message id inside that range, or by creation date when the key has no id.
 */
package id.co.velrotro.app.data.paging

import androidx.annotation.Keep
import androidx.paging.ItemKeyedDataSource

import androidx.room.InvalidationTracker

import base.BaseMessageDataSource

import app.entity.EntityMessageRange
import app.entity.MessageWithReplyMessage

import id.co.velrotro.app.data.database.VelroTroDatabase

import java.util.concurrent.atomic.AtomicBoolean

import org.koin.core.component.get

import pagekey.MessagePageKey

/**
 * Loads the messages of a channel from the database.
 */
class MessageDataSource(private val channelId: Int) : BaseMessageDataSource() {

  /**
   * Kept in a field because addWeakObserver holds the observer only weakly; without this strong
   * reference it could be collected and invalidations would stop arriving.
   */
  @Keep
  private val observer: InvalidationTracker.Observer

  init {
    // Resolved through Koin on first access, which happens when the observer is registered below.
    val database: VelroTroDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      get()
    }

    val invalidated = AtomicBoolean(false)
    val observerTable = arrayOf("Messages", "reply_messages_cache", "ReadRecordsV2", "MessageRange")

    // Watches the four tables above plus Contacts, so a change to any of them makes the current
    // pages stale.
    observer = object : InvalidationTracker.Observer(
      buildSet {
        addAll(observerTable)
        add("Contacts")
      }.toTypedArray(),
    ) {
      override fun onInvalidated(tables: Set<String>) {
        invalidate()
      }
    }

    if (invalidated.compareAndSet(false, true)) {
      database.invalidationTracker.addWeakObserver(observer)
    }
  }

  /**
   * The key carries createdAt alongside the ids, so a key whose id is null can still page by date.
   */
  override fun getKey(item: MessageWithReplyMessage): MessagePageKey.Message {
    val message = item.message
    return MessagePageKey.Message(message.id, message.clientMessageId, message.createdAt)
  }

  /**
   * Only Message keys are expected; Start and End keys throw.
   */
  override fun loadAfter(params: ItemKeyedDataSource.LoadParams<MessagePageKey>, callback: ItemKeyedDataSource.LoadCallback<MessageWithReplyMessage>) {
    val key = params.key
    val size = params.requestedLoadSize

    g50.a_2.a.a("loadAfter with key($key), size($size)")

    val messages = when (key) {
      MessagePageKey.Start -> throw Exception("should not happen")
      is MessagePageKey.Message -> when (val messageId = key.messageId) {
        // With no id, this pages after createdAt; if that finds nothing, it takes the first page
        // after Long.MAX_VALUE inside the current range.
        null -> {
          getMessageDao().getMessagesAfterDate(channelId, size, key.createdAt).ifEmpty {
            getMessageDao().getMessagesAfterId(channelId, Long.MAX_VALUE, size, messageRange.startMessageId, messageRange.endMessageId)
          }
        }

        else -> getMessageDao().getMessagesAfterId(channelId, messageId, size, messageRange.startMessageId, messageRange.endMessageId)
      }
      MessagePageKey.End -> throw Exception("should not happen")
    }

    g50.a_2.a.a("loadAfter with messages size: ${messages.size}")

    callback.onResult(messages)
  }

  override fun loadBefore(params: ItemKeyedDataSource.LoadParams<MessagePageKey>, callback: ItemKeyedDataSource.LoadCallback<MessageWithReplyMessage>) {
    val key = params.key
    val size = params.requestedLoadSize

    g50.a_2.a.a("loadBefore with key($key) and size($size)")

    val messages = when (key) {
      MessagePageKey.Start -> throw Exception("should not happen")
      is MessagePageKey.Message -> when (val messageId = key.messageId) {
        // Both branches reverse the DAO result before returning it.
        null -> {
          // First page query get the latest messages by sort date DESC
          getMessageDao().getMessagesBeforeDate(channelId, size, key.createdAt).reversed()
        }

        else -> {
          // An empty page on the main range falls back to the latest messages of the channel.
          val messageList = getMessageDao().getMessagesBeforeId(channelId, messageId, size, messageRange.startMessageId, messageRange.endMessageId)

          (
            if (messageList.isEmpty()) {
              // Only the stored main range falls back to paging by date; any other range returns
              // an empty page, which ends paging in this direction.
              if (isMainRange) {
                getMessageDao().getMessagesBeforeDate(channelId, size, key.createdAt)
              } else {
                emptyList()
              }
            } else {
              messageList
            }
          ).reversed()
        }
      }
      MessagePageKey.End -> throw Exception("should not happen")
    }

    g50.a_2.a.a("loadBefore with messages size: ${messages.size}")
    callback.onResult(messages)
  }

  /**
   * Assigned only in loadInitial; calling loadBefore or loadAfter before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var messageRange: EntityMessageRange

  /**
   * True when the range chosen for the initial key equals the channel's stored range.
   */
  var isMainRange = true

  @Suppress("LongMethod")
  override fun loadInitial(params: ItemKeyedDataSource.LoadInitialParams<MessagePageKey>, callback: ItemKeyedDataSource.LoadInitialCallback<MessageWithReplyMessage>) {
    // Throws NullPointerException if paging starts without an initial key.
    val key = params.requestedInitialKey!!
    val size = params.requestedLoadSize

    g50.a_2.a.a("loadInitial with key($key) and size($size)")
    val storedRange = getStoredRange(channelId)

    messageRange = findMessageRange(channelId, key)

    isMainRange = storedRange == messageRange

    g50.a_2.a.a("messageRange: $messageRange, isMainRange: $isMainRange")

    val messages = loadInitialMessages(channelId, key, size, messageRange)
      .also { messageList -> g50.a_2.a.a("onResult msg size(${messageList.size})") }

    callback.onResult(messages)
  }
}
