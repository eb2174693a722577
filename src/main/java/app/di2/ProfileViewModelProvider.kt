/*
 * Creates a NewGroupViewModel whose single dependency is the MessageUseCase obtained from the
 * receiver; nothing in the second argument is read.
 */
package app.di2

import c50.f
import app.chat2.MessageUseCase
import kotlin.jvm.internal.Lambda
import ui.chatgroup.NewGroupViewModel
import yw.p_2
import z40.a_2

object ProfileViewModelProvider : Lambda<NewGroupViewModel>(2), p_2<f, a_2, NewGroupViewModel> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): NewGroupViewModel {
        return NewGroupViewModel(`$this$viewModel`.a(
                null, MessageUseCase::class, null) as MessageUseCase)
    }

}
