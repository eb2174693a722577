/*
 * Merges a fetched post detail into a copy of the given post state. The result is then published
 * as a PostChanged event on the owner's event tracker.
 */
package app.lifestyle2

import app.lifestyle.LifeStylePostDetail
import app.view.TextState
import app.view.ViewLifeStylePost
import app.event.FeedEvent

class StateUpdater(
    private val state: ViewLifeStylePost,
    private val owner: PostFeedViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val detail = value as LifeStylePostDetail
        // Content longer than 200 characters is cut to its first 200 characters
        val shortContent = detail.content.length > 200
        val content = if (shortContent) detail.content.substring(0, 200) else detail.content
        // taggedContent always keeps the full, untruncated content, even when content is cut.
        val tagged = detail.content
        val poi = detail.poi
        val address = detail.address
        val lat = detail.latitude
        val lng = detail.longitude
        // Truncated content gets TextStateIdle and full content gets TextStateEdited; for example,
        // 250 characters give 200 characters of content, shortContent true and the idle state.
        val textState = if (shortContent) TextState.TextStateIdle else TextState.TextStateEdited
        val mentions = detail.mentions
        val size = mentions.size
        // The mention count and the user ids both come from the same mentions list, so they match
        // mentionedUsers.
        val userIds = mentions.map { it.userId }
        val hashtagIds = detail.hashtagIds

        // copy keeps every field not named here at its value in state.
        val updated = state.copy(
            content = content,
            taggedContent = tagged,
            poi = poi,
            address = address,
            shortContent = shortContent,
            latitude = lat,
            longitude = lng,
            mentionedUsers = mentions,
            textState = textState,
            numberOfMentions = size,
            userIdsInMentions = userIds,
            hashtagIds = hashtagIds
        )
        owner.eventTracker.value.post(FeedEvent.PostChanged(updated))
    }
}
