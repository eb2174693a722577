package app.callbacks2

import app.analytics.AnalyticsProvider

/** Messages of the room [channelId] were deleted for everyone: the delete is logged for analytics. */
internal class TrackDeleteMessageAction(private val owner: ChatViewModel2, private val channelId: Int) : () -> Unit {
    override fun invoke() {
        owner.getKoin().get<AnalyticsProvider>()
            .trackMainEvent("chats_room_btn_delete", mapOf("type" to "message", "channel_id" to channelId))
    }
}
