package app.di2

import app.chatinfo.ChatInfoAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Factory definition for ChatInfoAdapter.
 */
internal object ParamFactoryDefinition : Function2<Scope, ParametersHolder, ChatInfoAdapter> {
    /**
     * Callers must pass the callback as the first injection parameter. If it is missing or of
     * another type, resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatInfoAdapter {
        // [DATA ACTION] Retrieves the callback passed as the first injection parameter
        val callback: () -> Unit = parameters.component1()
        return ChatInfoAdapter(callback)
    }
}
