/*
 * Constructs a fresh RefreshSignal on every call, with no dependencies from the scope.
 */
package app.di2

import app.event.RefreshSignal
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshSignalProvider : Function2<Scope, ParametersHolder, RefreshSignal> {
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshSignal = RefreshSignal()
}
