/*
 * Koin definition that builds a VoIPRepositoryImpl from two dependencies, both resolved by their
 * constructor types from the scope.
 */
package app.di2

import app.mapper.VoIPRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReceiverDefinition : Function2<Scope, ParametersHolder, VoIPRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VoIPRepositoryImpl = VoIPRepositoryImpl(scope.get(), scope.get())
}
