/*
 * Koin definition that constructs a ContactAdapter with no arguments, ignoring the scope and
 * parameters.
 */
package app.di2

import contacts.ContactAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EngineDefinition : Function2<Scope, ParametersHolder, ContactAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactAdapter = ContactAdapter()
}
