/*
 * Runs one of nine unrelated jobs picked by s, casting first and second to the types that job
 * needs and returning the job's result from call. Branch 0 starts the app's own Firebase messaging
 * service and returns a status code; branches 1, 5, 6 and 7 hand work to repositories or use
 * cases; 2 builds a shared-post message; 3 compares strings; 4 reads video metadata; any other s
 * returns a sync Completable. The casts are unchecked, so s must match the argument types.
 */
package app.tasks2

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.chat.message.ChatMessage
import app.chat.message.LifeStylePostV2
import app.chat2.ConsumerAdapter
import app.chat2.HealthCardLoader
import app.chat2.IgnoreErrorResult
import app.chat2.MappingFunction
import app.chat2.MessageUseCase
import app.chat2.OfflineSyncManager
import app.chat2.PostUseCase
import app.chat2.RetryErrorHandler
import app.lifestyle.MediaInfo
import app.mapper.MediaFileSource
import app.model.Message2
import app.model.User
import app.paging.MessageBoundaryCallback
import app.share.PostShareData
import chat.message.MessageType
import chat.message.SortOrder
import app.tasks2.e0_2
import app.tasks2.w_2
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import io.reactivex.internal.operators.completable.CompletableResumeNext

/**
 * A mismatch between s and the runtime types of first and second surfaces only when call runs, as
 * a ClassCastException.
 */
class BackgroundTask(val first: Any?, val s: Int, val second: Any?) :
    Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        return when (s) {
            0 -> {
                val context = first as Context
                val intent = second as Intent
                val starter = w_2.a()
                starter.d.offer(intent)
                // setPackage limits resolution to services declared in this app's own package.
                val serviceIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                serviceIntent.setPackage(context.packageName)
                var className: String? = null
                // The resolved class name is cached in starter.a under the starter's lock, so the
                // package manager is queried only until a name has been found.
                synchronized(starter) {
                    val cached = starter.a
                    if (cached != null) {
                        className = cached
                    } else {
                        val info = context.packageManager.resolveService(serviceIntent, 0)
                        if (info != null) {
                            val serviceInfo = info.serviceInfo
                            // A service resolved from another package is ignored.
                            if (serviceInfo != null && context.packageName == serviceInfo.packageName) {
                                val name = serviceInfo.name
                                if (name != null) {
                                    // A relative manifest name such as ".Svc" in package "pkg"
                                    // becomes "pkg.Svc"; an absolute name is used unchanged.
                                    if (name.startsWith(".")) {
                                        starter.a = context.packageName + serviceInfo.name
                                    } else {
                                        starter.a = serviceInfo.name
                                    }
                                    className = starter.a
                                }
                            }
                        }
                    }
                }
                val resolvedName = className
                // Without a resolved name the intent keeps only its action and package.
                if (resolvedName != null) {
                    serviceIntent.setClassName(context.packageName, resolvedName)
                }
                // 401 stays if starting throws SecurityException, 402 on IllegalStateException,
                // 404 when no component comes back, and -1 on success.
                var result = 401
                try {
                    // starter.c(context) chooses between two start paths; only whether the result
                    // is null is used.
                    val component = if (starter.c(context)) {
                        e0_2.c(context, serviceIntent)
                    } else {
                        context.startService(serviceIntent)
                    }
                    result = if (component == null) 404 else -1
                } catch (e: SecurityException) {
                    // result stays 401
                } catch (e: IllegalStateException) {
                    e.toString()
                    result = 402
                }
                result
            }
            // Updates the read state of the callback's channel with 0 and the message id; a null
            // id throws NullPointerException.
            1 -> {
                (first as MessageBoundaryCallback).messageRepository.updateReadState(
                    first.channelId,
                    0,
                    (second as Message2).id!!
                )
            }
            // Builds an outgoing chat message, sent by the given user, that shares a post.
            2 -> {
                val postShare = first as PostShareData
                val me = second as User
                val date = Date()
                val media = postShare.media
                val firstMedia = media.firstOrNull()
                // Only the first media item is described; the flag is true when more exist, so
                // three items give true and one gives false.
                val mediaInfo = if (firstMedia != null) {
                    MediaInfo(firstMedia.url, firstMedia.file.type, firstMedia.thumbnailUrl, media.size > 1)
                } else {
                    null
                }
                val post: ChatMessage = LifeStylePostV2(
                    postShare.postId,
                    postShare.userId,
                    postShare.caption,
                    postShare.userName,
                    postShare.userPhoto,
                    postShare.link,
                    mediaInfo,
                )
                // Carries the sender's id, a fresh random UUID, one Date for both timestamps, SENT
                // state and the post serialized as a POST_V2 payload.
                Message2(
                    0L,
                    0,
                    me.id,
                    null,
                    UUID.randomUUID().toString(),
                    MessageType.MessageState.SENT,
                    "",
                    ChatMessage.create("POST_V2", post.serialize(), null),
                    date,
                    date,
                    true,
                    SortOrder.Greater,
                    null,
                    false,
                    null,
                )
            }
            3 -> {
                // Plain string equality; a null in either argument makes the cast throw.
                first as String == second as String
            }
            // Reads the duration and bitrate that the log line and the returned Pair report.
            4 -> {
                val context: Context =
                    (first as MediaFileSource).context
                val videoPath: String = second as String
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(context, Uri.parse(videoPath))
                    val durationValue = mmr.extractMetadata(9)
                    // A missing value stays null, while a non-numeric one makes toInt throw
                    // NumberFormatException.
                    val duration = durationValue?.toInt()
                    val bitrateValue = mmr.extractMetadata(20)
                    val bitrate = bitrateValue?.toInt()
                    val forest = g50.a_2.a
                    forest.l("compress")
                    forest.a("video($videoPath)-> duration:$duration bitrate:$bitrate")
                    Pair(duration, bitrate)
                } finally {
                    mmr.release()
                }
            }
            5 -> {
                val path = first as String?
                val useCase = second as MessageUseCase
                // A null path builds no File; the branch returns the fallback value instead of an
                // upload result.
                if (path == null) {
                    dv.w_2.g("")
                } else {
                    val file = File(path)
                    useCase.fileUploader.upload(file, null)
                }
            }
            // The list's element type is not checked at runtime, because of erasure.
            6 -> (first as HealthCardLoader).healthCardRepository.save(second as List<*>)
            7 -> {
                val userId = first as Int?
                val useCase = second as PostUseCase
                // A null user id returns the fallback over an empty list instead of querying the
                // repository.
                if (userId != null) useCase.repository.loadForUser(userId) else dv.w_2.g(emptyList<Any>())
            }
            else -> {
                // Every s outside 0 to 7 lands here.
                val manager = first as OfflineSyncManager
                val activeChannel = second as OfflineSyncManager.OfflineMessageData
                val timestamp = activeChannel.timestamp
                // Marks the channel as synced at the timestamp stored with its offline data.
                val completable = manager.repository.markSynced(activeChannel.channelId, timestamp)
                val handler = RetryErrorHandler(manager, activeChannel)
                // Errors from markSynced are passed to a RetryErrorHandler that knows both the
                // manager and this channel's data.
                val chained = completable.h(ConsumerAdapter(5, handler))
                val predicate = MappingFunction(27, IgnoreErrorResult)
                // CompletableResumeNext asks the IgnoreErrorResult function which Completable to
                // continue with after an error; the result is returned without being subscribed.
                CompletableResumeNext(chained, predicate)
            }
        }
    }

}
