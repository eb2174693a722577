package app.chat2

import app.model.Message2
import yt.ChatEventData
import app.repository.MessageRepository
import app.repository.SettingsStore
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent
import repository.SharedMediaRepository

class SharedMediaUseCase(
    val sharedMediaRepository: MessageRepository,
    val dataRepository: SettingsStore
) {
    fun getSharedMedia(id: Int): dv.w_2<List<Message2>> {
        // A cache size of exactly -1 selects the details-and-store path; any other value only
        // fetches the message count.
        return if (dataRepository.getCacheSize() == -1L) rv.l_2(
            sharedMediaRepository.markConferenceWarningToRead(id),
            FunctionAdapter2<ChatEventData, dv.a0_2<List<Message2>>>(
                25,
                SharedMediaMapper(
                    this
                )
            )
        ) else sharedMediaRepository.getChatFromCache(id)
    }

    /** The key of one media item of a message, as the preview pages compare them. */
    @JvmName("buildMetadataKeyOf")
    fun buildMetadataKey(value: Long, metadataUrl: String): String = Companion.buildMetadataKey(value, metadataUrl)

    companion object {
        @JvmStatic
        fun buildMetadataKey(value: Long, metadataUrl: String): String {
            return value.toString() + metadataUrl
        }
    }

    /** The member screen resets the cursor (n) and loads through mediaSource: both are this use case. */
    val cursor get() = this
    val mediaSource get() = this

    /** Sets the stored cursor that getSharedMedia reads; -1 fetches and stores from the server again. */
    fun n(cursor: Long) = dataRepository.setCacheSize(cursor)

    /** Loads the channel's shared media (fetched and stored when the cursor is -1). */
    fun loadMedia(channelId: Int): dv.b_2 = getSharedMedia(channelId).ignoreElement()

    /** The profile screen resets the same cursor (set) and loads through repository: both are this use case. */
    fun set(cursor: Long) = n(cursor)
    val repository get() = this

    /** Loads the channel's shared media, as loadMedia does. */
    fun fetchSharedMedia(channelId: Int): dv.b_2 = loadMedia(channelId)

    /** The chat info screen resets the cursor through mediaOffset (set): this use case. */
    val mediaOffset get() = this

    /** The shared media screen's pages of the channel's media messages (the shared media repository's paging). */
    fun getSharedMedia(config: PagingConfig, chatId: Int, itemLimit: Long?): Flow<PagingData<Message2>> =
        KoinJavaComponent.get<SharedMediaRepository>(SharedMediaRepository::class.java).getSharedMedia(config, chatId, itemLimit)
}
