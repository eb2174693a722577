/*
 * Builds a LifestyleExploreViewModel from a PostUseCase and a FileTransferUseCase. Each is
 * obtained by calling a on the receiver with its class and then cast, and the second argument is
 * never read.
 */
package app.di2

import app.chat2.FileTransferUseCase
import app.chat2.PostUseCase
import app.lifestyle.explore.LifestyleExploreViewModel
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object AccountViewModelProvider : Lambda<LifestyleExploreViewModel>(2), p_2<f, a_2, LifestyleExploreViewModel> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): LifestyleExploreViewModel {
        return LifestyleExploreViewModel(`$this$viewModel`.a(
                null, PostUseCase::class, null) as PostUseCase, `$this$viewModel`.a(
                null, FileTransferUseCase::class, null) as FileTransferUseCase)
    }

}
