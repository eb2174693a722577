/*
 * Builds a new AddFriendsAdapter on each call for Koin, taking no dependencies from the scope or
 * the parameters.
 */
package app.di2

import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddFriendsFactory : Function2<Scope, ParametersHolder, AddFriendsAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddFriendsAdapter =
        AddFriendsAdapter()
}
