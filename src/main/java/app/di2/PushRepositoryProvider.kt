package app.di2

import app.analytics.TrackerComposite
import c50.f
import kotlin.jvm.internal.Lambda
import pl.SessionStore
import yw.p_2
import z40.a_2

object PushRepositoryProvider : Lambda<Any>(2), p_2<f, a_2, Any> {
    public override fun invoke(`$this$factory`: f, it: a_2): Any {
        // Builds SessionStore around the resolved TrackerComposite; nothing is read from the it
        // parameter.
        return SessionStore(`$this$factory`.a(
                null, TrackerComposite::class, null) as TrackerComposite)
    }

}
