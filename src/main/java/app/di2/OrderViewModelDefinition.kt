/*
 * Builds an EditLifeStylePostViewModel from a ChatInteractor, a PostUseCase and
 * LifeStyleDependencies, each resolved from the Koin scope in constructor order. The passed
 * parameters are ignored.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.PostUseCase
import app.lifestyle.wiring.EditLifeStylePostViewModel
import referral.LifeStyleDependencies
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object OrderViewModelDefinition : Lambda<EditLifeStylePostViewModel>(2), Function2<Scope, a_2, EditLifeStylePostViewModel> {
    override fun invoke(scope: Scope, params: a_2): EditLifeStylePostViewModel {
        return EditLifeStylePostViewModel(scope.get<ChatInteractor>(), scope.get<PostUseCase>(), scope.get<LifeStyleDependencies>())
    }
}
