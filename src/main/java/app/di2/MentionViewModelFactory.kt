/*
 * Creates a MentionViewModel whose only dependency is the PostUseCase resolved from the Koin
 * scope.
 */
package app.di2

import app.chat2.PostUseCase
import app.mention2.MentionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory para MentionViewModel
object MentionViewModelFactory : Function2<Scope, ParametersHolder, MentionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MentionViewModel =
        MentionViewModel(scope.get<PostUseCase>())
}
