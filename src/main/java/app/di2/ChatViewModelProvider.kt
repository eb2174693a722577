/*
 * Produces an AddMemberViewModel from a MessageUseCase and a ChatInteractor. The declared result
 * type is Any, so callers must cast it back before they can use it.
 */
package app.di2

import app.addmember.AddMemberViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ChatViewModelProvider : Lambda<Any>(2), p_2<f, a_2, Any> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): Any {
        return AddMemberViewModel(`$this$viewModel`.a(
                null, MessageUseCase::class, null) as MessageUseCase, `$this$viewModel`.a(
                null, ChatInteractor::class, null) as ChatInteractor)
    }

}
