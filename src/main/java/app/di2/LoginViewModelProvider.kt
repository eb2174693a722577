/*
 * Creates a RestoreViewModel from a ChatSyncDependencies and a MessageUseCase, passed in the order
 * its constructor takes them; both come from the receiver and are cast.
 */
package app.di2

import app.chat2.ChatSyncDependencies
import app.chat2.MessageUseCase
import app.restore.RestoreViewModel
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object LoginViewModelProvider : Lambda<RestoreViewModel>(2), p_2<f, a_2, RestoreViewModel> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): RestoreViewModel {
        return RestoreViewModel(`$this$viewModel`.a(
                null, ChatSyncDependencies::class, null) as ChatSyncDependencies, `$this$viewModel`.a(
                null, MessageUseCase::class, null) as MessageUseCase)
    }

}
