/*
 * Koin definition that wraps the scope's TrackerComposite in a new TrackingRecorder each time
 * invoke runs, ignoring any passed parameters.
 */
package app.di2

import app.analytics.TrackerComposite
import app.analytics2.TrackingRecorder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackingRecorderDefinition : Lambda<TrackingRecorder>(2), Function2<Scope, ParametersHolder, TrackingRecorder> {
    override fun invoke(factory: Scope, args: ParametersHolder): TrackingRecorder =
        TrackingRecorder(factory.get<TrackerComposite>())
}
