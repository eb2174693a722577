/*
 * Koin definition that builds a ChatViewHost only from caller-supplied parameters, read by
 * position: a ChannelType first, then two values typed by the constructor.
 */
package app.di2

import app.model.ChannelType
import id.co.velrotro.app.page.chat.view.ChatViewHost
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ChatViewDefinition = {
    scope: Scope, params: ParametersHolder ->
    ChatViewHost(
        params.component1<ChannelType>(),
        params.component2(),
        params.component3()
    )
}
