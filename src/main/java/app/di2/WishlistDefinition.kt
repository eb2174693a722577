/*
 * Creates a new ContactListAdapter with no dependencies; the Koin scope and the injection
 * parameters passed to invoke are both ignored.
 */
package app.di2

import app.groupcheck.ContactListAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// PURPOSE: Factory definition for ContactListAdapter
object WishlistDefinition : Function2<Scope, ParametersHolder, ContactListAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactListAdapter = ContactListAdapter()
}
