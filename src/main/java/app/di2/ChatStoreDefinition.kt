/*
 * Koin definition creating a LogoutHandler from one dependency resolved by its type in the
 * requesting scope.
 */
package app.di2

import app.chat2.LogoutHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatStoreDefinition : Function2<Scope, ParametersHolder, LogoutHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutHandler = LogoutHandler(scope.get())
}
