/*
 * Koin definition that builds a SelectMentionViewModel from the ChatInteractor resolved in the
 * scope; invoke only forwards to newInstance.
 */
package app.di2

import app.chat2.ChatInteractor
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelSelectMentionDefinition : Lambda<SelectMentionViewModel>(2), Function2<Scope, ParametersHolder, SelectMentionViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SelectMentionViewModel = newInstance(
        p1,
        p2,
    )

    /**
     * Passed parameters are unused, so the view model gets no per-screen arguments at
     * construction.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): SelectMentionViewModel =
        SelectMentionViewModel(receiver.get<ChatInteractor>())
}
