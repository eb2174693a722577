package id.co.velrotro.app.worker

import app.repository.ChatService
import app.repository.MediaApi
import id.co.velrotro.app.data.remote.request.DeliveredMessageRequest
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Completable

/** Records the channel read up to the message: the local read index first, then the server. */
fun MediaApi.updateReadRecord(channelId: Int, userId: Int, lastReadMessageId: Long): Completable =
    updateMediaStatus(channelId, userId, lastReadMessageId).andThen(fetchMediaStatus(channelId, userId, lastReadMessageId))

/** Tells the server the last message delivered in the channel (the store is ChatRepositoryImpl). */
fun ChatService.getLastReadTime(channelId: Int, lastDeliveredMessageId: Long): Completable =
    (this as ChatRepositoryImpl).api.deliveredMessage(channelId, DeliveredMessageRequest(lastDeliveredMessageId))
