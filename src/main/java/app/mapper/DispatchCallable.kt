/*
 * Packs several unrelated deferred actions into one Callable type. The constructor keeps two
 * untyped arguments and an integer tag, and call() runs the branch the tag picks after casting the
 * arguments to that branch's types. Each branch either builds a value locally or forwards to a
 * repository or use case, and returns that result unchanged.
 */
package app.mapper

import app.callbacks.TaggedCallback
import app.scan.CryptoResult
import app.chat.message.ChatMessage
import app.chat.message.PoiMetadata
import app.model.Message2
import app.model.User
import share.ShareData
import chat.message.MessageType.PoiType
import chat.message.SortOrder
import java.io.Serializable
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import io.reactivex.internal.operators.maybe.MaybeCreate

// The tag selects which deferred task is run
class DispatchCallable<T>(
    val t: Any,
    val u: Serializable,
    val tag: Int
) : Callable<T> {
    // The result is the type the caller defers to (a Completable, an Observable, a message).
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = dispatch() as T

    /**
     * Argument types that do not match the tag throw ClassCastException here, while the unchecked
     * cast in call() leaves a wrong result type to fail at the caller.
     */
    private fun dispatch(): Any? {
        when (tag) {
            0 -> {
                val poi = t as ShareData
                val me = u as User

                val now = Date()

                val location = PoiMetadata(poi.poiId, poi.imageUrls, poi.name, poi.lat, poi.lng)

                // A local POI message has id and channelId 0, a fresh random clientMessageId and
                // empty text, is already marked read, and carries the POI details parsed as POI
                // metadata.
                return Message2(
                    id = 0,
                    channelId = 0,
                    senderId = me.id,
                    sender = null,
                    clientMessageId = UUID.randomUUID().toString(),
                    messageType = PoiType,
                    message = "",
                    metadata = ChatMessage.Parser.parse("POI", location.toJson(), null),
                    createdAt = now,
                    updatedAt = now,
                    isRead = true,
                    sendingState = SortOrder.Greater,
                    replyMessageId = null,
                    isDeleted = false
                )
            }

            1 -> {
                val secretKey: String = t as String
                val cipherText: String = u as String
                // Only the decrypted value is returned, with t used as the key and u as the cipher
                // text.
                return CryptoResult.decrypt(secretKey, cipherText).value
            }

            2 -> {
                return with(t as app.chat2.MessageUseCase) {
                    val e = u as Message2
                    typingRepository.createReminder(e.channelId, e.senderId)
                }
            }

            3 -> {
                return with(t as app.chat2.MessageUseCase) {
                    val channelId = u as Int
                    // The channel's saved draft is cleared before its messages are deleted, and
                    // only the deletion call's result is returned.
                    chatRepository.saveUnsendTextOnTheEditText(channelId, "")
                    chatRepository.deleteMessages(listOf(channelId))
                }
            }

            4 -> {
                return with(t as app.chat2.HealthCardLoader) {
                    val path = u as String
                    systemRepository.fetchAccountByName(path)
                }
            }

            5 -> {
                return with(t as app.chat2.InvoiceDetailUseCase) {
                    val invoices = u as Ref.ObjectRef<*>
                    // u is a reference holder whose element must be a list.
                    invoiceRepository.saveInvoices(invoices.element as List<*>)
                }
            }

            else -> {
                // Any tag other than 0 to 5, negatives included, lands here.
                return with(t as app.chat2.PostUseCase) {
                    val text = u as String
                    MaybeCreate(TaggedCallback(this, 10, text))
                }
            }
        }
    }
}
