/*
 * Wraps the AnalyticsProvider obtained from the receiver in a new ChatSendEventTracker, which
 * callers see only as a MessageStatusListener; a lookup of the wrong type fails at the cast.
 */
package app.di2

import app.repository.MessageStatusListener
import app.analytics.AnalyticsProvider
import app.mapper.ChatSendEventTracker
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object UserLocalRepositoryProvider : Lambda<MessageStatusListener>(2), p_2<f, a_2, MessageStatusListener> {
    public override fun invoke(`$this$factory`: f, it: a_2): MessageStatusListener {
        return ChatSendEventTracker(`$this$factory`.a(
                null, AnalyticsProvider::class, null) as AnalyticsProvider)
    }

}
