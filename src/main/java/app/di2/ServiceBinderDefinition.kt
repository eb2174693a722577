/*
 * Koin definition that constructs a MessageSender, resolving all three constructor arguments by
 * type from the scope.
 */
package app.di2

import app.mapper.MessageSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceBinderDefinition : Function2<Scope, ParametersHolder, MessageSender> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageSender = MessageSender(scope.get(), scope.get(), scope.get())
}
