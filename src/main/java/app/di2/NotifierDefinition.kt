/*
 * Koin definition that creates a ChooseAdapter with no arguments, using neither the scope nor the
 * parameters.
 */
package app.di2

import app.choose.ChooseAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotifierDefinition : Function2<Scope, ParametersHolder, ChooseAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChooseAdapter = ChooseAdapter()
}
