/*
 * Constructs a fresh EventBus on every call, using neither the scope nor the injection parameters.
 */
package app.di2

import app.event.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventBusProvider : Function2<Scope, ParametersHolder, EventBus> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventBus = EventBus()
}
