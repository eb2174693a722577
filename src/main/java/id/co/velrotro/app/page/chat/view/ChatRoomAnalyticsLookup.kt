/*
 * Resolves ChatInfoTracker from the owner's Koin scope on every invocation and returns it as Any.
 */
package id.co.velrotro.app.page.chat.view

import android.content.ComponentCallbacks
import ab.KoinGetter
import app.analytics2.ChatInfoTracker

internal class ChatRoomAnalyticsLookup(private val owner: ComponentCallbacks) : () -> Any {
    override fun invoke(): Any = KoinGetter.getScope(owner)
        .get(null, ChatInfoTracker::class, null)
}
