/*
 * Koin definition for SelectedContactAdapter. Its only argument is the first parameter passed by
 * the caller, so the caller must supply that parameter when requesting the adapter.
 */
package app.di2

import id.co.velrotro.app.page.group.addmember.SelectedContactAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddMemberDefinition : Function2<Scope, ParametersHolder, SelectedContactAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectedContactAdapter = SelectedContactAdapter(parameters.component1())
}
