/*
 * Koin definition building a ChatRepositoryHolder. Its one constructor argument is resolved by
 * type from the requesting scope.
 */
package app.di2

import app.chat2.ChatRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountDefinition : Function2<Scope, ParametersHolder, ChatRepositoryHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatRepositoryHolder = ChatRepositoryHolder(scope.get())
}
