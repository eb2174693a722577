/*
 * Tests whether the user id resolved from video metadata equals the given id; a null id matches
 * only a null result.
 */
package app.mapper

import app.chat.message.VideoMetadata
import app.ui.FragmentShowHelper

internal class UserIdMatcher(private val userId: String?) : (VideoMetadata) -> Boolean {
    override fun invoke(metadata: VideoMetadata): Boolean {
        return (FragmentShowHelper.resolveUserId(metadata) == userId)
    }
}
