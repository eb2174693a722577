/*
 * Builds a fresh ChatReadSync on every call, passing a ChatService and then a MediaApi, each
 * fetched from the receiver and cast to its type.
 */
package app.di2

import app.chat2.ChatReadSync
import app.repository.ChatService
import app.repository.MediaApi
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ChatRoomUseCaseProvider : Lambda<ChatReadSync>(2), p_2<f, a_2, ChatReadSync> {
    public override fun invoke(`$this$factory`: f, it: a_2): ChatReadSync {
        return ChatReadSync(`$this$factory`.a(
                null, ChatService::class, null) as ChatService,
                `$this$factory`.a(
                        null, MediaApi::class, null) as MediaApi
        )
    }

}
