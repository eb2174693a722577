package poi.info.support

import app.chat2.MessageUseCase
import app.lifestyle2.SharedChannelsReader
import app.model.ChannelDetail
import channel.ChannelDetailsHolder

/** The chats of the chat list, as the place screen's share result looks them up. */
internal val MessageUseCase.repository get() = SharedChannelsReader(chatRepository)

/** The shown chats whose ids the place was shared to. */
internal fun SharedChannelsReader.findChannelById(ids: List<Int>) = shareToChannels(ids)

/** The chats the place went to: the screen shows them in its share preview. */
class SharePostSuccessHandler(
    private val viewModel: PoiInfoViewModel,
    private val showSharePostSuccessToast: Boolean
) : (List<ChannelDetail>) -> Unit {
    override fun invoke(channels: List<ChannelDetail>) {
        viewModel.sharedChannels.value = ChannelDetailsHolder(showSharePostSuccessToast, channels)
    }
}

/** The shared chats could not be read: the error is shown. */
class SharePostErrorHandler(private val viewModel: PoiInfoViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.handleThrowable(error)
}
