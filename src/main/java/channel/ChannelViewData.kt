package channel

/** A channel as the receive-shared list shows it. */
sealed class ChannelViewData {
    data class ChannelDetail(val channel: app.model.ChannelDetail) : ChannelViewData()
}
