/*
 * Runs one of several background jobs chosen by taskType, casting the untyped value and context to
 * whatever that branch expects, so a mismatched pair throws ClassCastException from call. Task 0
 * checks whether an anchor message still needs an earlier page, task 1 encrypts a string with an
 * RSA public key, task 2 builds a result for a message through MessageUseCase, and task 3
 * completes an offline sync task. Any other type maps a list of download URLs.
 */
package app.paging

import android.util.Base64
import id.co.velrotro.domain.model.exception.IgnoreException
import java.security.PublicKey
import java.util.concurrent.Callable
import javax.crypto.Cipher
import app.model.Message
import usecase.DownloadUrlMapper
import app.chat2.FileDownloadUseCase
import app.chat2.MessageUseCase
import app.chat2.OfflineSyncManager
import dv.g
import io.reactivex.internal.operators.completable.CompletableResumeNext

class BackgroundTask(val value: Any?, val taskType: Int, val context: Any?) : Callable<Any> {

    override fun call(): Any {
        return when (taskType) {
            0 -> {
                val itemAtFront = value as Message
                val boundaryCallback = context as MessageBoundaryCallback
                // Throwing IgnoreException means there is nothing to do; ErrorCallbackHandler
                // turns it into a success for the paging request.
                val id = itemAtFront.id ?: throw IgnoreException()
                // getRangesContaining(...).first() throws NoSuchElementException when no stored
                // range contains the id, while the other side uses firstOrNull and yields null for
                // a channel with no ranges.
                val channelId = boundaryCallback.channelId
                // Nothing to load when the item's range already is the first known range of the channel
                if (boundaryCallback.itemStoreLazy.value.getRanges(channelId).firstOrNull() ==
                    boundaryCallback.itemStoreLazy.value.getRangesContaining(channelId, id).first()
                ) {
                    throw IgnoreException()
                }
                Unit
            }
            1 -> {
                val publicKey = value as PublicKey

                val chainedString = context as String
                // The string is encoded as UTF-8 by Kotlin's toByteArray, and the ciphertext is
                // returned as Base64 with no line breaks.
                Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").run {
                    Base64.encodeToString(
                        doFinal(
                            init(Cipher.ENCRYPT_MODE, publicKey).run {
                                chainedString.toByteArray()
                            }
                        ),
                        Base64.NO_WRAP
                    )
                }
            }
            2 -> {
                val useCase = context as MessageUseCase
                val message = value as Message
                val id = message.id!!
                val repository = useCase.repository
                val result: dv.b_2
                // A message that the repository reports as valid skips the read-time lookup and
                // the error handling around it.
                if (!repository.isMessageValid(id)) {
                    val errorResumer = MessageUseCase.ErrorResumer(useCase, message)
                    val resumed = repository.getLastReadTime(message.channelId, id).h { errorResumer(it) }
                    result = CompletableResumeNext(resumed) { MessageUseCase.ErrorFilter(it) }
                } else {
                    result = mv.f.a
                }
                result
            }
            3 -> {
                val offlineSyncManager = value as OfflineSyncManager

                with((context as OfflineSyncManager.OfflineMessageData), {
                    offlineSyncManager.syncRepository
                        .completeTask(channelId, syncMessageId)
                })
            }
            else -> {
                // Every taskType other than 0 to 3 lands here, so an unexpected type is treated as
                // a download list.
                val urlList = value as List<*>
                val fileDownloadUseCase = context as FileDownloadUseCase
                val mapper = DownloadUrlMapper(fileDownloadUseCase)
                nv.v0_2(dv.h_2.fromIterable(urlList as List<Any>).g { mapper(it) })
            }
        }
    }

    /**
     * Fixes taskType to 2 and swaps the arguments so the message becomes value and the use case
     * becomes context.
     */
    constructor(useCase: MessageUseCase, message: Message) : this(message, 2, useCase)
}
