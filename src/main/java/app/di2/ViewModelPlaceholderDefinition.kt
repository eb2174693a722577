/*
 * Returns a new EmptyViewModel on each invocation, using no dependencies and no parameters.
 */
package app.di2

import base.EmptyViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ViewModelPlaceholderDefinition : Lambda<EmptyViewModel>(2), Function2<Scope, a_2, EmptyViewModel> {
    override fun invoke(scope: Scope, params: a_2): EmptyViewModel {
        return EmptyViewModel()
    }
}
