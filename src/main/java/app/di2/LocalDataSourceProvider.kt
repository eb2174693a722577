/*
 * Wraps the TrackerComposite obtained from the receiver in a new AnalyticsProvider on every call,
 * and reads nothing from the second argument.
 */
package app.di2

import app.analytics.AnalyticsProvider
import app.analytics.TrackerComposite
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object LocalDataSourceProvider : Lambda<AnalyticsProvider>(2), p_2<f, a_2, AnalyticsProvider> {
    public override fun invoke(`$this$factory`: f, it: a_2): AnalyticsProvider {
        return AnalyticsProvider(`$this$factory`.a(
                null, TrackerComposite::class, null) as TrackerComposite)
    }

}
