package overlay

import app.event.FeedEvent
import app.view.ViewLifeStylePost

/** Changes to a post that the other screens showing it follow (sent as the feed's events). */
object OverlayEvent {
    @Suppress("FunctionName")
    fun PostChanged(post: ViewLifeStylePost): FeedEvent = FeedEvent.PostChanged(post)
}
