/*
 * Constructs a new TokenAuthenticator on each call, taking nothing from the scope or parameters.
 */
package app.di2

import api.TokenAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenAuthenticatorProvider : Function2<Scope, ParametersHolder, TokenAuthenticator> {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenAuthenticator = TokenAuthenticator()
}
