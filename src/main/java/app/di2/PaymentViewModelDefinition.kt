/*
 * Builds an EditMembersViewModel from a MessageUseCase and a ChatInteractor resolved from the Koin
 * scope, in that constructor order. The passed parameters are unused.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.group.members.EditMembersViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object PaymentViewModelDefinition : Lambda<EditMembersViewModel>(2), Function2<Scope, a_2, EditMembersViewModel> {
    override fun invoke(scope: Scope, params: a_2): EditMembersViewModel {
        return EditMembersViewModel(scope.get<MessageUseCase>(), scope.get<ChatInteractor>())
    }
}
