/*
 * Creates a PushTaskViewModel from a PushTaskUseCase and a MessageService, obtained from the
 * receiver in constructor order and cast; nothing in the second argument is read.
 */
package app.di2

import app.chat2.PushTaskUseCase
import app.pushtask.PushTaskViewModel
import app.repository.MessageService
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object TransactionViewModelProvider : Lambda<PushTaskViewModel>(2), p_2<f, a_2, PushTaskViewModel> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): PushTaskViewModel {
        return PushTaskViewModel(`$this$viewModel`.a(
                null, PushTaskUseCase::class, null) as PushTaskUseCase, `$this$viewModel`.a(
                null, MessageService::class, null) as MessageService)
    }

}
