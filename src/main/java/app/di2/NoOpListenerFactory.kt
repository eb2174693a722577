/*
 * Supplies a NoOpListener wherever Refreshable is requested, creating a new one on each call.
 */
package app.di2

import app.repository.Refreshable
import app.mapper.NoOpListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoOpListenerFactory : Function2<Scope, ParametersHolder, Refreshable> {
    override fun invoke(scope: Scope, params: ParametersHolder): Refreshable = NoOpListener()
}
