/*
 * Koin definition returning a RecordingSession created with no arguments. The scope and parameters
 * go unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recorder.RecordingSession

object HandlerDefinition : Function2<Scope, ParametersHolder, RecordingSession> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordingSession = RecordingSession()
}
