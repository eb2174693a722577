/*
 * call switches on id to one of eight branches. Branch 0 writes a state string to a file, 1 passes
 * a stored check date to r_2.n, 2 AES-encrypts a string with a random IV, 3 stores blocked users,
 * 4 clears and updates a channel, 5 resolves a private file as a publisher, and 6 saves invoices.
 * Any other id sets video encoder rates. Each branch casts arg1 and arg2 before doing any work, so
 * a mismatched pair fails with ClassCastException.
 */
package app.tasks

import android.util.Base64
import androidx.compose.ui.platform.r_2
import app.repository.StorageLocation
import app.scan.CryptoResult
import app.util2.AppUtils
import datasource.BlockedUserDataSourceImpl
import app.mapper.PushTaskDataSourceImpl
import entity.BlockedUserEntity
import flow.PublisherWrapper
import app.model.BlockedUser
import app.model.MuteChannels as ChannelResult
import app.model.PushTask as NotificationCategory
import org.webrtc.VideoEncoder
import app.chat2.MessageUseCase as ChannelErrorHandler
import usecase.FileLookupUseCase
import app.chat2.InvoiceDetailUseCase as InvoiceUseCase
import util.ListUtils
import video.AppVideoEncoderFactory
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.Callable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.nio.ByteBuffer

// Runs one of several small background tasks, selected by [id], on the two given arguments.
class TaskCallable(val arg1: Any?, val id: Int, val arg2: Any?): Callable<Any?> {

    /**
     * IOException is declared for the file write in branch 0. The other branches can still throw
     * unchecked exceptions from their casts or calls.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        when(id) {
            0 -> {
                val task = arg1 as FileWriterTask
                val state = arg2 as StoredState
                val target = task.target
                // Locking on the target makes writes for the same target run one at a time across
                // threads. The stream is closed in finally even if the write throws, and the
                // branch returns null.
                synchronized(target) {
                    val stream = target.context.openFileOutput(target.fileName, 0)
                    try {
                        stream.write(state.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        stream.close()
                    }

                    return null
                }
            }
            1 -> {
                val categoryType = arg1 as NotificationCategory.NotifyType
                val dataSource = arg2 as PushTaskDataSourceImpl
                val localData = dataSource.localData
                // Each notify type selects its own stored check date for r_2.n, and any other
                // value throws NoWhenBranchMatchedException.
                return when(categoryType) {
                    NotificationCategory.NotifyType.Pending -> r_2.n(localData.announceNotificationCheckDate, null, 3)
                    NotificationCategory.NotifyType.Finished -> r_2.n(localData.sid9NotificationCheckDate, null, 3)
                    else -> throw kotlin.NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val secretKey = arg1 as String
                val plainText = arg2 as String
                val result = try {
                    // Every failure from here on, including a bad key length, is caught below and
                    // becomes a null result.
                    if (!CryptoResult.isValidKeyLength(secretKey)) {
                        throw Exception("Secret key's length must be 128, 192 or 256 bits")
                    } else {
                        val random = SecureRandom()
                        // Eight random bytes go through CryptoResult.ivString, and the UTF-8 bytes
                        // of that string, not the raw random bytes, become the IV.
                        val ivSeed = ByteArray(8)
                        random.nextBytes(ivSeed)
                        val bytes = CryptoResult.ivString(ivSeed).toByteArray(Charsets.UTF_8)
                        val spec = IvParameterSpec(bytes)
                        val keyBytes = secretKey.toByteArray(Charsets.UTF_8)
                        val keySpec = SecretKeySpec(keyBytes, "AES")
                        val instance = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        // Mode 1 is Cipher.ENCRYPT_MODE.
                        instance.init(1, keySpec, spec)
                        val encrypted = instance.doFinal(plainText.toByteArray(Charsets.UTF_8))
                        // The output is the IV bytes followed by the ciphertext, Base64-encoded
                        // with flag 2 (NO_WRAP), so it has no line breaks.
                        val buffer = ByteBuffer.allocate(bytes.size + encrypted.size)
                        buffer.put(bytes)
                        buffer.put(encrypted)
                        val encoded = Base64.encodeToString(buffer.array(), 2)
                        CryptoResult(encoded)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val companion = CryptoResult.Companion
                    e.message
                    CryptoResult(null)
                }
                // Null when encryption failed, otherwise the Base64 string.
                return result.value
            }
            3 -> {
                val dataSource = arg1 as BlockedUserDataSourceImpl
                val blockedUsers = arg2 as List<BlockedUser>
                // Each entity keeps only the user's userId, and the DAO's insertAll result is
                // returned as it is.
                return dataSource.blockedUserDao.insertAll(blockedUsers.map { BlockedUserEntity(it.userId) })
            }
            4 -> {
                val handler = arg1 as ChannelErrorHandler
                val error = arg2 as ChannelResult.Error
                val channelId = error.channelId
                // Clears the channel's text first, then asks the repository to update a list
                // holding only that channel.
                handler.chatRepository.updateChannelText(channelId, "")
                val list = ListUtils.listOfSingle(channelId)
                return handler.chatRepository.updateChannels(list)
            }
            5 -> {
                val useCase = arg1 as FileLookupUseCase
                val path = arg2 as String
                // The path is resolved only in the private scoped location, with null as the third
                // argument.
                val publisher = AppUtils.asPublisher(useCase.fileRepository.resolveFile(path, StorageLocation.ScopedLocation.PrivateLocation, null))
                return PublisherWrapper(publisher)
            }
            6 -> {
                val useCase = arg1 as InvoiceUseCase
                val invoices = arg2 as List<*>
                return useCase.invoiceRepository.saveInvoices(invoices)
            }
            else -> {
                // Every id outside 0 to 6 lands here. The parameters may be null and are passed to
                // setRates unchanged.
                val holder = arg1 as AppVideoEncoderFactory.EncoderHolder
                val parameters = arg2 as VideoEncoder.RateControlParameters?
                return holder.encoder.setRates(parameters)
            }
        }
    }

}
