/*
 * Creates a LifestyleSearchViewModel backed by the PostUseCase resolved from the Koin scope.
 * Nothing is taken from the passed parameters.
 */
package app.di2

import app.chat2.PostUseCase
import ui.lifestyle.LifestyleSearchViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ConversationViewModelDefinition : Lambda<LifestyleSearchViewModel>(2), Function2<Scope, a_2, LifestyleSearchViewModel> {
    override fun invoke(scope: Scope, params: a_2): LifestyleSearchViewModel {
        return LifestyleSearchViewModel(scope.get<PostUseCase>())
    }
}
