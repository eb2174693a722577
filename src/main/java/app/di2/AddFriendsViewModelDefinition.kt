/*
 * Koin definition that creates an AddFriendsViewModel. It resolves both constructor arguments by
 * type from the scope, so both must already be registered there.
 */
package app.di2

import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddFriendsViewModelDefinition : Function2<Scope, ParametersHolder, AddFriendsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddFriendsViewModel = AddFriendsViewModel(scope.get(), scope.get())
}
