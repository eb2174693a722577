/*
 * Koin definition returning a new KeysetManager built with no arguments. It uses neither the scope
 * nor the parameters.
 */
package app.di2

import app.crypto.KeysetManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheDefinition : Function2<Scope, ParametersHolder, KeysetManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KeysetManager = KeysetManager()
}
