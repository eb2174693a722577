/*
 * Constructs a SessionStore around the TrackerComposite fetched from the receiver, making a new
 * instance on every call; the second argument goes unused.
 */
package app.di2

import app.session.SessionStore
import app.analytics.TrackerComposite
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object PushRepositoryProvider : Lambda<SessionStore>(2), p_2<f, a_2, SessionStore> {
    public override fun invoke(`$this$factory`: f, it: a_2): SessionStore {
        return SessionStore(`$this$factory`.a(
                null, TrackerComposite::class, null) as TrackerComposite)
    }

}
