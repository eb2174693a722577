/*
 * Resolves the AnalyticsProvider from the Koin scope of the given component each time it is
 * invoked, and returns it untyped.
 */
package id.co.velrotro.app.page.chat.view

import app.analytics.AnalyticsProvider
import android.content.ComponentCallbacks
import ab.KoinGetter

internal class ChatDependencyLookup(private val owner: ComponentCallbacks) : () -> Any {
    override fun invoke(): Any = KoinGetter.getScope(owner)
        .get(null, AnalyticsProvider::class, null)
}
